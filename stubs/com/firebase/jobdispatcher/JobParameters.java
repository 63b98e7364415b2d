package com.firebase.jobdispatcher;

/**
 * Part of the replacement for Firebase JobDispatcher (see FirebaseJobDispatcher): what a running
 * job is told, its tag.
 */
public final class JobParameters {

    private final String tag;

    JobParameters(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}

package com.firebase.jobdispatcher;

/** Part of the replacement for Firebase JobDispatcher (see FirebaseJobDispatcher): what a running job is handed. */
public final class JobParameters {

    /**
     * Carries nothing, unlike the library's, which gives the job's tag.
     */
    JobParameters() {
    }
}

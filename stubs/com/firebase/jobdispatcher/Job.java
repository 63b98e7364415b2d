package com.firebase.jobdispatcher;

/**
 * Part of the replacement for Firebase JobDispatcher (see FirebaseJobDispatcher): a job is the
 * service that runs it and its tag.
 */
public final class Job {

    private final Class<? extends JobService> service;
    private final String tag;

    private Job(Class<? extends JobService> service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    Class<? extends JobService> getService() {
        return service;
    }

    String getTag() {
        return tag;
    }

    public static final class Builder {

        private Class<? extends JobService> service;
        private String tag;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Builds without checks, unlike the library, whose builder throws when the service or tag
         * is missing.
         */
        public Job build() {
            return new Job(service, tag);
        }
    }
}

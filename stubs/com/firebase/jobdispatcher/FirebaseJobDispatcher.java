package com.firebase.jobdispatcher;

/**
 * Small working replacement for Firebase JobDispatcher (not served): scheduling a job hands it to
 * the driver, which starts the job's service.
 */
public final class FirebaseJobDispatcher {

    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Returns 0, the real dispatcher's code for a job that was scheduled. */
    public int schedule(Job job) {
        driver.schedule(job);
        // The library's schedule can return failure codes; this one never does.
        return 0;
    }
}

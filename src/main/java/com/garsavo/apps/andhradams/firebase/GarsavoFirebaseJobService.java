/*
 * A scheduled job that only logs when it starts; returning false reports the work as already
 * finished, so nothing stays running.
 */
package com.garsavo.apps.andhradams.firebase;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class GarsavoFirebaseJobService extends JobService {

    private static final String TAG = "GarsavoJobService";

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d(TAG, "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false asks the dispatcher not to retry a job that was stopped.
        return false;
    }
}

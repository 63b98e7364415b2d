package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Part of the replacement for Firebase JobDispatcher (see FirebaseJobDispatcher): started with the
 * execute action, the service runs the job; a job that answers false is finished, and the service
 * stops.
 */
public abstract class JobService extends Service {

    /**
     * Each job gets a newly made JobParameters here, not the parameters of the scheduled job.
     */
    public static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_EXECUTE.equals(intent.getAction())
                && !onStartJob(new JobParameters())) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

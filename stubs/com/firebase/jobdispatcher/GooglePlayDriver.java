package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

/**
 * Part of the replacement for Firebase JobDispatcher (see FirebaseJobDispatcher). Instead of
 * asking Google Play services, it starts the job's service at once with the execute action and the
 * job's tag.
 */
public final class GooglePlayDriver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    void schedule(Job job) {
        context.startService(new Intent(JobService.ACTION_EXECUTE)
                .setClass(context, job.getService())
                .putExtra("tag", job.getTag()));
    }
}

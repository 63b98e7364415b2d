/*
 * Robolectric tests for push handling, which drive GarsavoFirebaseMessagingService by calling
 * onMessageReceived directly with a message built from a data map and a notification part. A
 * notification part posts a notification that opens MainActivity. A data part schedules a job: the
 * job-dispatcher stubs hand it straight to startService with the execute action and tag, so the
 * test reads the started intent and then runs GarsavoFirebaseJobService itself with it. The token
 * test checks only the log line.
 */
package com.garsavo.apps.andhradams.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.firebase.jobdispatcher.JobService;
import com.garsavo.apps.andhradams.MainActivity;
import com.garsavo.apps.andhradams.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static final Map<String, String> NO_DATA = Collections.emptyMap();
    private static final Map<String, String> DATA = Collections.singletonMap("dam", "Srisailam");
    private static final RemoteMessage.Notification NOTIFICATION =
            new RemoteMessage.Notification("Srisailam", "Two gates lifted");

    private static void deliver(Map<String, String> data, RemoteMessage.Notification notification) {
        // Only create() runs; the message goes to onMessageReceived without any Firebase delivery.
        Robolectric.buildService(GarsavoFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("sender", data, notification));
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Intent nextStartedService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void aNotificationPartShowsANotificationThatOpensTheHomeScreen() {
        deliver(NO_DATA, NOTIFICATION);

        // The notification is posted with id 0.
        Notification shown = notifications().getNotification(0);
        assertEquals("Srisailam", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Two gates lifted", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.app_main_icon, shown.getSmallIcon().getResId());
        assertEquals("dam_updates", shown.getChannelId());
        // The tap intent is read back from the PendingIntent's saved intent, which targets
        // MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        assertNull(nextStartedService());
    }

    @Test
    public void aDataPartSchedulesTheJobAndTheJobRuns() {
        deliver(DATA, null);

        // The stub driver has already started the job service, with ACTION_EXECUTE and the tag as
        // an extra; a data-only message posts no notification.
        Intent job = nextStartedService();
        assertEquals(GarsavoFirebaseJobService.class.getName(), job.getComponent().getClassName());
        assertEquals(JobService.ACTION_EXECUTE, job.getAction());
        assertEquals("my-job-tag", job.getStringExtra("tag"));
        assertEquals(0, notifications().getAllNotifications().size());

        // Runs the command with flags 0 and start id 1. The service logs once and then stops
        // itself.
        GarsavoFirebaseJobService service = Robolectric.buildService(GarsavoFirebaseJobService.class, job)
                .create().startCommand(0, 1).get();
        assertEquals("Performing long running task in scheduled job",
                ShadowLog.getLogsForTag("GarsavoJobService").get(0).msg);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aMessageWithBothPartsDoesBothAndOneWithNeitherDoesNeither() {
        // An empty message starts no service and posts nothing.
        deliver(NO_DATA, null);
        assertNull(nextStartedService());
        assertEquals(0, notifications().getAllNotifications().size());

        // With both parts, the job is started and exactly one notification is posted.
        deliver(DATA, NOTIFICATION);
        assertEquals(GarsavoFirebaseJobService.class.getName(), nextStartedService().getComponent().getClassName());
        assertEquals(1, notifications().getAllNotifications().size());
    }

    @Test
    public void aTokenRefreshLogsTheToken() {
        Robolectric.buildService(GarsavoFirebaseInstanceIDService.class).create().get().onTokenRefresh();

        // The logged token is compared with the one FirebaseInstanceId returns now.
        assertEquals("Refreshed token: " + FirebaseInstanceId.getInstance().getToken(),
                ShadowLog.getLogsForTag("GarsavoFBIIDService").get(0).msg);
    }
}

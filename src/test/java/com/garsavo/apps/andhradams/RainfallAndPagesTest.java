/*
 * Robolectric tests for the rainfall images on the home screen and for the two simpler screens.
 * The image targets come from the Firebase Realtime Database list under url/rain: index 0 is the
 * Telangana page, which opens in WebViewActivity with "url" and "rain" extras, and index 1 is the
 * Andhra page, which opens outside the app with ACTION_VIEW. Tests write that list themselves and
 * go offline so MainActivity sends no request. WebViewActivity is then checked alone: its title,
 * the URL it loads, link handling, and progress bar and ad timing.
 */
package com.garsavo.apps.andhradams;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RainfallAndPagesTest {

    private static void publishRainPages(String... pages) {
        // A Java list is stored as children "0", "1", and so on, so the first page given is
        // Telangana's and the second is Andhra's.
        FirebaseDatabase.getInstance().getReference().child("url").child("rain").setValue(Arrays.asList(pages));
    }

    @Test
    public void rainfallImagesOpenThePagesPublishedUnderUrlRain() {
        publishRainPages("https://example.org/telangana", "https://example.org/andhra");
        // This class starts no MockWebServer, so going offline keeps MainActivity from sending its
        // refresh request.
        MainActivityTest.goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.telangana_img).performClick();
        Intent telangana = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), telangana.getComponent().getClassName());
        assertEquals("https://example.org/telangana", telangana.getStringExtra("url"));
        assertEquals("telangana", telangana.getStringExtra("rain"));

        activity.findViewById(R.id.andhra_img).performClick();
        Intent andhra = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, andhra.getAction());
        assertEquals("https://example.org/andhra", andhra.getDataString());

        // After republishing, the next click uses the new value, so the activity follows changes
        // to the list rather than reading it once.
        publishRainPages("https://example.org/telangana-new", "https://example.org/andhra-new");
        activity.findViewById(R.id.telangana_img).performClick();
        assertEquals("https://example.org/telangana-new",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aRainfallImageDoesNothingUntilItsPageIsPublished() {
        // Clearing the whole "url" node leaves both images with no target.
        FirebaseDatabase.getInstance().getReference().child("url").setValue(null);
        MainActivityTest.goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.telangana_img).performClick();
        publishRainPages("https://example.org/telangana");
        // Only Telangana's page is published, so the Andhra image still has no target; a null next
        // activity shows that neither this click nor the earlier one started anything.
        activity.findViewById(R.id.andhra_img).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.telangana_img).performClick();
        assertEquals("https://example.org/telangana",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void webViewActivityShowsThePageAndKeepsLinksInside() {
        // The "rain" extra selects the toolbar title, so both values are checked.
        for (String rain : new String[]{"telangana", "andhra"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                    .putExtra("url", "https://example.org/" + rain).putExtra("rain", rain);
            WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            WebView webView = activity.findViewById(R.id.webView);

            assertEquals(rain.equals("telangana") ? "Telangana Rainfall Details" : "Andhra Rainfall Details",
                    ((Toolbar) activity.findViewById(R.id.toolbar_tabview)).getTitle());
            assertEquals("https://example.org/" + rain, shadowOf(webView).getLastLoadedUrl());
            // Returning true means the client handled the link by loading it in the same WebView,
            // as the last loaded URL shows.
            assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/next"));
            assertEquals("https://example.org/next", shadowOf(webView).getLastLoadedUrl());

            // The bar is visible right after setup, and gone once 3 seconds of looper time have
            // passed.
            assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(View.GONE, activity.progressBar.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // 2 more seconds, 5 in all, still leave the ad not loaded.
            assertFalse(activity.interstitialAd.isLoaded());
        }
    }

    @Test
    public void majorDamsActivityShowsItsToolbarAsActionBar() {
        MajorDamsActivity activity = Robolectric.buildActivity(MajorDamsActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar_tabview);

        // The toolbar is set as the support action bar, so both show the same title.
        assertEquals("Andhra Dams", activity.getSupportActionBar().getTitle());
        assertEquals("Andhra Dams", toolbar.getTitle());
    }
}

/*
 * Robolectric tests for the home screen: its dam pickers, its menu and the refresh of the dam
 * cache from the network. Each test gets its own MockWebServer, and its URL goes into ApiClient's
 * setting before the activity exists, so the request made during setup reaches it. startAndAnswer
 * queues one response, builds the activity and waits on the test thread for the POST to
 * /apdams.json. It then pumps the main looper until the "Please Wait!" dialog closes, since
 * Retrofit delivers the result on the main thread. Network state is faked through the shadow
 * ConnectivityManager, and the cache is seeded or counted directly through SQLiteHelper.
 */
package com.garsavo.apps.andhradams;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.garsavo.apps.andhradams.rest.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A fresh server per test, started in startServer and shut down in stopServer.
     */
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // server.url("/") ends in '/', as Retrofit requires of a base URL.
        System.setProperty(ApiClient.BASE_URL_SETTING, server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        // Clearing the setting stops later tests from pointing the client at this stopped server's
        // port.
        System.clearProperty(ApiClient.BASE_URL_SETTING);
        server.shutdown();
    }

    /**
     * One dam object in the JSON field names the refresh parses; only the name, the two flows and
     * the update date vary between calls.
     */
    static String dam(String name, String inflow, String outflow, String date) {
        return "{\"dam_name\":\"" + name + "\",\"frl\":\"885\",\"gross_capacity\":\"215.8\","
                + "\"current_feet\":\"854.6\",\"current_holding\":\"89.3\",\"in_flow\":\"" + inflow
                + "\",\"out_flow\":\"" + outflow + "\",\"lastyear_feet\":\"840\","
                + "\"lastyear_holding\":\"60.5\",\"updated_date\":\"" + date
                + "\",\"lastyear_date\":\"01-08-2025\"}";
    }

    /**
     * Puts the same fixed values as dam() straight into the cache, for tests that need rows before
     * or without a refresh.
     */
    static void cache(String name, String inflow, String outflow, String date) {
        new SQLiteHelper(RuntimeEnvironment.getApplication()).insertapdams(name, "885", "215.8",
                "854.6", "89.3", inflow, outflow, "840", "60.5", date, "01-08-2025");
    }

    /** Gives the device a network of this type in this state, or none of it for a null state. */
    static void setNetwork(int type, NetworkInfo.State state) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null state removes that network type entirely. Otherwise a NetworkInfo is made whose
        // detailed state is the constant of the same name: for example, CONNECTED gives
        // DetailedState.CONNECTED, marked available.
        shadowOf(cm).setNetworkInfo(type, state == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state));
    }

    static void goOffline() {
        // With both mobile and Wi-Fi disconnected, the activity takes the offline path: a toast
        // and no request.
        setNetwork(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        setNetwork(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
    }

    private MainActivity startAndAnswer(MockResponse response) throws Exception {
        // The response must be queued before the activity is built, because the request goes out
        // during setup.
        server.enqueue(response);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Blocks for up to 10 seconds while the call runs off the main thread; the request line
        // then confirms the method and path.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST /apdams.json HTTP/1.1", request.getRequestLine());
        idleWhileTheDialogShows();
        return activity;
    }

    private static void idleWhileTheDialogShows() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Each pass sleeps 20 ms to give the network thread time, then runs whatever it posted to
        // the main looper. The 10-second deadline keeps a dialog that never closes from hanging
        // the test, and the caller's assertions then fail instead.
        while (ShadowDialog.getLatestDialog().isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int cachedRows() {
        // Counts every cached row, of all dams; the cursor is closed so the helper's database is
        // not left with an open cursor.
        Cursor c = new SQLiteHelper(RuntimeEnvironment.getApplication()).getallapdams();
        int count = c.getCount();
        c.close();
        return count;
    }

    private static void assertOpenedDamScreenFor(MainActivity activity, String dam) {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // checked once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DamsTabView.class.getName(), started.getComponent().getClassName());
        assertEquals(dam, activity.getSharedPreferences("dam_name", Context.MODE_PRIVATE)
                .getString("dam_name", null));
    }

    @Test
    public void homeScreenOffersThePromptAndTheNineteenDams() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.select_dams_spinner);
        AutoCompleteTextView autoComplete = activity.findViewById(R.id.auto_completed);

        // 20 entries: the prompt at index 0 and the 19 dams at 1 to 19; the auto-complete list has
        // the same 20.
        assertEquals(20, spinner.getAdapter().getCount());
        assertEquals("Select the Dam name", spinner.getAdapter().getItem(0));
        assertEquals("Sri Ram Sagar", spinner.getAdapter().getItem(19));
        assertEquals(20, autoComplete.getAdapter().getCount());
        assertEquals("Andhra Dams", ((Toolbar) activity.findViewById(R.id.toolbar_tabview)).getTitle());
    }

    @Test
    public void onlineRefreshReplacesTheCacheAndShowsTheHighestFlowsOfTheLatestUpdate() throws Exception {
        // The stale row exists before the refresh, and a cache count of 4 afterwards, the
        // response's row count, shows the refresh replaced the rows rather than adding to them.
        cache("Stale", "1", "1", "01-01-2020");
        // The first row's date is the latest update; the older, larger flows are left out, and
        // flows compare as numbers, so 9000 ranks below 45000.
        MainActivity activity = startAndAnswer(new MockResponse().setBody("{\"dams\":["
                + dam("Srisailam", "45000", "30000", "02-08-2026") + ","
                + dam("Jurala", "9000", "52000.5", "02-08-2026") + ","
                + dam("Almatti", "300", "100", "02-08-2026") + ","
                + dam("Srisailam", "90000", "90000", "01-08-2026") + "]}"));

        assertEquals("Please Wait!", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, cachedRows());
        // On 02-08-2026, the inflows 45000, 9000 and 300 give 45000 for Srisailam. The outflows
        // 30000, 52000.5 and 100 give Jurala's 52000.5, shown exactly as received, and the label
        // format is ": value Cusecs (name)".
        assertEquals(": 45000 Cusecs (Srisailam)", text(activity, R.id.inflow_highest));
        assertEquals(": 52000.5 Cusecs (Jurala)", text(activity, R.id.outflow_highest));
    }

    @Test
    public void failedRefreshLeavesTheCacheAsItWas() throws Exception {
        cache("Srisailam", "45000", "30000", "02-08-2026");
        // A 500 status still closes the dialog, but the one cached row stays and no highest flow
        // is shown.
        MainActivity activity = startAndAnswer(new MockResponse().setResponseCode(500));

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, cachedRows());
        assertEquals("", text(activity, R.id.inflow_highest));
    }

    @Test
    public void aServerThatCannotBeReachedClosesTheWaitDialog() throws Exception {
        // With the server stopped, the connection fails; the failure path must close the wait
        // dialog too.
        server.shutdown();
        Robolectric.buildActivity(MainActivity.class).setup();
        idleWhileTheDialogShows();

        assertEquals("Please Wait!", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDeviceWithoutAMobileRadioRefreshesOverWifi() throws Exception {
        // The mobile type has no NetworkInfo at all, so the check must cope with a missing type
        // and fall back to Wi-Fi.
        setNetwork(ConnectivityManager.TYPE_MOBILE, null);
        setNetwork(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        MainActivity activity = startAndAnswer(new MockResponse().setBody("{\"dams\":["
                + dam("Singur", "1200", "600", "03-08-2026") + "]}"));

        assertEquals(": 1200 Cusecs (Singur)", text(activity, R.id.inflow_highest));
    }

    @Test
    public void offlineShowsTheToastAndTheHighestFlowsFromTheCache() {
        cache("Nizam Sagar", "700", "8000", "03-08-2026");
        cache("Singur", "1200", "600", "03-08-2026");
        // The latest date among the cached rows is 03-08-2026, so Singur's older 99999 row is
        // ignored. Inflow 1200 beats 700, giving Singur, and outflow 8000 beats 600, giving Nizam
        // Sagar.
        cache("Singur", "99999", "99999", "02-08-2026");
        goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Please check your Internet connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(": 1200 Cusecs (Singur)", text(activity, R.id.inflow_highest));
        assertEquals(": 8000 Cusecs (Nizam Sagar)", text(activity, R.id.outflow_highest));
        // Offline, no request reaches the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void offlineWithAnEmptyCacheLeavesTheLabelsEmpty() {
        goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Please check your Internet connection!", ShadowToast.getTextOfLatestToast());
        // An empty cache leaves both labels empty instead of failing.
        assertEquals("", text(activity, R.id.inflow_highest));
        assertEquals("", text(activity, R.id.outflow_highest));
    }

    @Test
    public void choosingADamInTheSpinnerStoresItAndOpensTheDamScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.select_dams_spinner);
        // Idling runs the spinner's first selection callback, at position 0 (the prompt), which
        // must start nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the prompt opens nothing", shadowOf(activity).getNextStartedActivity());

        // Position 8 of the spinner's list is "Srisailam"; choosing it stores the name and starts
        // DamsTabView.
        spinner.setSelection(8);
        shadowOf(Looper.getMainLooper()).idle();

        assertOpenedDamScreenFor(activity, "Srisailam");
    }

    @Test
    public void choosingASuggestionStoresItAndOpensTheDamScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AutoCompleteTextView autoComplete = activity.findViewById(R.id.auto_completed);

        autoComplete.setText("Jai");
        long end = System.currentTimeMillis() + 10000;
        // Filtering finishes asynchronously and posts its results to the main looper, so the
        // looper is idled until only one suggestion is left or 10 seconds pass.
        while (autoComplete.getAdapter().getCount() != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        autoComplete.showDropDown();
        // AutoCompleteTextView has no public getter for its popup, so the private field is read by
        // reflection.
        ListPopupWindow popup = ReflectionHelpers.getField(autoComplete, "mPopup");
        // A tap lands on a laid-out row of the suggestion list.
        popup.getListView().measure(480, 800);
        popup.getListView().layout(0, 0, 480, 800);
        // Clicks the first and only suggestion, for "Jai".
        popup.performItemClick(0);

        assertOpenedDamScreenFor(activity, "Jaikwad");
    }

    @Test
    public void menuOpensTheStoreRefreshesAndShowsThePolicies() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The "other apps" item opens the developer's store page with an ACTION_VIEW intent.
        shadowOf(activity).clickMenuItem(R.id.action_ourotherapp);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer"));

        shadowOf(activity).clickMenuItem(R.id.action_privacy);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // The privacy dialog uses the app's name as its title; it is dismissed so the terms check
        // sees a new dialog.
        assertEquals(activity.getString(R.string.app_name), shadowOf(privacy).getTitle());
        privacy.dismiss();

        shadowOf(activity).clickMenuItem(R.id.action_termsandconditions);
        assertTrue(ShadowDialog.getLatestDialog() != privacy && ShadowDialog.getLatestDialog().isShowing());

        // Refresh starts a new MainActivity and finishes the current one, so the whole load runs
        // again.
        shadowOf(activity).clickMenuItem(R.id.action_refershicon);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back finishes the activity rather than going to another screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

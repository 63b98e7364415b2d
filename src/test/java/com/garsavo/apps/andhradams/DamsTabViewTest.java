/*
 * Robolectric tests for the dam screen, and every test follows the same path. Rows go into the
 * SQLite cache through SQLiteHelper, and the dam's name is written to the "dam_name" preferences.
 * DamsTabView is then built and brought to the resumed state, and the main looper is idled so work
 * the activity queued has run before views are read. openCharts also moves the pager to its third
 * page and idles again. The assertions cover the toolbar, tab and pager syncing, the detail
 * labels, the history list and its dialog, the three line charts and the ad timing.
 */
package com.garsavo.apps.andhradams;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DamsTabViewTest {

    /** Caches three readings of Srisailam, newest first, and one of another dam. */
    private static void cacheReadings(String secondInflow) {
        // Arguments follow the order name, frl, gross capacity, current feet, current holding,
        // inflow, outflow, last year's feet and holding, update date, last year's date, which is
        // how the detail assertions read them back.
        SQLiteHelper db = new SQLiteHelper(RuntimeEnvironment.getApplication());
        db.insertapdams("Srisailam", "885", "215.81", "854.6", "89.3", "45000", "30000", "840.2", "60.5", "03-08-2026", "03-08-2025");
        // The middle row's inflow is a parameter so one test can put a non-number ("NA") there and
        // check how the charts stop.
        db.insertapdams("Srisailam", "885", "215.81", "850.1", "85.0", secondInflow, "20000", "839", "59", "02-08-2026", "02-08-2025");
        db.insertapdams("Srisailam", "885", "215.81", "845", "80.7", "12000", "10000", "838", "58", "01-08-2026", "01-08-2025");
        // A row of another dam, so the counts of 3 in the list and charts show the screen filters
        // by name.
        db.insertapdams("Jurala", "1045", "9.66", "1040", "8.1", "70000", "71000", "1030", "6", "03-08-2026", "03-08-2025");
    }

    private static ActivityController<DamsTabView> start(String dam) {
        // commit() writes synchronously, so the name is stored before the activity reads it during
        // creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("dam_name", Context.MODE_PRIVATE)
                .edit().putString("dam_name", dam).commit();
        // setup() drives the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(DamsTabView.class).setup();
    }

    private static DamsTabView open(String dam) {
        DamsTabView activity = start(dam).get();
        // Tasks the activity posted to the main looper during setup only run when the looper is
        // idled, so views are filled after this call.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(DamsTabView activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The chart's points as "x=value". */
    private static List<String> points(DamsTabView activity, int chartId) {
        // Only the first data set is read. Values are floats, so a cached "845" prints as "845.0".
        List<String> points = new ArrayList<>();
        for (Entry entry : ((LineChart) activity.findViewById(chartId)).getData().getDataSetByIndex(0).getYVals()) {
            points.add(entry.getXIndex() + "=" + entry.getVal());
        }
        return points;
    }

    private static DamsTabView openCharts(String dam) {
        DamsTabView activity = open(dam);
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tabsFollowThePagerAndThePagerFollowsTheTabs() {
        cacheReadings("25000");
        DamsTabView activity = open("Srisailam");
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.pager);

        assertEquals("Srisailam", ((Toolbar) activity.findViewById(R.id.toolbar_tabview)).getTitle());
        assertEquals(3, tabs.getTabCount());
        assertEquals("Chart", tabs.getTabAt(2).getText());
        // Selecting a tab must move the pager, and moving the pager must move the tab selection:
        // both directions are checked.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());

        // Advancing the looper's clock by 5 seconds runs anything delayed that long; afterwards
        // the ad still reports not loaded and no dialog has been shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(activity.interstitialAd.isLoaded());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void leavingBeforeTheAdIsDueCancelsIt() {
        // The activity is destroyed before the looper runs anything, and only then does the clock
        // move 5 seconds; the field staying null shows no delayed work created the ad after
        // destroy.
        DamsTabView activity = start("Srisailam").pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertNull(activity.interstitialAd);
    }

    @Test
    public void detailsShowTheDamsFirstCachedReading() {
        cacheReadings("25000");
        DamsTabView activity = open("Srisailam");

        // The details use the first cached row of the dam, which cacheReadings inserts as the
        // newest (03-08-2026).
        assertEquals("Srisailam", text(activity, R.id.current));
        assertEquals("885", text(activity, R.id.feet0));
        assertEquals("215.81", text(activity, R.id.feet01));
        assertEquals("854.6", text(activity, R.id.feet02));
        assertEquals("89.3", text(activity, R.id.feet03));
        assertEquals("45000", text(activity, R.id.inflow));
        assertEquals("30000", text(activity, R.id.outflow));
        assertEquals("840.2", text(activity, R.id.waterlevel_old));
        assertEquals("60.5", text(activity, R.id.grossstorage_old));
        assertEquals("As on 03-08-2026", text(activity, R.id.todays_date));
        assertEquals("Previous year details as on : 03-08-2025", text(activity, R.id.old));
    }

    @Test
    public void historyListsEachReadingAndATapShowsItsDetails() {
        cacheReadings("25000");
        DamsTabView activity = open("Srisailam");
        ListView list = activity.findViewById(R.id.list);

        // Three rows, not four, because the Jurala row is left out.
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals(" : 854.6 feet", ((TextView) first.findViewById(R.id.difference)).getText().toString());
        assertEquals("03-08-2026", ((TextView) first.findViewById(R.id.datetext)).getText().toString());
        // Adjacent rows get different background colours.
        assertTrue(((ColorDrawable) first.getBackground()).getColor()
                != ((ColorDrawable) second.getBackground()).getColor());

        // Position 1 is the middle row, whose inflow is the 25000 passed to cacheReadings, so the
        // dialog is shown to carry that row's values rather than the first row's.
        list.performItemClick(second, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Dam Water Details", shadowOf(dialog).getTitle());
        assertEquals("25000", ((TextView) dialog.findViewById(R.id.dialoginflow)).getText().toString());
        assertEquals("20000", ((TextView) dialog.findViewById(R.id.dialogoutflow)).getText().toString());
        // The holding is shown as stored ("85.0"), not reformatted.
        assertEquals("85.0", ((TextView) dialog.findViewById(R.id.dialogtmc)).getText().toString());
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void chartsPlotAPointPerReadingInRowOrder() {
        cacheReadings("25000");
        DamsTabView activity = openCharts("Srisailam");

        // X is the row's position in cache order, newest first, not a date: rows 854.6, 850.1 and
        // 845 become x 0, 1 and 2.
        assertEquals("[0=854.6, 1=850.1, 2=845.0]", points(activity, R.id.chart).toString());
        assertEquals("[0=45000.0, 1=25000.0, 2=12000.0]", points(activity, R.id.chart_inflow).toString());
        assertEquals("[0=30000.0, 1=20000.0, 2=10000.0]", points(activity, R.id.chart_outflow).toString());
        assertEquals("in Feet", ((LineChart) activity.findViewById(R.id.chart)).getDescription());
    }

    @Test
    public void aValueThatIsNotANumberStopsOnlyItsChartAtThatRow() {
        cacheReadings("NA");
        DamsTabView activity = openCharts("Srisailam");

        // With "NA" at row 1, the inflow chart keeps only row 0 (45000). The water-level chart,
        // whose values are all numbers, still has its 3 points.
        assertEquals("[0=45000.0]", points(activity, R.id.chart_inflow).toString());
        assertEquals(3, points(activity, R.id.chart).size());
    }

    @Test
    public void anUnknownDamShowsNothing() {
        cacheReadings("25000");
        // For a name with no rows the labels stay empty and the list has no adapter at all. The
        // chart still has a first data set, but it holds no points.
        DamsTabView activity = openCharts("Nowhere");

        assertEquals("", text(activity, R.id.feet0));
        assertNull(((ListView) activity.findViewById(R.id.list)).getAdapter());
        assertTrue(points(activity, R.id.chart).isEmpty());
    }
}

/*
 * Draws three line charts for the dam named in the "dam_name" preferences: water level in feet,
 * inflow and outflow. The fragment also shows a banner ad. onActivityCreated builds the helper,
 * reads the name, finds the charts and calls the three draw methods in turn. Each draw method runs
 * the same query again, parses one column as a number, and turns row k into a point at x index k
 * labelled k+1. The three methods share dbHelper, damName and dataModels, and differ only in
 * column, chart and description text.
 */
package com.garsavo.apps.andhradams;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class Tab4Chart extends Fragment {


    SQLiteHelper dbHelper;

    String damName;

    LineChart levelChart, inflowChart, outflowChart;
    /**
     * Point and label lists are recreated at the start of each draw method, so a redraw does not
     * append to old data.
     */
    ArrayList<Entry> levelEntries, outflowEntries, inflowEntries;
    ArrayList<String> levelLabels, outflowLabels, inflowLabels;
    LineData levelData, inflowData, outflowData;

    List<DataModel> dataModels;
    String spareText1;
    LineDataSet levelDataSet, inflowDataSet, outflowDataSet;

    /**
     * Plots the "Currentfeet" column on levelChart, with the x axis at the bottom and the
     * right-hand y axis turned off.
     */
    private void drawGraphWaterLevel() {

        levelChart.setDescription("in Feet");
        levelChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        levelChart.getAxisRight().setEnabled(false);
        levelEntries = new ArrayList<>();
        levelLabels = new ArrayList<>();
        Cursor cs = null;
        try {
            cs = dbHelper.getapdamsdb(damName);
            if (cs != null && cs.getCount() > 0) {
                cs.moveToFirst();

                // i is the point's x index starting at 0, and j the shown label starting at 1. For
                // example, rows with "850.5", "851" and "849" give points (850.5, 0), (851, 1),
                // (849, 2) and labels "1", "2", "3".
                int i = 0;
                int j = 1;
                do {
                    DataModel datamodel = new DataModel();
                    // A non-numeric value throws here, and the catch ends the loop. Points already
                    // added are still plotted, so a bad third row leaves a two-point chart.
                    double value = Double.parseDouble(cs.getString(cs.getColumnIndex("Currentfeet")));
                    dataModels.add(datamodel);
                    levelEntries.add(new Entry((float) value, i++));
                    levelLabels.add(String.valueOf(j++));
                } while (cs.moveToNext());


            }
        } catch (Exception e) {
        } finally {
            // The finally block closes the cursor whether the loop finished or stopped on a parse
            // error.
            if (cs != null) {
                cs.close();
            }
        }

        // This runs even when the query returned no rows, in which case the chart receives an
        // empty data set.
        levelDataSet = new LineDataSet(levelEntries, "Last 7 Days");
        levelDataSet.setCircleColor(getResources().getColor(R.color.colorAccent));
        levelDataSet.setColor(getResources().getColor(R.color.blue_light));
        levelDataSet.setFillColor(getResources().getColor(R.color.primary_light));
        // This LineData takes the label list together with the data set. The loop keeps both lists
        // the same length by adding one of each per row.
        levelData = new LineData(levelLabels, levelDataSet);
        // These flags are set on the same data set object that levelData wraps, so they take
        // effect when the chart draws.
        levelDataSet.setDrawCubic(true);
        levelDataSet.setDrawFilled(true);
        levelChart.setData(levelData);
        // The y values animate into place over 5000 ms.
        levelChart.animateY(5000);
    }

    /**
     * Same steps as drawGraphWaterLevel, but reads the "Inflow" column into inflowChart with a
     * cusecs description.
     */
    private void drawGraphInflow() {


        inflowChart.setDescription("in Cusecs");
        inflowChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        inflowChart.getAxisRight().setEnabled(false);
        inflowEntries = new ArrayList<>();
        inflowLabels = new ArrayList<>();
        Cursor cs = null;
        try {
            cs = dbHelper.getapdamsdb(damName);
            if (cs != null && cs.getCount() > 0) {
                cs.moveToFirst();

                int i = 0;
                int j = 1;
                do {
                    DataModel datamodel = new DataModel();
                    // Parse failures here stop the inflow loop the same way as for the level
                    // chart.
                    double value = Double.parseDouble(cs.getString(cs.getColumnIndex("Inflow")));
                    dataModels.add(datamodel);
                    inflowEntries.add(new Entry((float) value, i++));
                    inflowLabels.add(String.valueOf(j++));
                } while (cs.moveToNext());


            }
        } catch (Exception e) {
        } finally {
            if (cs != null) {
                cs.close();
            }
        }

        inflowDataSet = new LineDataSet(inflowEntries, "Last 7 Days");
        inflowDataSet.setCircleColor(getResources().getColor(R.color.colorAccent));
        inflowDataSet.setColor(getResources().getColor(R.color.blue_light));
        inflowDataSet.setFillColor(getResources().getColor(R.color.primary_light));
        inflowData = new LineData(inflowLabels, inflowDataSet);
        inflowDataSet.setDrawCubic(true);
        inflowDataSet.setDrawFilled(true);
        inflowChart.setData(inflowData);
        inflowChart.animateY(5000);
    }

    /**
     * Same steps as drawGraphWaterLevel, but reads the "Outflow" column into outflowChart.
     */
    private void drawGraphOutflow() {

        outflowChart.setDescription("in Cusecs");
        outflowChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        outflowChart.getAxisRight().setEnabled(false);
        outflowEntries = new ArrayList<>();
        outflowLabels = new ArrayList<>();
        Cursor cs = null;
        try {
            cs = dbHelper.getapdamsdb(damName);
            if (cs != null && cs.getCount() > 0) {
                cs.moveToFirst();

                int i = 0;
                int j = 1;
                do {
                    DataModel datamodel = new DataModel();
                    // As in the other draw methods, a bad value keeps only the points read before
                    // it.
                    double value = Double.parseDouble(cs.getString(cs.getColumnIndex("Outflow")));
                    dataModels.add(datamodel);
                    outflowEntries.add(new Entry((float) value, i++));
                    outflowLabels.add(String.valueOf(j++));
                } while (cs.moveToNext());


            }
        } catch (Exception e) {
        } finally {
            if (cs != null) {
                cs.close();
            }
        }

        outflowDataSet = new LineDataSet(outflowEntries, "Last 7 Days");
        outflowDataSet.setCircleColor(getResources().getColor(R.color.colorAccent));
        outflowDataSet.setColor(getResources().getColor(R.color.blue_light));
        outflowDataSet.setFillColor(getResources().getColor(R.color.primary_light));
        outflowData = new LineData(outflowLabels, outflowDataSet);
        outflowDataSet.setDrawCubic(true);
        outflowDataSet.setDrawFilled(true);
        outflowChart.setData(outflowData);
        outflowChart.animateY(5000);
    }


    /**
     * Runs after onCreateView, so the chart ids already exist in the activity's view tree. The
     * helper, list, damName and charts must all be set before the three draw calls, which read
     * them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dbHelper = new SQLiteHelper(getActivity());
        dataModels = new ArrayList<DataModel>();
        dataModels.clear();
        SharedPreferences sp = getActivity().getSharedPreferences("dam_name", Context.MODE_PRIVATE);
        // Without a saved name this stays null and is passed unchanged to each of the three
        // queries.
        damName = sp.getString("dam_name", null);
        levelChart = getActivity().findViewById(R.id.chart);
        inflowChart = getActivity().findViewById(R.id.chart_inflow);
        outflowChart = getActivity().findViewById(R.id.chart_outflow);
        drawGraphWaterLevel();
        drawGraphInflow();
        drawGraphOutflow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chart_tab4, container, false);

        MobileAds.initialize(getActivity().getApplicationContext(),
                "YOUR_ADMOB_APP_ID");

        AdView mAdView = rootView.findViewById(R.id.adtab4);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        return rootView;
    }
}

package com.github.mikephil.charting.data;

import java.util.List;

/** Plain stand-in for MPAndroidChart's v2 LineData (see LineChart): one data set (the x labels are not kept). */
public class LineData {

    private final LineDataSet dataSet;

    public LineData(List<String> xVals, LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index == 0 ? dataSet : null;
    }
}

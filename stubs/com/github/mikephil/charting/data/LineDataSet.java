package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Plain stand-in for MPAndroidChart's v2 LineDataSet (see LineChart): it keeps its entries; the
 * look it is given is not kept, since nothing is drawn.
 */
public class LineDataSet {

    private final List<Entry> yVals;

    public LineDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public void setCircleColor(int circleColor) {
    }

    public void setColor(int color) {
    }

    public void setFillColor(int fillColor) {
    }

    public void setDrawCubic(boolean drawCubic) {
    }

    public void setDrawFilled(boolean drawFilled) {
    }
}

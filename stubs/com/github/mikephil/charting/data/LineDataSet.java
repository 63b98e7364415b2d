package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Plain stand-in for MPAndroidChart's v2 LineDataSet (see LineChart): the entries and label, and
 * the look it is given.
 */
public class LineDataSet {

    private final List<Entry> yVals;
    private final String label;
    private int circleColor, color, fillColor;
    private boolean drawCubic, drawFilled;

    public LineDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setDrawCubic(boolean drawCubic) {
        this.drawCubic = drawCubic;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }
}

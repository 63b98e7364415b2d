package com.github.mikephil.charting.components;

/** Plain stand-in for MPAndroidChart's v2 YAxis (see LineChart): nothing is drawn, so it keeps nothing. */
public class YAxis {

    /**
     * Ignored here; MPAndroidChart shows or hides the axis.
     */
    public void setEnabled(boolean enabled) {
    }
}

package com.github.mikephil.charting.components;

/** Plain stand-in for MPAndroidChart's v2 YAxis (see LineChart): it keeps whether it is shown. */
public class YAxis {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

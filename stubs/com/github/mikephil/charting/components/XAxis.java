package com.github.mikephil.charting.components;

/** Plain stand-in for MPAndroidChart's v2 XAxis (see LineChart): nothing is drawn, so it keeps nothing. */
public class XAxis {

    /**
     * Only BOTTOM exists here; MPAndroidChart has more positions.
     */
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }
}

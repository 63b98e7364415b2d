package com.github.mikephil.charting.components;

/** Plain stand-in for MPAndroidChart's v2 XAxis (see LineChart): it keeps its position. */
public class XAxis {

    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}

// Stand-in for the old MPAndroidChart line data set: adds the point circles.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineDataSet extends LineRadarDataSet {
    private int circleColor = 0xff8ceaff;
    private float circleSize = 3f;

    public LineDataSet(ArrayList<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleSize(float size) {
        circleSize = size;
    }

    public float getCircleSize() {
        return circleSize;
    }
}

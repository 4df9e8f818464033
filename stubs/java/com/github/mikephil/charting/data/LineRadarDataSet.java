// Stand-in for the old MPAndroidChart base of line and radar data sets: line width and fill.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public abstract class LineRadarDataSet extends DataSet<Entry> {
    private float lineWidth = 1f;
    private boolean drawFilled;
    private int fillColor = 0xff8ceaff;
    private int fillAlpha = 85;

    public LineRadarDataSet(ArrayList<Entry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Any width is kept as given; MPAndroidChart clamps very small and very large widths.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }
}

// Stand-in for the old MPAndroidChart data set base: the entries, a label and the colours given.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;

public abstract class DataSet<T extends Entry> {
    private final ArrayList<T> yVals;
    private final String label;
    private final ArrayList<Integer> colors = new ArrayList<Integer>();

    public DataSet(ArrayList<T> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public ArrayList<T> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int[] cs) {
        colors.clear();
        for (int c : cs) {
            colors.add(c);
        }
    }

    public void setColors(ArrayList<Integer> cs) {
        colors.clear();
        colors.addAll(cs);
    }

    /** The colour of the index-th entry; the colours repeat. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public Entry getEntryForXIndex(int xIndex) {
        for (T e : yVals) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }
}

// Stand-in for the old MPAndroidChart y-axis label settings.
package com.github.mikephil.charting.utils;

public class YLabels extends LabelBase {
    private int labelCount = 6;
    private boolean drawTopYLabelEntry = true;
    private boolean drawUnitsInYLabel;

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setDrawTopYLabelEntry(boolean draw) {
        drawTopYLabelEntry = draw;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return drawTopYLabelEntry;
    }

    /**
     * Stored with no getter, so nothing reads it in this stub; MPAndroidChart adds the unit text
     * to y labels when it is on.
     */
    public void setDrawUnitsInYLabel(boolean draw) {
        drawUnitsInYLabel = draw;
    }
}

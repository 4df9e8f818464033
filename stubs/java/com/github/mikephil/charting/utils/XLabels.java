// Stand-in for the old MPAndroidChart x-axis label settings.
package com.github.mikephil.charting.utils;

public class XLabels extends LabelBase {
    public enum XLabelPosition { TOP, BOTTOM }

    private XLabelPosition position = XLabelPosition.TOP;
    private boolean centerXLabelText;
    private int spaceBetweenLabels = 4;
    private boolean avoidFirstLastClipping;

    public void setPosition(XLabelPosition position) {
        this.position = position;
    }

    public XLabelPosition getPosition() {
        return position;
    }

    /**
     * Stored with no getter, so nothing reads it in this stub; MPAndroidChart's chart reads this
     * flag and the clipping flag below when it places x labels.
     */
    public void setCenterXLabelText(boolean center) {
        centerXLabelText = center;
    }

    /** Space between labels, in characters. */
    public void setSpaceBetweenLabels(int characters) {
        spaceBetweenLabels = characters;
    }

    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }

    public void setAvoidFirstLastClipping(boolean avoid) {
        avoidFirstLastClipping = avoid;
    }
}

// Stand-in for the old MPAndroidChart radar data set.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class RadarDataSet extends LineRadarDataSet {
    public RadarDataSet(ArrayList<Entry> yVals, String label) {
        super(yVals, label);
    }
}

// Stand-in for the old MPAndroidChart radar chart data.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class RadarData extends ChartData<RadarDataSet> {
    public RadarData(ArrayList<String> xVals, ArrayList<RadarDataSet> dataSets) {
        super(xVals, dataSets);
    }
}

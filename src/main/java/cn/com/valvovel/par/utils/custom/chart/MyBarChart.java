/*
 * Wraps an MPAndroidChart BarChart: either constructor stores the chart and applies one fixed
 * style, and setChartData later loads a single data set built from string values. The style turns
 * off touch, zoom, legend and vertical grid lines, keeps horizontal grid lines and bottom x
 * labels, and starts a 2.5 second y animation.
 */
package cn.com.valvovel.par.utils.custom.chart;

import android.app.Activity;

import cn.com.valvovel.par.utils.Colors;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.XLabels;

import java.util.ArrayList;

public class MyBarChart {

    BarChart mBarChart;
    Activity activity;

    public MyBarChart(BarChart barChart) {
        mBarChart = barChart;
        initSetting();
    }


    public MyBarChart(Activity activity, BarChart barChart) {
        this.activity = activity;
        mBarChart = barChart;
        initSetting();
    }

    private void initSetting() {
        mBarChart.setDrawYValues(true);
        mBarChart.setDescription("");

        // if more than 10 entries are displayed in the chart, no values will be
        // drawn
        mBarChart.setMaxVisibleValueCount(10);

        // scaling can now only be done on x- and y-axis separately
        mBarChart.set3DEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawBarShadow(false);

        mBarChart.setDoubleTapToZoomEnabled(false);
        // Touch is off, so the bars only display and respond to no gestures.
        mBarChart.setTouchEnabled(false);
        mBarChart.setScaleEnabled(false);

        mBarChart.setSelected(false);

        mBarChart.setMinimumWidth(40);
        mBarChart.setDrawVerticalGrid(false);
        mBarChart.setDrawHorizontalGrid(true);

        mBarChart.setDrawGridBackground(false);
        XLabels xl = mBarChart.getXLabels();
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);
        xl.setCenterXLabelText(true);
        xl.setSpaceBetweenLabels(0);
        mBarChart.setDrawYLabels(true);

        mBarChart.setDrawLegend(false);
        mBarChart.animateY(2500);
    }

    public void setChartData(String mfz, ArrayList<String> xVals, ArrayList<String> mvals) {
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        // Each string is parsed with Float.parseFloat, so a non-numeric value throws
        // NumberFormatException; the entry's x index is its list position, e.g. ["3","5"] gives
        // bar 3 at 0 and bar 5 at 1, matched to xVals by the same index.
        for (int i = 0; i < mvals.size(); i++) {
            Float pvalue = Float.parseFloat(mvals.get(i));
            yVals1.add(new BarEntry(pvalue, i));
        }


        BarDataSet set1 = new BarDataSet(yVals1, "Data Set");
        set1.setColors(Colors.barColors);

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);

        // setData replaces any earlier data, then the chart is redrawn and told its data changed.
        mBarChart.setData(data);
        mBarChart.invalidate();
        mBarChart.notifyDataSetChanged();
    }
}

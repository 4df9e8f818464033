/*
 * Wraps an MPAndroidChart RadarChart that compares two score series on shared axes, drawn as
 * unfilled lines with a line-form legend below right. The constructor loads the OpenSans font into
 * tf and attaches a MyMarkerView. setRadarChartData then reuses tf for the x labels, y labels and
 * legend, so initSetting must run first, which the only constructor ensures.
 */
package cn.com.valvovel.par.utils.custom.chart;

import android.app.Activity;
import android.graphics.Typeface;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.utils.Colors;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.ArrayList;

public class MyRaderChart {

	RadarChart mChart;
	Activity activity;
	Typeface tf;

	public MyRaderChart(Activity activity,RadarChart radarChart) {
		this.activity=activity;
		mChart=radarChart;
		initSetting();
	}

	private void initSetting() {
		tf = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.ttf");
		mChart.setValueTypeface(tf);
		mChart.setRotationEnabled(false);
		mChart.setDescription("");
		mChart.setDrawUnitsInChart(true);

		// set the line width of the web lines
		mChart.setWebLineWidth(1.5f);

		// width of the inner web lines
		mChart.setWebLineWidthInner(0.75f);

		// transparency of the web lines (0 - 255)
		mChart.setWebAlpha(100);
		mChart.setDrawYValues(false);

		// add a custom MarkerView (extend MarkerView) and specify the layout to
		// use for it
		MyMarkerView mv = new MyMarkerView(activity, R.layout.custom_marker_view);
		// Moves the marker left by half its measured width so it is centred horizontally over the
		// point.
		mv.setOffsets(-mv.getMeasuredWidth() / 2, 0f);

		// set the marker to the chart
		mChart.setMarkerView(mv);

	}

	public void setRadarChartData(ArrayList<String> xVals,ArrayList<String> pldata,ArrayList<String> pjdata) {
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		ArrayList<Entry> yVals2 = new ArrayList<Entry>();

		// Both series use the list position as the x index, so pldata[i] and pjdata[i] fall on the
		// same spoke labelled xVals[i]; each string must parse as a float.
		for (int i = 0; i < pldata.size(); i++) {
			yVals1.add(new Entry(Float.parseFloat(pldata.get(i)), i));
		}
		for (int i = 0; i < pjdata.size(); i++) {
			yVals2.add(new Entry(Float.parseFloat(pjdata.get(i)), i));
		}

		// create a dataset for 个人成绩
		RadarDataSet set1 = new RadarDataSet(yVals1,"个人成绩");
		// The first colour goes to the pldata series and the second to pjdata, matching their
		// order in sets and in the legend.
		set1.setColor(Colors.radarColors[0]);
		set1.setDrawFilled(false);
		set1.setLineWidth(2f);

		// create a dataset for average成绩
		RadarDataSet set2 = new RadarDataSet(yVals2, "平均成绩");
		set2.setColor(Colors.radarColors[1]);
		set2.setDrawFilled(false);
		set2.setLineWidth(2f);
		
		ArrayList<RadarDataSet> sets = new ArrayList<RadarDataSet>();
		sets.add(set1);
		sets.add(set2);
		
		RadarData data = new RadarData(xVals, sets);
		mChart.setData(data);
		
		mChart.highlightValues(null);

		// redraw the chart
		mChart.invalidate();
		
		//设置X轴标签
		XLabels xl = mChart.getXLabels();
		xl.setTypeface(tf);
		xl.setTextSize(9f);
		
		//设置Y轴标签
		YLabels yl=mChart.getYLabels();
		yl.setTypeface(tf);
		yl.setLabelCount(6);
		yl.setDrawTopYLabelEntry(true);
		yl.setTextSize(9f);
		yl.setDrawUnitsInYLabel(true);
		// With both lists empty the y labels are hidden; any data at all turns them on.
		if (pldata.size()==0&&pjdata.size()==0) {
			mChart.setDrawYLabels(false);
		}else {
			mChart.setDrawYLabels(true);
		}
		
		// customize legend
		Legend l = mChart.getLegend();
		l.setForm(Legend.LegendForm.LINE);
		l.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
		l.setTypeface(tf);
		l.setXEntrySpace(7f);
		l.setYEntrySpace(5f);

	}
}

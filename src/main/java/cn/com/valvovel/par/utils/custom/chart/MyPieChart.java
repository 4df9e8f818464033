/*
 * Wraps an MPAndroidChart PieChart as a donut with a centre title, percentage values and no touch.
 * The constructor records the screen width in pixels and the display density before styling, and
 * the OpenSans fonts must exist in the app's assets. Both data setters drop "0" values, scale the
 * rest by 100 and attach a legend; the teacher variant picks colours from the first value and
 * sizes text by screen width in dp.
 */
package cn.com.valvovel.par.utils.custom.chart;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.utils.Colors;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Legend;

import java.util.ArrayList;

public class MyPieChart{

	PieChart mChart;
	Activity activity;
	int screenWidth;
	/**
	 * Pixels per dp from DisplayMetrics; with screenWidth it gives the width in dp used to size
	 * the teacher chart's text.
	 */
	float density;


	public MyPieChart(Activity activity, PieChart pieChart) {
		mChart=pieChart;
		this.activity=activity;
		DisplayMetrics dm = new DisplayMetrics();  
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth=dm.widthPixels;
		density=dm.density;
		initSetting();
	}


	private void initSetting() {
		// change the color of the center-hole
		mChart.setHoleColor(Color.rgb(235, 235, 235));
		Typeface tf = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.ttf");
		mChart.setValueTypeface(tf);
		mChart.setCenterTextTypeface(Typeface.createFromAsset(activity.getAssets(), "OpenSans-Light.ttf"));
		mChart.setHoleRadius(50f);
		mChart.setDescription("");
		mChart.setDrawYValues(true);
		mChart.setDrawCenterText(true);
		mChart.setDrawHoleEnabled(true);
		mChart.setRotationAngle(0);
		// hide the x-values on the slices
		mChart.setDrawXValues(false);
		// disable rotation of the chart by touch
		mChart.setRotationEnabled(false);
		// display values in percentage
		mChart.setUsePercentValues(true);
		// disable touch in piechart
		mChart.setTouchEnabled(false);
	}

	public void setPieChartData(String title,ArrayList<String> xValues,ArrayList<String> yValues) {
		// 会显示标题，圆的中心
		mChart.setCenterText(title);
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < yValues.size(); i++)
			if (!yValues.get(i).equals("0")) {
				// The x index is the count of labels kept so far, so entries and labels stay
				// aligned after skipping; yValues ["0.2","0","0.8"] with labels A,B,C give entries
				// 20 at 0 and 80 at 1 with labels A and C. Only the exact text "0" is skipped, so
				// "0.0" stays.
				yVals1.add(new Entry(Float.parseFloat(yValues.get(i)) * 100f, xVals.size()));
				xVals.add(xValues.get(i));
			}
		PieDataSet set1 = new PieDataSet(yVals1, "");
		set1.setSliceSpace(3f);
		ArrayList<Integer> colors = new ArrayList<Integer>();
		for (int c : Colors.pieColors)
			colors.add(c);

		set1.setColors(colors);

		PieData data = new PieData(xVals, set1);

		mChart.setData(data);

		mChart.highlightValues(null);
		mChart.invalidate();
		mChart.setValueTextSize(8f);
		mChart.animateXY(1500, 1500);

		mChart.setDrawLegend(true);
		Legend l = mChart.getLegend();
		l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
		l.setXEntrySpace(7f);
		l.setYEntrySpace(5f);
	}


	public void setPieChartDataForTeacher(String title,ArrayList<String> xValues,ArrayList<String> yValues) {
		// 会显示标题，圆的中心
		mChart.setCenterText(title);
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < yValues.size(); i++)
			if (!yValues.get(i).equals("0")) {
				yVals1.add(new Entry(Float.parseFloat(yValues.get(i)) * 100f, xVals.size()));
				xVals.add(xValues.get(i));
			}
		PieDataSet set1 = new PieDataSet(yVals1, "");
		set1.setSliceSpace(3f);
		ArrayList<Integer> colors = new ArrayList<Integer>();
		// yValues must not be empty. A first value of "0" was skipped above, so colouring starts
		// at the second statistics colour; a first value of "1" gets only the first colour;
		// otherwise all statistics colours are used.
		if(yValues.get(0).equals("0")){
			colors.add(Colors.pieColorsForStatistics[1]);
		}else if (yValues.get(0).equals("1")) {
			colors.add(Colors.pieColorsForStatistics[0]);
		}else{
			for (int c : Colors.pieColorsForStatistics)
				colors.add(c);
		}


		set1.setColors(colors);

		PieData data = new PieData(xVals, set1);

		mChart.setData(data);

		mChart.highlightValues(null);
		mChart.invalidate();

		mChart.setValueTextSize(activity.getResources().getDimensionPixelSize(R.dimen.tch_statistics_detail_tuli_pie_chart_text_size));
		mChart.animateXY(1500, 1500);

		mChart.setDrawLegend(true);
		Legend l=mChart.getLegend();

		l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
		// Width in dp: 1200 px at density 2.0 is 600 dp, which selects the larger 18 and 20 sizes;
		// these sizes replace the dimension-resource size set above.
		if(screenWidth/density>=600){
			mChart.setValueTextSize(18f);
			l.setFormSize(20f);
			l.setTextSize(20);
		}else{
			mChart.setValueTextSize(12f);
			l.setFormSize(15f);
			l.setTextSize(15);
		}
		l.setTextColor(activity.getResources().getColor(R.color.dark_gray_text_color));
		l.setXEntrySpace(7f);
		l.setYEntrySpace(5f);
	}








}

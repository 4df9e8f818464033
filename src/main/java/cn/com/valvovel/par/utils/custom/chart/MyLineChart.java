package cn.com.valvovel.par.utils.custom.chart;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.ArrayList;

public class MyLineChart {

	LineChart mChart;
	Activity activity;

	/**
	 * This constructor leaves activity null. Both data setters load a font through it and would
	 * throw NullPointerException, so use the Activity constructor when data will be set.
	 */
	public MyLineChart(LineChart lineChart) {
		mChart=lineChart;
		initSetting();
	}

	public MyLineChart(Activity activity,LineChart lineChart) {
		this.activity=activity;
		mChart=lineChart;
		initSetting();
	}

	private void initSetting() {
		mChart.setDrawYValues(false);
		mChart.setDescription("");
		mChart.setDrawBorder(true);
		mChart.setBorderPositions(new BarLineChartBase.BorderPosition[]
				{
			BarLineChartBase.BorderPosition.BOTTOM, 
			BarLineChartBase.BorderPosition.LEFT 
				});
		mChart.setHighlightEnabled(true);

		mChart.setDoubleTapToZoomEnabled(false);

		// enable touch gestures
		mChart.setTouchEnabled(true);

		// enable dragging (only if not fully zoomed out)
		mChart.setDragEnabled(true);

		// enable scaling and dragging
		mChart.setScaleEnabled(true);

		mChart.setDrawGridBackground(false);
		mChart.setDrawVerticalGrid(false);
		mChart.setDrawHorizontalGrid(true);
		// Has no visible effect while setDrawYValues is false above.
		mChart.setMaxVisibleValueCount(8);

		// if disabled, scaling can be done on x- and y-axis separately
		mChart.setPinchZoom(false);

		// set an alternative background color
		mChart.setBackgroundColor(Color.WHITE);
	}

	public void setLineChartData(int lineColor,ArrayList<String> xVals,ArrayList<String> mvals) {

		// create a new data set
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		// Entry x is the list position, so mvals.get(i) lines up with xVals.get(i). A non-numeric
		// string throws NumberFormatException.
		for (int i = 0; i < mvals.size(); i++) {
			yVals.add(new Entry(Float.parseFloat(mvals.get(i)), i));
		}

		// create a dataset and give it a type
		LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");

		set1.setColor(lineColor);
		set1.setCircleColor(lineColor);
		set1.setLineWidth(2f);
		set1.setCircleSize(4f);
		set1.setFillAlpha(65);
		set1.setFillColor(lineColor);
		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(set1); // add the datasets

		// create a data object with the datasets
		LineData data = new LineData(xVals, dataSets);

		// set data
		mChart.setData(data);
		mChart.setDrawXLabels(true);
		mChart.setDrawYLabels(true);
		mChart.setDrawLegend(false);
		// The font is loaded from assets on every call, and the asset must exist or
		// createFromAsset throws.
		Typeface tf = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.ttf");
		// The legend is styled but stays hidden, because drawing it was turned off just above.
		Legend l = mChart.getLegend();
		l.setForm(Legend.LegendForm.LINE);
		l.setTypeface(tf);
		l.setTextColor(Color.BLACK);

		XLabels xl = mChart.getXLabels();
		xl.setTypeface(tf);
		xl.setTextColor(Color.BLACK);
		xl.setSpaceBetweenLabels(5);
		xl.setAvoidFirstLastClipping(true);
		xl.setPosition(XLabels.XLabelPosition.BOTTOM);

		YLabels yl=mChart.getYLabels();
		yl.setTextColor(Color.BLACK);

		// x-axis animation
		mChart.animateX(2500);
	}

	public void setEALineChartData(int lineColor,ArrayList<String> xVals,ArrayList<String> mvals) {
		// The inverted axis stays set on this chart, so a later setLineChartData call also draws
		// inverted. Smaller values appear higher.
		mChart.setInvertYAxisEnabled(true);
		// create a new data set
		ArrayList<Entry> yVals = new ArrayList<Entry>();

		for (int i = 0; i < mvals.size(); i++) {
			yVals.add(new Entry(Float.parseFloat(mvals.get(i)), i));
		}

		// create a dataset and give it a type
		LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");

		set1.setColor(lineColor);
		set1.setCircleColor(lineColor);
		set1.setLineWidth(2f);
		set1.setCircleSize(4f);
		set1.setFillAlpha(65);
		set1.setFillColor(lineColor);

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(set1); // add the datasets

		// create a data object with the datasets
		LineData data = new LineData(xVals, dataSets);

		// set data
		mChart.setData(data);
		mChart.setDrawXLabels(true);
		mChart.setDrawYLabels(true);
		mChart.setDrawLegend(false);
		Typeface tf = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.ttf");
		Legend l = mChart.getLegend();
		l.setForm(Legend.LegendForm.LINE);
		l.setTypeface(tf);
		l.setTextColor(Color.BLACK);

		XLabels xl = mChart.getXLabels();
		xl.setTypeface(tf);
		xl.setTextColor(Color.BLACK);
		xl.setPosition(XLabels.XLabelPosition.BOTTOM);
		xl.setSpaceBetweenLabels(5);
		xl.setAvoidFirstLastClipping(true);

		YLabels yl=mChart.getYLabels();
		yl.setTextColor(Color.BLACK);

		// x-axis animation
		mChart.animateX(2500);
	}
}

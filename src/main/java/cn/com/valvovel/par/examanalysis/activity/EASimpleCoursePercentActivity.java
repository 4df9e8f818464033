/*
 * Shows one subject's exam scores split into score bands as a pie chart. onCreate shows progress,
 * builds the DAO with this activity as its result callback, wraps the bound PieChart in
 * MyPieChart, and requests data for the exam id passed in the intent. The DAO then reports back
 * through onRequestSuccess or onRequestFaild. These callbacks read the DAO's band and percentage
 * lists and either fill the chart or show the no-data panel.
 */
package cn.com.valvovel.par.examanalysis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.examanalysis.dao.EAExamSimpleCoursePercentDao;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.custom.chart.MyPieChart;

import com.github.mikephil.charting.charts.PieChart;
import com.talroro.arad.http.INetResult;

public class EASimpleCoursePercentActivity extends MyBaseActivity implements
		INetResult {

	@Bind(R.id.percent_pie_chart)
	PieChart mPercentPieChart;
	@Bind(R.id.view_no_data)
	LinearLayout layoutNodata;
	@Bind(R.id.view_refreshing)
	LinearLayout layoutRefreshing;
	@Bind(R.id.toolbar_leftbtn)
	ImageView toolbarLeftBtn;
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	private String ksid;
	private EAExamSimpleCoursePercentDao scpDao;
	private MyPieChart myPieChart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parent_examination_analysis_simple_course_percent_activity);
		ButterKnife.bind(this);
		// Progress is shown before the request starts. Every result path below turns it off again.
		showProgress(true);
		scpDao = new EAExamSimpleCoursePercentDao(this);
		myPieChart = new MyPieChart(this, mPercentPieChart);
		Intent intent = getIntent();
		String kmmc = intent.getStringExtra("kmmc");
		ksid = intent.getStringExtra("ksid");
		toolbarTitle.setText(kmmc + "成绩分数段占比");
		toolbarLeftBtn.setVisibility(View.VISIBLE);
		// The request is asynchronous. The result arrives later through the INetResult callbacks,
		// not as a return value.
		scpDao.getUnifiedTestSubjectPercent(ksid);
	}

	@OnClick(R.id.toolbar_leftbtn)
	void onClickToolbarLeft() {
		finish();
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		// Only request code 1 is handled. Any other code leaves the views unchanged.
		if (requestCode == 1) {
			// A null or empty band list counts as no data. The refreshing panel is hidden and the
			// no-data panel is shown instead of the chart.
			if (scpDao.getFsdForExam() == null
					|| scpDao.getFsdForExam().size() == 0) {
				showProgress(false);
				layoutRefreshing.setVisibility(View.GONE);
				layoutNodata.setVisibility(View.VISIBLE);
			} else {
				// The band labels and their percentage values come from the DAO as two parallel
				// lists and are passed to the chart together.
				myPieChart.setPieChartData("分数段占比",
						scpDao.getFsdForExam(), scpDao.getZbForExam());
				showProgress(false);
				layoutRefreshing.setVisibility(View.GONE);
				layoutNodata.setVisibility(View.GONE);
			}
			// The chart is told its data changed on both branches, including the empty one.
			mPercentPieChart.notifyDataSetChanged();
		}
	}

	@Override
	public void onRequestFaild(String errorNo, String errorMessage) {
		// A failed request is shown the same way as an empty result: progress off, refreshing
		// hidden, no-data shown.
		showProgress(false);
		layoutRefreshing.setVisibility(View.GONE);
		layoutNodata.setVisibility(View.VISIBLE);
	}

	/**
	 * Losing the connection does nothing here, so progress and the refreshing panel stay as they
	 * were.
	 */
	@Override
	public void onNoConnect() {
	}

}

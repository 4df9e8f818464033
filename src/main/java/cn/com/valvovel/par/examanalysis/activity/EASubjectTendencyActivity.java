/*
 * Plots one subject's scores across past tests as a line chart. onCreate reads the subject id and
 * name from the intent, sets the toolbar title and, when an id is present, asks the DAO for the
 * trend. The DAO reports back through onRequestSuccess, which feeds the DAO's x and y value lists
 * into MyLineChart. When there is no id, an empty result or a failure, the progress view is hidden
 * and the no-data panel is shown instead.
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
import cn.com.valvovel.par.examanalysis.dao.EASubjectTendencyDao;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.Colors;
import cn.com.valvovel.par.utils.custom.chart.MyLineChart;

import com.github.mikephil.charting.charts.LineChart;
import com.talroro.arad.http.INetResult;

public class EASubjectTendencyActivity extends MyBaseActivity implements
		INetResult {

	@Bind(R.id.sa_tendency_xkname)
	TextView mSaTendencyXkname;
	@Bind(R.id.sa_tendency_line_chart)
	LineChart mSaTendencyLineChart;
	@Bind(R.id.view_no_data)
	LinearLayout layoutNodata;
	@Bind(R.id.view_refreshing)
	LinearLayout layoutRefreshing;
	@Bind(R.id.toolbar_leftbtn)
	ImageView toolbarLeftBtn;
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	private String kmid;
	private EASubjectTendencyDao stDao;
	private MyLineChart myLineChart;
	private String kmmc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parent_examination_analysis_tendency_activity);
		ButterKnife.bind(this);
		showProgress(true);
		myLineChart = new MyLineChart(this, mSaTendencyLineChart);
		Intent intent = getIntent();
		kmid = intent.getStringExtra("kmid");
		kmmc = intent.getStringExtra("kmmc");
		// When no subject name was passed, the title falls back to the generic title without a
		// name prefix.
		if (kmmc != null) {
			toolbarTitle.setText(kmmc + "历次测验趋势分析");
		} else {
			toolbarTitle.setText("历次测验趋势分析");
		}
		toolbarLeftBtn.setVisibility(View.VISIBLE);
		stDao = new EASubjectTendencyDao(this);
		// The request is sent only when a subject id exists. Otherwise the no-data state is shown
		// at once and no callback will arrive.
		if (kmid != null) {
			stDao.getESTestTendencyBySubject(kmid);
		} else {
			showProgress(false);
			layoutRefreshing.setVisibility(View.GONE);
			layoutNodata.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.toolbar_leftbtn)
	void onClickToolbarLeft() {
		finish();
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		if (requestCode == 1) {
			// Five conditions each mean no data: a null name, a null x list, a null y list, an
			// empty x list or an empty y list. Null checks come first so that size() is never
			// called on null.
			if (stDao.getKmmc() == null || stDao.getxValues() == null
					|| stDao.getyValues() == null
					|| stDao.getxValues().size() == 0
					|| stDao.getyValues().size() == 0) {
				showProgress(false);
				layoutRefreshing.setVisibility(View.GONE);
				layoutNodata.setVisibility(View.VISIBLE);
			} else {
				// The label text uses the subject name returned by the DAO, not the name from the
				// intent.
				mSaTendencyXkname.setText(stDao.getKmmc() + "成绩");
				// The line uses the first colour of the shared palette, with the DAO's x values as
				// the axis and its y values as the scores.
				myLineChart.setEALineChartData(Colors.colors[0],
						stDao.getxValues(), stDao.getyValues());
				// The chart is refreshed only after new data has been set. The no-data branch
				// leaves the chart untouched.
				mSaTendencyLineChart.notifyDataSetChanged();
				showProgress(false);
				layoutRefreshing.setVisibility(View.GONE);
				layoutNodata.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onRequestFaild(String errorNo, String errorMessage) {
		// A failure shows the same state as empty data.
		showProgress(false);
		layoutRefreshing.setVisibility(View.GONE);
		layoutNodata.setVisibility(View.VISIBLE);
	}

	/**
	 * A missing connection is ignored, so the progress indicator is left as it is.
	 */
	@Override
	public void onNoConnect() {

	}
}

/*
 * Shows a paged list of common questions of one type, taken from the questype extra. onCreate
 * binds the views, shows the progress indicator and asks CommonQuestionDao for page 1.
 * Pull-to-refresh starts again at page 1, and load-more asks for the next page. The reply arrives
 * in onRequestSuccess with request code 1, which either shows the no-data retry panel or hands the
 * rows to initArray. The shared page field tells that callback whether a reply belongs to a first
 * load or to a later page.
 */
package cn.com.valvovel.par.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.settings.adapter.CommonQuestionAdapter;
import cn.com.valvovel.par.settings.dao.CommonQuestionDao;
import cn.com.valvovel.par.utils.custom.listview.interf.OnRefreshListener;
import cn.com.valvovel.par.utils.custom.listview.view.NewRefreshListView;

import java.util.List;
import java.util.Map;

public class CommonQuestionActivity extends MyBaseActivity {
	@Bind(R.id.toolbar_leftbtn)
	ImageView toolbarLeftBtn;
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;

	@Bind(R.id.view_no_data_refreshable)
	LinearLayout layoutNodataCanRefresh;
	@Bind(R.id.view_refreshing)
	LinearLayout layoutRefreshing;



	@Bind(R.id.common_question_listview)
	NewRefreshListView commonQuestionList;
	/**
	 * Holds only the rows of the latest reply; initArray gives them to a new adapter on page 1 and
	 * appends them on later pages.
	 */
	private List<Map<String, String>> questionList;
	private CommonQuestionAdapter adapter;

	// dao
	private CommonQuestionDao commonQuestionDao;

	/**
	 * One-based number of the page last requested, for example 3 after two load-mores.
	 */
	private int page;// 当前页

	private String questype;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stu_common_question_activity);
		ButterKnife.bind(this);
		commonQuestionDao = new CommonQuestionDao(this);
		showProgress(true);
		// 接收传递过来的参数
		Intent intent = this.getIntent();
		// A missing extra becomes an empty string, and that empty type is still sent to the dao.
		questype = intent.hasExtra("questype") ? intent.getStringExtra("questype") : "";

		initView();
		loadview();

		commonQuestionList.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadview();
			}

			@Override
			public void onLoadMoring() {
				addMore();
			}
		});
	}

	/**
	 * 初始化界面
	 */

	private void initView() {
		toolbarTitle.setText(R.string.commonQuestion);
		toolbarLeftBtn.setVisibility(View.VISIBLE);
	}

	/**
	 * Resets to page 1, so the reply replaces the adapter instead of appending to it.
	 */
	private void loadview() {
		// 0-19,20-39........
		page = 1;
		commonQuestionDao.getQuestions(page, questype);
	}

	/**
	 * Advances page before sending the request, so the callback sees the page it asked for; a
	 * failed reply steps it back.
	 */
	private void addMore() {
		page = page + 1;
		commonQuestionDao.getQuestions(page, questype);
	}

	@OnClick({ R.id.view_no_data_refreshable})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_no_data_refreshable:
			// Shows the refreshing panel while the retry runs; initArray or the failure branch
			// hides it again.
			layoutRefreshing.setVisibility(View.VISIBLE);
			loadview();
			break;
		default:
			break;
		}

	}

	@OnClick(R.id.toolbar_leftbtn)
	void onClickToolbarLeft(){finish();};

	// 按返回键时销毁这个activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);

		if (requestCode == 1) {
			// Only status "0" counts as success; any other status on page 1 falls through to the
			// no-data retry panel.
			if (commonQuestionDao.getStatus().equals("0")) {
				questionList = commonQuestionDao.getData();
				if (questionList == null || questionList.size() == 0) {
					// An empty first page shows the tappable no-data panel. An empty later page
					// only ends the load and turns off load-more.
					if (page == 1) {
						showProgress(false);
						layoutRefreshing.setVisibility(View.GONE);
						layoutNodataCanRefresh.setVisibility(View.VISIBLE);
					} else {
						commonQuestionList.onRefreshFinish();
						commonQuestionList.setShowLoadMoving(false);
					}
				} else {
					initArray();
				}
			} else if (page > 1) {
				// A failed later page keeps the loaded rows; the next load-more asks for it again.
				page = page - 1;
				commonQuestionList.onRefreshFinish();
			} else {
				showProgress(false);
				layoutRefreshing.setVisibility(View.GONE);
				layoutNodataCanRefresh.setVisibility(View.VISIBLE);
			}
		}
	}

	public void initArray() {

		// A first page builds a fresh adapter, which drops any rows that were shown before a
		// refresh.
		if (page == 1) {
			adapter = new CommonQuestionAdapter(this, questionList);
			// 20 or more rows means the page was full and more may exist, so load-more is shown.
			// Fewer rows, such as 12, hide it.
			if (questionList.size() > 19) {
				adapter.notifyDataSetChanged();
				commonQuestionList.onRefreshFinish();
				commonQuestionList.setShowLoadMoving(true);
			} else
			{
				adapter.notifyDataSetChanged();
				commonQuestionList.onRefreshFinish();
				commonQuestionList.setShowLoadMoving(false);
			}
			commonQuestionList.setAdapter(adapter);

		} else {
			// Later pages use the same full-page test: 20 rows keep load-more on, and 19 or fewer
			// switch it off.
			if (questionList.size() < 20) {
				adapter.notifyDataSetChanged();
				commonQuestionList.onRefreshFinish();
				commonQuestionList.setShowLoadMoving(false);
			} else {
				adapter.notifyDataSetChanged();
				commonQuestionList.onRefreshFinish();
				commonQuestionList.setShowLoadMoving(true);
			}

			adapter.addItem(questionList);
		}
		// Runs after both branches. It refreshes the list, ends the refresh state and hides the
		// progress, refreshing and no-data panels.
		adapter.notifyDataSetChanged();
		commonQuestionList.onRefreshFinish();
		showProgress(false);
		layoutRefreshing.setVisibility(View.GONE);
		layoutNodataCanRefresh.setVisibility(View.GONE);
	}

}

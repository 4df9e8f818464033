/*
 * Lists a child's homework for parental signing in a pull-to-refresh list, loaded 10 rows per
 * page. `onCreate` reads the child's class id from preferences, sets the no-class notice, and
 * requests page 1. The field `page` is shared: pull-refresh and the no-data tap reset it to 1,
 * load-more increments it, and a failed later page decrements it back. A successful response goes
 * through `dealData`, which replaces the adapter on page 1 and appends on later pages. Results
 * from a child screen can remove a row through `onFragmentResult`.
 */
package cn.com.valvovel.par.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.adapter.AcademicHomeworkAdapter;
import cn.com.valvovel.par.academic.dao.AcademicDao;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.custom.listview.interf.OnRefreshListener;
import cn.com.valvovel.par.utils.custom.listview.view.NewRefreshListView;
import cn.com.valvovel.par.utils.listener.onFragmentResultListener;

import com.talroro.arad.Arad;

import java.util.ArrayList;
import java.util.Map;

public class ExerSignActivity extends MyBaseActivity implements onFragmentResultListener{

	@Bind(R.id.pre_acadmicelist)
	NewRefreshListView lvPre;
	@Bind(R.id.toolbar_title)
	TextView title;
	@Bind(R.id.notice_noclass)
	TextView notice_noclass;
	@Bind(R.id.tv_refreshable_no_data)
	TextView child_no_class;
	@Bind(R.id.go_gone1)
	TextView go_gone1;
	@Bind(R.id.go_gone2)
	TextView go_gone2;

	@Bind(R.id.view_no_data_refreshable)
	LinearLayout layoutNodata;
	@Bind(R.id.view_refreshing)
	LinearLayout layoutRefreshing;

	private AcademicDao dao;
	private AcademicHomeworkAdapter adapter;
	private ArrayList<Map<String, Object>> appendPreList = new ArrayList<Map<String, Object>>();
	private int page;
	private String childClassId;
	/**
	 * The value is passed unchanged to every `getHomeworkList` call.
	 */
	private String xkid="-1";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.par_acadmic_pre);
		ButterKnife.bind(this);
		dao = new AcademicDao(this);
		title.setText("作业签字");
		lvPre.setShowLoadMoving(true);
		showProgress(true);
		page = 1;
		// The key is per user: `child_class_id` followed by the stored uid.
		childClassId = Arad.preferences
				.getString("child_class_id" + Arad.preferences.getString("uid"));
		// A class id of `-1` shows the notice and hides the tap hint. Data is still requested at
		// the end of `onCreate` in either case.
		if (childClassId.equals("-1")) {
			child_no_class.setVisibility(View.GONE);
			go_gone1.setVisibility(View.GONE);
			go_gone2.setVisibility(View.GONE);
			notice_noclass.setVisibility(View.VISIBLE);
			notice_noclass.setText("您的孩子尚未分班，分班后请重新登录！");
		} else {
			notice_noclass.setVisibility(View.GONE);
			go_gone1.setVisibility(View.VISIBLE);
			child_no_class.setVisibility(View.VISIBLE);
			go_gone1.setText("点击");
			go_gone2.setVisibility(View.VISIBLE);
		}
		getData();

		lvPre.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				getData();
			}

			@Override
			public void onLoadMoring() {
				// Load-more asks for the next page, and `dealData` appends its rows.
				page++;
				getData();
			}
		});

	}

	@OnClick(R.id.toolbar_leftbtn)
	void close() {
		finish();
	}

	@OnClick(R.id.view_no_data_refreshable)
	void setRefresh() {
		showProgress(true);
		page = 1;
		getData();
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		showProgress(false);
		// Only a response with request code 2 and status 0 counts as list data; anything else shows the
		// empty view.
		if (requestCode == 2 && dao.getStatus() == 0) {
			dealData();
		} else {
			showNoData();
		}
	}

	@Override
	public void onRequestFaild(String error_code, String error_msg) {
		// The refresh indicator is stopped on failure whichever page was asked for.
		lvPre.onRefreshFinish();
		if (page > 1) {
			// A failed later page keeps the rows shown, and the next load-more asks for it again.
			page--;
		} else {
			layoutNodata.setVisibility(View.VISIBLE);
		}
		showProgress(false);
		layoutRefreshing.setVisibility(View.GONE);
	}

	@Override
	public void onNoConnect() {
		// No connection is handled the same way as a failed request.
		lvPre.onRefreshFinish();
		if (page > 1) {
			// A failed later page keeps the rows shown, and the next load-more asks for it again.
			page--;
		} else {
			layoutNodata.setVisibility(View.VISIBLE);
		}
		showProgress(false);
		layoutRefreshing.setVisibility(View.GONE);
	}

	private void dealData() {
		// An empty response on page 1 shows the no-data view. On a later page it only turns off
		// load-more, keeping the rows already shown.
		if (dao.getPreCouseInfo().size() != 0) {
			if (page == 1) {
				// A full page of 10 rows means more may exist. For example, page 1 with 10 rows
				// keeps load-more on, and page 2 with 4 rows turns it off.
				if (dao.getPreCouseInfo().size() > 9) {
					lvPre.setShowLoadMoving(true);
				} else {
					lvPre.setShowLoadMoving(false);
				}
				// Page 1 discards earlier rows by building a new adapter (mode 2) on the fresh
				// list. Later pages reuse that adapter.
				appendPreList = dao.getPreCouseInfo();
				adapter = new AcademicHomeworkAdapter(ExerSignActivity.this,
						appendPreList,2);
				lvPre.setAdapter(adapter);
			} else {
				if (dao.getPreCouseInfo().size() < 10) {
					lvPre.setShowLoadMoving(false);
				} else {
					lvPre.setShowLoadMoving(true);
				}
				appendPreList = dao.getPreCouseInfo();
				adapter.addItem(appendPreList);
			}
			adapter.notifyDataSetChanged();
			lvPre.setVisibility(View.VISIBLE);
			hideLoading();
			lvPre.onRefreshFinish();
		} else {
			if (page == 1) {
				showNoData();
			} else {
				lvPre.setShowLoadMoving(false);
				lvPre.onRefreshFinish();
			}
		}
	}

	private void getData() {
		// The child uid key is `child_uid` plus the stored uid. The page size of 10 matches the
		// thresholds in `dealData`, and the trailing 1 and 0 are passed unchanged.
		dao.getHomeworkList(Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")),
				childClassId, xkid, page, 10,1,0);

	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		// A position of -1 (no data or extra absent) means nothing to remove. Removing the last item switches
		// to the no-data view.
		final int pos = data == null ? -1 : data.getIntExtra("position", -1);
		if (pos != (-1)) {
			adapter.removeItem(pos);
			if(adapter.getCount()==0){
			   showNoData();
		    }
		}
	}

	/**
	 * The no-data layout is hidden here once rows are shown; `showNoData` below differs only by
	 * making it visible.
	 */
	private void hideLoading() {
		showProgress(false);
		layoutRefreshing.setVisibility(View.GONE);
		layoutNodata.setVisibility(View.GONE);
	}

	private void showNoData() {
		showProgress(false);
		layoutRefreshing.setVisibility(View.GONE);
		layoutNodata.setVisibility(View.VISIBLE);
	}

}

/*
 * Lists score trends for every subject, one row per subject in a ListView. onCreate shows
 * progress, creates the DAO with this activity as its callback and starts the request, which takes
 * no arguments. When the DAO reports success, its subject name list and matching x and y value
 * lists go into an EATendencyAdapter for the list. An empty or null name list, or a failure, shows
 * the no-data panel instead.
 */
package cn.com.valvovel.par.examanalysis.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.examanalysis.adapter.EATendencyAdapter;
import cn.com.valvovel.par.examanalysis.dao.EAUnifiedTendencyDao;
import cn.com.valvovel.par.home.MyBaseActivity;

import com.talroro.arad.http.INetResult;

public class EAUnifiedTendencyActivity extends MyBaseActivity implements
		INetResult {

	@Bind(R.id.sa_tendency_listview)
	ListView mSaTendencyListview;
	@Bind(R.id.view_no_data)
	LinearLayout layoutNodata;
	@Bind(R.id.view_refreshing)
	LinearLayout layoutRefreshing;
	@Bind(R.id.toolbar_leftbtn)
	ImageView toolbarLeftBtn;
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	private EAUnifiedTendencyDao utDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parent_ea_unified_tendency_activity);
		ButterKnife.bind(this);
		showProgress(true);
		utDao = new EAUnifiedTendencyDao(this);
		// The request starts before the toolbar is set up. The result only arrives later through
		// the callbacks, so this order does not matter.
		utDao.getESTendency();
		toolbarTitle.setText("历次测验趋势分析");
		toolbarLeftBtn.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.toolbar_leftbtn)
	void onClickToolbarLeft() {
		finish();
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		// Results for request codes other than 1 are ignored.
		if (requestCode == 1) {
			utDao.getXknameList();
			// The subject name list decides whether there is data at all. The x and y lists are
			// not checked separately.
			if (utDao.getXknameList() == null
					|| utDao.getXknameList().size() == 0) {
				showProgress(false);
				layoutRefreshing.setVisibility(View.GONE);
				layoutNodata.setVisibility(View.VISIBLE);
			} else {
				// A new adapter is made for each successful result. It receives three lists that
				// line up by subject.
				EATendencyAdapter tendencyAdapter = new EATendencyAdapter(this,
						utDao.getXknameList(), utDao.getxValList(),
						utDao.getyValList());
				mSaTendencyListview.setAdapter(tendencyAdapter);
				// This call runs right after setAdapter, which has already handed the full data to
				// the list.
				tendencyAdapter.notifyDataSetChanged();
				showProgress(false);
				layoutRefreshing.setVisibility(View.GONE);
				layoutNodata.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onRequestFaild(String errorNo, String errorMessage) {
		// Failure is handled the same way as an empty result.
		showProgress(false);
		layoutRefreshing.setVisibility(View.GONE);
		layoutNodata.setVisibility(View.VISIBLE);
	}

	@Override
	public void onNoConnect() {
	}

	/**
	 * This override only passes the key event on to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}

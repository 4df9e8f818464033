/*
 * Shows one common question. Its title comes straight from the intent, and CommonQuestionDetailDao
 * fetches its body using the qid extra. onCreate binds the toolbar, shows the progress indicator
 * and sends the request. onRequestSuccess with code 1 renders the returned HTML, or shows the
 * dao's info text in a dialog.
 */
package cn.com.valvovel.par.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.settings.dao.CommonQuestionDetailDao;

public class CommonQuestionDetailActivity extends MyBaseActivity implements
		View.OnClickListener {
	@Bind(R.id.toolbar_leftbtn)
	ImageView toolbarLeftBtn;
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;

	/**
	 * Looked up by hand in onCreate after setContentView, not bound by ButterKnife.
	 */
	TextView qTitle;
	TextView qDetail;

	// dao
	private CommonQuestionDetailDao commonQuestionDetailDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stu_common_question_detail_activity);
		ButterKnife.bind(this);
		commonQuestionDetailDao = new CommonQuestionDetailDao(this);
		showProgress(true);
		initView();

		qTitle = (TextView) findViewById(R.id.question_title);
		qDetail = (TextView) findViewById(R.id.question_detail);
		// 接收传递过来的参数
		Intent intent = this.getIntent();
		// A missing extra becomes an empty string.
		String qid = intent.hasExtra("qid") ? intent.getStringExtra("qid") : "";
		String title = intent.hasExtra("title") ? intent
				.getStringExtra("title") : "";

		qTitle.setText(title);
		// Without a qid no request is sent, and only the title from the intent is shown.
		if (!qid.equals("")) {
			commonQuestionDetailDao.getQuestionDetail(qid);
		}

	}

	/**
	 * 初始化界面
	 */

	private void initView() {
		toolbarTitle.setText("问题详情");
		toolbarLeftBtn.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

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
			if (commonQuestionDetailDao.getStatus().equals("0")) {
				// An empty or null body becomes an empty string before it reaches Html.fromHtml.
				// The body is parsed as HTML, so any tags in it display as formatting.
				String qd = !TextUtils.isEmpty(commonQuestionDetailDao.getData()) ? commonQuestionDetailDao
						.getData() : "";
				qDetail.setText((Html.fromHtml(qd)));
			} else {
				showCustomDialog(R.string.note,
						commonQuestionDetailDao.getInfo());

			}
			// Runs after both success and failure to hide the progress indicator.
			showProgress(false);

		}

	}

}

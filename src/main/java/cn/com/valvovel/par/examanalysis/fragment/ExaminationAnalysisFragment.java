/*
 * Shows the exam-analysis screen, with a toolbar, a trend button and two tabs (single-subject
 * tests and unified exams) whose pages are child fragments in one container. `onCreate`View binds
 * the views and selects tab 0. Each tab click goes through `setTabSelection` and then records
 * `curPosition`, which `goTendency` reads to choose the trend activity to open. Child fragments
 * are created lazily on first selection and afterwards only hidden or shown, so each keeps its
 * state while the user switches tabs.
 */
package cn.com.valvovel.par.examanalysis.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.examanalysis.activity.EASubjectTendencyActivity;
import cn.com.valvovel.par.examanalysis.activity.EAUnifiedTendencyActivity;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.base.BaseFragment;

import org.apache.http.message.BasicNameValuePair;

/**
 * 成绩分析的主界面
 */
public class ExaminationAnalysisFragment extends BaseFragment {
	/** 单科测试 */
	@Bind(R.id.btn_Subject_tests)
	View btnSubjectTest;
	/** 统考 */
	@Bind(R.id.btn_unified_test)
	View btnUnifiedTest;
	/** 返回（该布局下幺有返回） */
	@Bind(R.id.btn_goback)
	Button btnGoback;
	/** 走势 */
	@Bind(R.id.btn_statistics_tendency)
	Button btnTendency;
	/** 头部标题 */
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;

	/** 当前选中的Tab位置 */
	private int curPosition;
	private FragmentManager fragmentManager;

	private EASubjectExamFragment subjectTestFragment;
	private EAUnifiedExamFragment unifiedTestFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The child manager must be set before `setTabSelection` runs below, because every tab
		// switch opens a transaction on it.
		fragmentManager = getChildFragmentManager();

		View view = inflater.inflate(R.layout.par_fragment_examination_analysis, container, false);
		// Binding must come before the toolbar and button calls below, since the fields are null
		// until bound.
		ButterKnife.bind(this, view);

		toolbarTitle.setText("测验分析");

		btnGoback.setVisibility(View.GONE);
		btnTendency.setVisibility(View.VISIBLE);

		// On the first call, neither child exists yet, so the subject fragment is created and
		// added to the container.
		setTabSelection(0);
		curPosition = 0;

		return view;
	}

	/**
	 * 处理走势点击事件
	 */
	@OnClick(R.id.btn_statistics_tendency)
	void goTendency() {
		if (curPosition == 0) {// 表示单科测试走势
			// Tab 0 opens the subject trend page and passes the current static `KMID`/`KMMC`
			// values of `EASubjectExamFragment` as `kmid`/`kmmc`. These are read at click time, so
			// they follow whatever that fragment last stored.
			IntentUtil.start_activity(getActivity(), EASubjectTendencyActivity.class,new BasicNameValuePair("kmid", EASubjectExamFragment.KMID),
					new BasicNameValuePair("kmmc", EASubjectExamFragment.KMMC));
		} else {// 统考
			// Any position other than 0 opens the unified trend page with no extras.
			IntentUtil.start_activity(getActivity(), EAUnifiedTendencyActivity.class);
		}
	}

	/**
	 * 处理单科测试点击事件
	 */
	@OnClick(R.id.btn_Subject_tests)
	void goSubjectTest() {

		setTabSelection(0);
		curPosition = 0;
	}

	/**
	 * 处理统考测试点击事件
	 */
	@OnClick(R.id.btn_unified_test)
	void goUnifiedTest() {
		// `curPosition` is updated only after the tab has switched, so `goTendency` always matches
		// the visible tab.
		setTabSelection(1);
		curPosition = 1;
	}

	/**
	 * 设置当前选中项
	 */
	private void setTabSelection(int tabIndex) {
		// Both tab backgrounds are reset first, so only the tab chosen below ends up with the
		// pressed background.
		clearTabSelection();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Every existing child is hidden before one is added or shown. For example, choosing tab 1
		// for the first time hides the subject fragment and adds the unified one. An index other
		// than 0 or 1 leaves both hidden.
		hideFragments(transaction);
		switch (tabIndex) {
		case 0:// 单科测试
			btnSubjectTest.setBackgroundResource(R.drawable.tabhost_left_tab_press_bg);
			if (null == subjectTestFragment) {
				subjectTestFragment = new EASubjectExamFragment();
				subjectTestFragment.setArguments(new Bundle());
				// The reference is kept in the field, so later selections reach the `else` branch
				// and only `show` it again.
				transaction.add(R.id.parent_examination_analysis_content, subjectTestFragment);
			} else {
				transaction.show(subjectTestFragment);
			}
			break;
		case 1:// 统考
			btnUnifiedTest.setBackgroundResource(R.drawable.tabhost_right_tab_press_bg);
			if (null == unifiedTestFragment) {
				unifiedTestFragment = new EAUnifiedExamFragment();
				transaction.add(R.id.parent_examination_analysis_content, unifiedTestFragment);
			} else {
				transaction.show(unifiedTestFragment);
			}
			break;
		}
		// `commitAllowingStateLoss` commits even after the host's state has been saved, where a
		// plain `commit` would throw.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 清除掉所有Tab的选中状态。
	 */
	private void clearTabSelection() {
		btnSubjectTest.setBackgroundResource(R.drawable.tabhost_left_tab_normal_bg);
		btnUnifiedTest.setBackgroundResource(R.drawable.tabhost_right_tab_normal_bg);
	}

	/**
	 * 隐藏所有已创建的Fragment。
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	protected void hideFragments(FragmentTransaction transaction) {

		// The null checks are needed because a tab's fragment does not exist until that tab is
		// first selected.
		if (null != subjectTestFragment) {
			transaction.hide(subjectTestFragment);
		}
		if (null != unifiedTestFragment) {
			transaction.hide(unifiedTestFragment);
		}

	}
}

/*
 * Hosts two exam analysis tabs, subject tests and unified tests, as fragments in one container,
 * and opens a tendency screen for whichever tab is current. onCreate binds the views, sets up the
 * toolbar and picks the starting tab from the "from" extra. The tab buttons call setTabSelection,
 * which hides every existing fragment, then either creates the chosen one on first use or shows it
 * again, and commits. curPosition records the current tab and is what goTendency reads.
 */
package cn.com.valvovel.par.examanalysis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.examanalysis.fragment.EASubjectExamFragment;
import cn.com.valvovel.par.examanalysis.fragment.EAUnifiedExamFragment;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.IntentUtil;

import org.apache.http.message.BasicNameValuePair;

public class EADetailActivity extends MyBaseActivity {

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_rightbtn)
    ImageView btnTendency;
    @Bind(R.id.btn_Subject_tests)
    View btnSubjectTest;
    @Bind(R.id.btn_unified_test)
    View btnUnifiedTest;

    private FragmentManager fragmentManager;
    private EASubjectExamFragment subjectTestFragment; // 科目测试页Fragment
    private EAUnifiedExamFragment unifiedTestFragment; // 统考测试页Fragment
    private String kmid;
    private String from;
    /**
     * 0 means the subject tab and 1 the unified tab. Each tab click updates it together with the
     * visible fragment.
     */
    private int curPosition; //当前item

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.par_fragment_examination_analysis);
        fragmentManager = getSupportFragmentManager();
        ButterKnife.bind(this);

        toolbarTitle.setText("测验分析");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        btnTendency.setImageResource(R.drawable.button_statistics_tendency);
        btnTendency.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        // A "from" of "1" opens the unified tab without reading kmid, so kmid stays null. Any
        // other value reads kmid and opens the subject tab.
        if (from.equals("1")) {
            curPosition = 1;
            setTabSelection(curPosition);
        } else {
            kmid = intent.getStringExtra("kmid");
            curPosition = 0;
            setTabSelection(curPosition);
        }

    }

    @OnClick(R.id.toolbar_rightbtn)
    void goTendency() {
        // The subject tendency screen takes kmid and kmmc from static fields of
        // EASubjectExamFragment, not from this activity's kmid.
        if (curPosition == 0) {
            IntentUtil.start_activity(EADetailActivity.this, EASubjectTendencyActivity.class,
                    new BasicNameValuePair("kmid", EASubjectExamFragment.KMID),
                    new BasicNameValuePair("kmmc", EASubjectExamFragment.KMMC)) ;
        } else {
            IntentUtil.start_activity(EADetailActivity.this, EAUnifiedTendencyActivity.class);
        }
    }

    @OnClick(R.id.btn_Subject_tests)
    void goSubjectTest() {
        setTabSelection(0);
        curPosition = 0;
    }

    @OnClick(R.id.btn_unified_test)
    void goUnifiedTest() {
        setTabSelection(1);
        curPosition = 1;
    }

    @Override
    public boolean setupToolBarRightButton(ImageView imageView) {
        return true;
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     *            每个tab页对应的下标。0表示科目测试，1表示统考测试。
     */
    private void setTabSelection(int index) {
        // 每次选中之前先清除掉上次的选中状态
        clearTabSelection();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示到界面上的情况
        hideFragments(transaction);
        // An index other than 0 or 1 leaves every fragment hidden and both buttons on their normal
        // background.
        switch (index) {
            case 0:
                // 选中科目测试tab时，改变按钮背景
                btnSubjectTest.setBackgroundResource(R.drawable.tabhost_left_tab_press_bg);
                // Fragments are created once and afterwards only hidden or shown, so each keeps
                // its state across tab switches. kmid is copied into the arguments only at this
                // first creation, so on the from "1" path a later switch to this tab passes null.
                if (subjectTestFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("kmid", kmid);
                    subjectTestFragment = new EASubjectExamFragment();
                    subjectTestFragment.setArguments(bundle);
                    transaction.add(R.id.parent_examination_analysis_content, subjectTestFragment);
                } else {
                    transaction.show(subjectTestFragment);
                }
                break;
            case 1:
                // 选中统考测试tab时，改变按钮背景
                btnUnifiedTest.setBackgroundResource(R.drawable.tabhost_right_tab_press_bg);
                if (unifiedTestFragment == null) {
                    // 如果unifiedTestFragment为空，则创建一个并添加到界面上
                    unifiedTestFragment = new EAUnifiedExamFragment();
                    transaction.add(R.id.parent_examination_analysis_content, unifiedTestFragment);
                } else {
                    // 如果unifiedTestFragment不为空，则直接将它显示出来
                    transaction.show(unifiedTestFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go ahead even after the activity state has been
        // saved, in which case this change may not be restored with that state.
        transaction.commitAllowingStateLoss();
    }

    private void clearTabSelection() {
        btnSubjectTest.setBackgroundResource(R.drawable.tabhost_left_tab_normal_bg);
        btnUnifiedTest.setBackgroundResource(R.drawable.tabhost_right_tab_normal_bg);
    }

    /**
     * 将所有的Fragment都置为隐藏状态
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    protected void hideFragments(FragmentTransaction transaction) {
        if (subjectTestFragment != null) {
            transaction.hide(subjectTestFragment);
        }
        if (unifiedTestFragment != null) {
            transaction.hide(unifiedTestFragment);
        }
    }

    /**
     * Removes both fragments and clears the references, so the next setTabSelection builds a fresh
     * fragment with current arguments instead of showing the old one.
     */
    protected void removedFragments(FragmentTransaction transaction) {
        if (subjectTestFragment != null) {
            transaction.remove(subjectTestFragment);
            subjectTestFragment = null;
        }
        if (unifiedTestFragment != null) {
            transaction.remove(unifiedTestFragment);
            unifiedTestFragment = null;
        }
    }

    @OnClick(R.id.toolbar_leftbtn)
    void onClickToolbarLeft() {
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Hosts a two-tab screen that puts either the service list or the user's orders into the
 * pay_main_content container. onCreate binds the views and picks the starting tab: 0, or 1 when
 * the launching intent has pay_success set to "1". onResume then applies that tab through
 * setTabSelection, so the tab is rebuilt on every resume. setTabSelection resets both tab
 * backgrounds and removes each held fragment in one transaction. It then adds a new fragment for
 * the chosen index. The field current carries the chosen index between button taps and later
 * resumes.
 */
package cn.com.valvovel.par.payservice.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.payservice.fragment.PayMyOrdersFragment;
import cn.com.valvovel.par.payservice.fragment.PayServiceListFragment;

public class PayMainActivity extends MyBaseActivity {


    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.btn_pay_service_list)
    View btnServiceList;
    @Bind(R.id.btn_pay_my_orders)
    View btnMyOrders;
    /**
     * 用于对Fragment执行操作的事务
     */
    private FragmentTransaction transaction;
    /**
     * Each holds the fragment that is currently added for its tab, or null once removedFragments
     * has queued it for removal.
     */
    PayServiceListFragment payServiceListFragment;
    PayMyOrdersFragment payMyOrdersFragment;

    private FragmentManager fragmentManager;
    /**
     * Tab index: 0 is the service list and 1 is my orders. Tab buttons and onCreate write it, and
     * onResume reads it.
     */
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_main_activity);
        fragmentManager = getSupportFragmentManager();
        // After recreation the restored fragment is taken back, so removedFragments removes it.
        Fragment restored = fragmentManager.findFragmentById(R.id.pay_main_content);
        if (restored instanceof PayServiceListFragment) payServiceListFragment = (PayServiceListFragment) restored;
        if (restored instanceof PayMyOrdersFragment) payMyOrdersFragment = (PayMyOrdersFragment) restored;
        // 初始化layout元素
        ButterKnife.bind(this);
        // A provisional title; setTabSelection sets the title again for the chosen tab when
        // onResume runs.
        toolbarTitle.setText("服务项目");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        // Defaults to the service list. For example, an intent with pay_success "1" leaves current
        // at 1, so the first onResume shows my orders.
        current = 0;
        // Coming back from a payment opens my orders.
        if ("1".equals(getIntent().getStringExtra("pay_success"))) current = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every later return to this screen, so the current tab's
        // fragment is replaced each time the activity resumes.
        setTabSelection(current);
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close() {
        finish();
    }

    @OnClick(R.id.btn_pay_service_list)
    void goServiceList() {
        setTabSelection(0);
    }

    @OnClick(R.id.btn_pay_my_orders)
    void goMyOrders() {
        setTabSelection(1);
    }


    /**
     * The order matters: backgrounds are cleared before one is highlighted, and old fragments are
     * removed in the same transaction that adds the new one, so only one fragment is committed in
     * the container. For an index other than 0 or 1, everything is cleared, nothing is added, and
     * current keeps its old value.
     */
    private void setTabSelection(int index) {
        // 每次选中之前先清除掉上次的选中状态
        clearTabSelection();
        // 开启一个Fragment事务
        transaction = fragmentManager.beginTransaction();
        // 先移除掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        removedFragments(transaction);
        switch (index) {
            case 0:
                current = 0;
                toolbarTitle.setText("服务项目");
                btnServiceList.setBackgroundResource(R.drawable.tabhost_left_tab_press_bg);
                if (payServiceListFragment == null) {
                    // 如果PayServiceListFragment为空，则创建一个并添加到界面上
                    payServiceListFragment = new PayServiceListFragment();
                    // The fragment is added to the same container that onCreate searched after
                    // recreation.
                    transaction.add(R.id.pay_main_content, payServiceListFragment);
                } else {
                    // 如果PayServiceListFragment不为空，则直接显示
                    transaction.show(payServiceListFragment);
                }
                break;
            case 1:
                current = 1;
                toolbarTitle.setText("我的订单");
                btnMyOrders.setBackgroundResource(R.drawable.tabhost_right_tab_press_bg);
                if (payMyOrdersFragment == null) {
                    // 如果PayMyOrdersFragment为空，则创建一个并添加到界面上
                    payMyOrdersFragment = new PayMyOrdersFragment();
                    transaction.add(R.id.pay_main_content, payMyOrdersFragment);
                } else {
                    // 如果PayMyOrdersFragment不为空，则直接显示
                    transaction.show(payMyOrdersFragment);
                }
                break;
        }
        // This commit is allowed even after the activity state has been saved, for example when a
        // tab is chosen late; in that case the change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Puts both tab buttons back to their normal drawables. setTabSelection then highlights only
     * the selected one.
     */
    private void clearTabSelection() {
        btnServiceList.setBackgroundResource(R.drawable.tabhost_left_tab_normal_bg);
        btnMyOrders.setBackgroundResource(R.drawable.tabhost_right_tab_normal_bg);
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */

    protected void hideFragments(FragmentTransaction transaction) {
        if (payServiceListFragment != null) {
            transaction.hide(payServiceListFragment);
        }
        if (payMyOrdersFragment != null) {
            transaction.hide(payMyOrdersFragment);
        }
    }

    /**
     * Nulls each field after queueing its removal, so the next selection creates a fresh fragment.
     * The removal itself happens only when the caller commits the transaction.
     */
    protected void removedFragments(FragmentTransaction transaction) {
        if (payServiceListFragment != null) {
            transaction.remove(payServiceListFragment);
            payServiceListFragment = null;
        }
        if (payMyOrdersFragment != null) {
            transaction.remove(payMyOrdersFragment);
            payMyOrdersFragment = null;
        }
    }
}

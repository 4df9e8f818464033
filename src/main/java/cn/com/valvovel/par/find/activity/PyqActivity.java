/*
 * Hosts a FriendsFragment under the toolbar. onCreate sets the title, shows the back button and
 * places the fragment into R.id.content. When the fragment reports a result, showFindPage reveals
 * a view looked up by name and hides the container. The back button just finishes the activity.
 */
package cn.com.valvovel.par.find.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;

import com.talroro.arad.base.BaseActivity;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.fragments.FriendsFragment;

/**
 * 朋友圈详情
 */
public class PyqActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeft;

    private FriendsFragment mFriendsFragment;

    @Override
    protected void onCreate(
        @Nullable
        Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.par_zhuguangti_detail_activity);
        ButterKnife.bind(this);
        title.setText("朋友圈");
        toolbarLeft.setVisibility(View.VISIBLE);

        if (null == mFriendsFragment) {
            mFriendsFragment = FriendsFragment.newFriendsFragment();
            mFriendsFragment.setOnResultListener(new Listeners.OnResultListener() {
                @Override
                public void onResult(int status) {
                    showFindPage();
                }
            });
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, mFriendsFragment);
        // commitAllowingStateLoss commits even after state has been saved, at the cost that this
        // transaction may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示发现页面
     */
    private void showFindPage() {
        // Ids are resolved by name at runtime, so both views must be in the current hierarchy when
        // the callback runs, or findViewById returns null.
        View findBaset = findViewById(ResFinder.getId("umeng_comm_find_baset"));
        findBaset.setVisibility(View.VISIBLE);

        View container = findViewById(ResFinder.getId("container"));
        container.setVisibility(View.GONE);
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close() {
        this.finish();
    }

}

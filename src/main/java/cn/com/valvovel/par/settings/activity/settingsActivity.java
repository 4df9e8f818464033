/*
 * Hosts the settings screen: it sets up the toolbar and adds a NewSettingsFragment into the
 * R.id.settings container. The toolbar back button and the hardware back key both call the
 * fragment's back before the activity ends. Activity results with RESULT_OK or code 104 are
 * forwarded to the fragment's onFragmentResult, and any other result is dropped.
 */
package cn.com.valvovel.par.settings.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.settings.fragment.NewSettingsFragment;

public class settingsActivity extends MyBaseActivity {

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    NewSettingsFragment newSettingsFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.par_setttings_activity);
        ButterKnife.bind(this);
        toolbarTitle.setText("设置");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        // The fragment is kept in a field so that close, onKeyDown and onActivityResult can all
        // reach the same instance.
        newSettingsFragment = new NewSettingsFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.settings, newSettingsFragment);
        transaction.commit();
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close() {
        // back runs before finish, so the fragment handles it while the activity is still alive.
        newSettingsFragment.back();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called, so only these two result codes reach the fragment. 104 matches the
        // code UserInfoActivity passes to setResult.
        if (resultCode == Activity.RESULT_OK) {
            newSettingsFragment.onFragmentResult(requestCode, resultCode, data);
        } else if (resultCode == 104) {
            newSettingsFragment.onFragmentResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The fragment is notified and the key is then handed to super for its normal
            // handling, so back still closes the screen.
            newSettingsFragment.back();
        }
        return super.onKeyDown(keyCode, event);
    }
}

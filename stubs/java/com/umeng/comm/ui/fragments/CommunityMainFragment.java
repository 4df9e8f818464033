// Stand-in for the umeng community home page (a plain support Fragment).
package com.umeng.comm.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.AbsLoginImpl;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;

/**
 * Shows the signed-in community user, or a sign-in entry that asks the login implementation in use
 * (LoginSDKManager) to sign a user in.
 */
public class CommunityMainFragment extends Fragment {
    private int backButtonVisibility = View.VISIBLE;
    private TextView userView;

    public void setBackButtonVisibility(int visibility) {
        backButtonVisibility = visibility;
    }

    /**
     * The view is built in code as a back entry and a user entry, in place of the community home
     * page and its feeds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(getActivity());
        back.setText("返回");
        back.setVisibility(backButtonVisibility);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        root.addView(back);
        userView = new TextView(getActivity());
        userView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbsLoginImpl login = LoginSDKManager.getInstance().getCurrentSDK();
                if (CommConfig.getConfig().loginedUser == null && login != null) {
                    login.login(getActivity(), new LoginListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onComplete(int code, CommUser user) {
                            if (code == 200) {
                                CommConfig.getConfig().loginedUser = user;
                                showUser();
                            }
                        }
                    });
                }
            }
        });
        root.addView(userView);
        showUser();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        CommUser user = CommConfig.getConfig().loginedUser;
        if (userView != null) {
            userView.setText(user == null ? "登录" : user.name);
        }
    }
}

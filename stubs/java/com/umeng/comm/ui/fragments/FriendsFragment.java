// Stand-in for the umeng community friends feed (a plain support Fragment).
package com.umeng.comm.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.utils.ResFinder;

/**
 * Holds the feed "container" and the hidden "umeng_comm_find_baset" page (ids from ResFinder); its find
 * entry reports to the result listener.
 */
public class FriendsFragment extends Fragment {
    /**
     * The views are built in code, with ids taken from ResFinder by name, instead of the library's
     * friends feed layout.
     */
    private Listeners.OnResultListener resultListener;

    public static FriendsFragment newFriendsFragment() {
        return new FriendsFragment();
    }

    public void setOnResultListener(Listeners.OnResultListener listener) {
        resultListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        LinearLayout feed = new LinearLayout(getActivity());
        feed.setId(ResFinder.getId("container"));
        feed.setOrientation(LinearLayout.VERTICAL);
        CommUser user = CommConfig.getConfig().loginedUser;
        TextView owner = new TextView(getActivity());
        owner.setText(user == null ? "" : user.name);
        feed.addView(owner);
        TextView find = new TextView(getActivity());
        find.setText("发现");
        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultListener != null) {
                    resultListener.onResult(0);
                }
            }
        });
        feed.addView(find);
        root.addView(feed);
        TextView findPage = new TextView(getActivity());
        findPage.setId(ResFinder.getId("umeng_comm_find_baset"));
        findPage.setText("发现");
        findPage.setVisibility(View.GONE);
        root.addView(findPage);
        return root;
    }
}

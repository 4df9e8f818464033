package com.talroro.arad.base;

import android.support.v4.app.Fragment;

import com.talroro.arad.http.INetResult;

/**
 * Base fragment: receives its DAOs' results (the defaults do nothing) and shows the progress
 * spinner of its host activity.
 */
public class BaseFragment extends Fragment implements INetResult {

    public void showProgress(boolean show) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress(show);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
    }

    @Override
    public void onNoConnect() {
    }
}

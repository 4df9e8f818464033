package com.talroro.arad.base;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

/**
 * Base activity of the framework: a support FragmentActivity with a blocking progress spinner
 * that its fragments share.
 */
public class BaseActivity extends FragmentActivity {

    private ProgressDialog progressDialog;

    /**
     * Shows or hides a spinner that blocks the screen until it is hidden. Repeated calls with the
     * same value change nothing.
     */
    public void showProgress(boolean show) {
        if (show) {
            if (isFinishing()) {
                return;
            }
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("加载中...");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        showProgress(false);
        super.onDestroy();
    }
}

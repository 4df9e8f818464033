package cn.com.valvovel.par.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.utils.Dialog;
import cn.com.valvovel.par.utils.listener.onFragmentResultListener;

import com.talroro.arad.base.BaseActivity;
import com.talroro.arad.http.INetResult;

/**
 * Base of the app's screens. It receives the results of the DAOs the screen creates with this
 * (the defaults do nothing), shows the app's dialogs, and hides the shared toolbar's right button
 * unless setupToolBarRightButton returns true.
 */
public class MyBaseActivity extends BaseActivity implements INetResult {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initToolBarRightButton();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initToolBarRightButton();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initToolBarRightButton();
    }

    private void initToolBarRightButton() {
        View rightButton = findViewById(R.id.toolbar_rightbtn);
        if (rightButton instanceof ImageView && !setupToolBarRightButton((ImageView) rightButton)) {
            rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * A screen that uses the toolbar's right button sets it up here and returns true; otherwise
     * the button is hidden.
     */
    public boolean setupToolBarRightButton(ImageView rightButton) {
        return false;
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

    /**
     * A screen that implements onFragmentResultListener gets every activity result there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this instanceof onFragmentResultListener) {
            ((onFragmentResultListener) this).onFragmentResult(requestCode, resultCode, data);
        }
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Closes the screen with the back transition.
     */
    public void defaultFinish() {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public void showCustomDialog(int titleId, String message) {
        Dialog.showCustomDialog(this, titleId, message);
    }

    public void showCustomDialog(int titleId, int messageId) {
        Dialog.showCustomDialog(this, titleId, messageId);
    }

    public void showCustomDialog(int titleId, String message, int positiveButtonText,
                                 DialogInterface.OnClickListener okClickListener) {
        Dialog.showCustomDialog(this, titleId, message, positiveButtonText, okClickListener);
    }

    public void showCustomDialog(int titleId, String message, int positiveButtonText,
                                 int negativeButtonText, DialogInterface.OnClickListener okClickListener,
                                 DialogInterface.OnClickListener cancelClickListener,
                                 DialogInterface.OnDismissListener dismissListener) {
        Dialog.showCustomDialog(this, titleId, message, positiveButtonText, negativeButtonText,
                okClickListener, cancelClickListener, dismissListener);
    }

    /**
     * A list dialog that cannot be cancelled; a click on an item goes to itemClickListener.
     */
    public void showCustomDialog(int titleId, ListAdapter adapter,
                                 DialogInterface.OnClickListener itemClickListener) {
        Dialog.showCustomDialog(this, titleId, adapter, itemClickListener);
    }

    public void showCustomDialogNotCancel(int titleId, String message, int positiveButtonText,
                                          DialogInterface.OnClickListener okClickListener,
                                          DialogInterface.OnKeyListener keyListener) {
        Dialog.showCustomDialogNotCancel(this, titleId, message, positiveButtonText,
                okClickListener, keyListener);
    }
}

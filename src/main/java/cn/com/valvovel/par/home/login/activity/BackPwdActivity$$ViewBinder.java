/*
 * Connects BackPwdActivity's five view fields to their layout ids, and wires the back button to
 * close() and the confirm button to sure(). bind must run after setContentView, because
 * findRequiredView fails when an id is not in the layout. unbind clears the fields afterwards.
 */
package cn.com.valvovel.par.home.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class BackPwdActivity$$ViewBinder<T extends BackPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeft' and method 'close'");
    target.toolbarLeft = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeft'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls close() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.new_password, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.new_password_again, "field 'newPasswordAgain'");
    target.newPasswordAgain = finder.castView(view, R.id.new_password_again, "field 'newPasswordAgain'");
    view = finder.findRequiredView(source, R.id.button_sure, "field 'buttonSure' and method 'sure'");
    target.buttonSure = finder.castView(view, R.id.button_sure, "field 'buttonSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sure();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.newPassword = null;
    target.newPasswordAgain = null;
    target.buttonSure = null;
  }
}

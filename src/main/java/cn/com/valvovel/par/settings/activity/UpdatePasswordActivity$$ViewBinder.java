/*
 * Wires UpdatePasswordActivity's bound fields and click handlers to the views in its layout. bind
 * looks up each required view by id in the source, casts it into the matching field on the target,
 * and gives the toolbar back button, the OK button and the three clear buttons a debouncing
 * listener that forwards to onClickToolbarLeft or onClick. unbind clears the same nine fields so
 * the activity no longer holds its views. bind must run before any of these fields is read.
 */
package cn.com.valvovel.par.settings.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class UpdatePasswordActivity$$ViewBinder<T extends UpdatePasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, quoting the description string
   * in its message, so a layout missing any of these ids fails here rather than with a null field
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run the
    // handler twice; the listener goes on the looked-up view, which is the same object stored in
    // the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickToolbarLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_rightbtn, "field 'btnOK' and method 'onClick'");
    target.btnOK = finder.castView(view, R.id.toolbar_rightbtn, "field 'btnOK'");
    // The OK button and all three clear buttons route to the single onClick, passing the clicked
    // view so it can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.old_password, "field 'etOldPassword'");
    target.etOldPassword = finder.castView(view, R.id.old_password, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.btn_delete_input_old_password, "field 'deleteOldPassword' and method 'onClick'");
    target.deleteOldPassword = finder.castView(view, R.id.btn_delete_input_old_password, "field 'deleteOldPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.btn_delete_input_new_password, "field 'deleteNewPassword' and method 'onClick'");
    target.deleteNewPassword = finder.castView(view, R.id.btn_delete_input_new_password, "field 'deleteNewPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_passwoed_again, "field 'etNewPasswordAgain'");
    target.etNewPasswordAgain = finder.castView(view, R.id.new_passwoed_again, "field 'etNewPasswordAgain'");
    view = finder.findRequiredView(source, R.id.btn_delete_input_new_passwoed_again, "field 'deleteNewPasswordAgain' and method 'onClick'");
    target.deleteNewPasswordAgain = finder.castView(view, R.id.btn_delete_input_new_passwoed_again, "field 'deleteNewPasswordAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the nine fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.btnOK = null;
    target.etOldPassword = null;
    target.deleteOldPassword = null;
    target.etNewPassword = null;
    target.deleteNewPassword = null;
    target.etNewPasswordAgain = null;
    target.deleteNewPasswordAgain = null;
  }
}

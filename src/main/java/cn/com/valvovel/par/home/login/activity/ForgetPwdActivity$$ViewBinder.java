/*
 * Binds ForgetPwdActivity's six view fields from the inflated layout and attaches debouncing click
 * listeners to three of them. The toolbar's left button calls close, getYzCode calls the method of
 * the same name, and next calls next. unbind nulls the same six fields, so the activity releases
 * its views.
 */
package cn.com.valvovel.par.home.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView rejects a missing id with a message built from this description, so each id
    // must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeft' and method 'close'");
    target.toolbarLeft = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phoneNumber, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.yzCode, "field 'yzCode'");
    target.yzCode = finder.castView(view, R.id.yzCode, "field 'yzCode'");
    view = finder.findRequiredView(source, R.id.getYzCode, "field 'getYzCode' and method 'getYzCode'");
    target.getYzCode = finder.castView(view, R.id.getYzCode, "field 'getYzCode'");
    // Attaching a click listener also makes the view clickable. This is why the activity has to
    // switch these buttons off again after bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getYzCode();
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.phoneNumber = null;
    target.yzCode = null;
    target.getYzCode = null;
    target.next = null;
  }
}

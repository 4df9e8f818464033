/*
 * Binds the toolbar's left button, title and right button of a SentResetPswMailActivity by id into
 * its fields. The left button is wired to close and the right button to setRight, each through a
 * debounced click listener. unbind nulls the three fields again.
 */
package cn.com.valvovel.par.home.login.forgetpsw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class SentResetPswMailActivity$$ViewBinder<T extends SentResetPswMailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'close'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The right toolbar button is stored in the field named ok, and its clicks run setRight.
    view = finder.findRequiredView(source, R.id.toolbar_rightbtn, "field 'ok' and method 'setRight'");
    target.ok = finder.castView(view, R.id.toolbar_rightbtn, "field 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setRight();
      }
    });
  }

  /**
   * Clears only the fields; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.ok = null;
  }
}

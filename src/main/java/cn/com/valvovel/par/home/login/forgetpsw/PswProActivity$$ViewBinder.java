/*
 * Binds PswProActivity's toolbar, email-status and question-status views into its package-visible
 * fields when ButterKnife.bind is called from onCreate, and clears them again in unbind. Each
 * lookup is findRequiredView, so a layout lacking any listed id makes binding fail with the quoted
 * description.
 */
package cn.com.valvovel.par.home.login.forgetpsw;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class PswProActivity$$ViewBinder<T extends PswProActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'close'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    // Only the left toolbar button gets a listener here, through a DebouncingOnClickListener that
    // calls close(). The mail and question layouts get their click listener later from
    // PswProActivity itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.user_mail_address, "field 'mail_address'");
    target.mail_address = finder.castView(view, R.id.user_mail_address, "field 'mail_address'");
    view = finder.findRequiredView(source, R.id.mail_layout, "field 'mail_layout'");
    target.mail_layout = finder.castView(view, R.id.mail_layout, "field 'mail_layout'");
    view = finder.findRequiredView(source, R.id.user_que_status, "field 'que_status'");
    target.que_status = finder.castView(view, R.id.user_que_status, "field 'que_status'");
    view = finder.findRequiredView(source, R.id.que_layout, "field 'que_layout'");
    target.que_layout = finder.castView(view, R.id.que_layout, "field 'que_layout'");
  }

  /**
   * Nulls only the field references; the listener set on the left button stays on that view.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.mail_address = null;
    target.mail_layout = null;
    target.que_status = null;
    target.que_layout = null;
  }
}

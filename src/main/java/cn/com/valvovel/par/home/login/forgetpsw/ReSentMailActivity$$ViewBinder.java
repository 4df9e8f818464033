/*
 * Binds ReSentMailActivity's toolbar button, title and address text into its fields and wires
 * three clicks. The left toolbar button goes to close(), and the resend and change-address views
 * go to the shared onClick(View), which switches on the view id. Lookups are findRequiredView, so
 * a missing id makes binding fail.
 */
package cn.com.valvovel.par.home.login.forgetpsw;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class ReSentMailActivity$$ViewBinder<T extends ReSentMailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'close'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.resent_mail_address, "field 'the_mail_text'");
    target.the_mail_text = finder.castView(view, R.id.resent_mail_address, "field 'the_mail_text'");
    // The resend and change-address views are wired for clicks only, with no field, so unbind has
    // nothing of theirs to clear and their listeners stay attached.
    view = finder.findRequiredView(source, R.id.resent_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_email_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.the_mail_text = null;
  }
}

/*
 * Binds MailSuccessActivity's toolbar back icon, title and address text into fields. Clicks on the
 * back icon go to close, and clicks on the change-address view go to setChange.
 */
package cn.com.valvovel.par.home.login.forgetpsw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class MailSuccessActivity$$ViewBinder<T extends cn.com.valvovel.par.home.login.forgetpsw.MailSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'close'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    // The listener is debounced, so a rapid second tap on back does not call close again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.mail_address_text, "field 'email'");
    target.email = finder.castView(view, R.id.mail_address_text, "field 'email'");
    // This view gets only a click listener and no field, which is why unbind clears just three
    // fields.
    view = finder.findRequiredView(source, R.id.change_mail_address, "method 'setChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setChange();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.email = null;
  }
}

/*
 * Binds InputMailActivity's views by id into its fields and routes their clicks. The toolbar back
 * icon calls close. Both the toolbar right icon, stored as the submit field, and the email clear
 * icon call onClick, which separates them by view id. The email box and the status text are bound
 * only as fields. unbind nulls all six fields.
 */
package cn.com.valvovel.par.home.login.forgetpsw;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class InputMailActivity$$ViewBinder<T extends cn.com.valvovel.par.home.login.forgetpsw.InputMailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'close'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The toolbar's right-hand icon is stored as submit, so the id and the field name differ;
    // onClick has to switch on R.id.toolbar_rightbtn.
    view = finder.findRequiredView(source, R.id.toolbar_rightbtn, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.toolbar_rightbtn, "field 'submit'");
    // A quick second tap is dropped, so one tap leads to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.email, "field 'mail_address'");
    target.mail_address = finder.castView(view, R.id.email, "field 'mail_address'");
    view = finder.findRequiredView(source, R.id.btn_delete_input_email, "field 'btn_delete' and method 'onClick'");
    target.btn_delete = finder.castView(view, R.id.btn_delete_input_email, "field 'btn_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mail_status_text, "field 'status_text'");
    target.status_text = finder.castView(view, R.id.mail_status_text, "field 'status_text'");
  }

  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.submit = null;
    target.mail_address = null;
    target.btn_delete = null;
    target.status_text = null;
  }
}

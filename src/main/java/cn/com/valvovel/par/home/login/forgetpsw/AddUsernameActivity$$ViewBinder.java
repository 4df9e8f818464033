/*
 * Wires an AddUsernameActivity's layout into its fields and click handlers. bind looks up each
 * view by id, casts it into the matching field and, for the clickable views, attaches a listener
 * that forwards to the activity. The toolbar back icon goes to onClickToolbarLeft. The delete
 * icon, the forget-account button and the submit button all share onClick, which tells them apart
 * by view id. unbind clears the same six fields so the activity no longer holds its views.
 */
package cn.com.valvovel.par.home.login.forgetpsw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class AddUsernameActivity$$ViewBinder<T extends cn.com.valvovel.par.home.login.forgetpsw.AddUsernameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id stops binding with an error naming the quoted field and
   * method, so the ids, the field names and the activity's handlers must stay in step or the
   * screen fails as soon as it binds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    // The debouncing listener drops a rapid second tap, so one tap leads to one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickToolbarLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.btn_delete_input, "field 'deleteInput' and method 'onClick'");
    target.deleteInput = finder.castView(view, R.id.btn_delete_input, "field 'deleteInput'");
    // The clicked view p0 is passed on so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_username, "field 'btnForgetUsername' and method 'onClick'");
    target.btnForgetUsername = finder.castView(view, R.id.forget_username, "field 'btnForgetUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_button, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.submit_button, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.etUsername = null;
    target.deleteInput = null;
    target.btnForgetUsername = null;
    target.btnSubmit = null;
  }
}

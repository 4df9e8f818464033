/*
 * Wires the views of the UserBindActivity layout into that activity. bind finds each view by id in
 * the source, casts it into the matching field, and attaches click listeners that call back into
 * the activity. The buttons btn_yes, btn_no, bind_button and btn_back share one handler, onClick,
 * which tells them apart by the view passed in, while the toolbar's left button has its own
 * handler. unbind clears the fields after bind, but it leaves the listeners on the views.
 */
package cn.com.valvovel.par.home.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class UserBindActivity$$ViewBinder<T extends cn.com.valvovel.par.home.login.activity.UserBindActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup goes through findRequiredView, which throws with the quoted description when an
   * id is missing from the source. The layout must therefore hold all ten ids used here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view reference serves both the field assignment and the listener. target is final so the
    // anonymous listeners can capture it.
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    // ButterKnife's debouncing listener ignores rapid repeat clicks before passing a click on
    // through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickToolbarLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.line, "field 'relativeLayout_line'");
    target.relativeLayout_line = finder.castView(view, R.id.line, "field 'relativeLayout_line'");
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'btn_yes' and method 'onClick'");
    target.btn_yes = finder.castView(view, R.id.btn_yes, "field 'btn_yes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_no, "field 'btn_no' and method 'onClick'");
    target.btn_no = finder.castView(view, R.id.btn_no, "field 'btn_no'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.bind_button, "field 'bind_button' and method 'onClick'");
    target.bind_button = finder.castView(view, R.id.bind_button, "field 'bind_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout_bind, "field 'linearlayout_bind'");
    target.linearlayout_bind = finder.castView(view, R.id.linearlayout_bind, "field 'linearlayout_bind'");
    // btn_back is bound only for its click and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the nine fields are cleared. The listeners set in bind still hold target.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.relativeLayout_line = null;
    target.btn_yes = null;
    target.btn_no = null;
    target.username = null;
    target.password = null;
    target.bind_button = null;
    target.linearlayout_bind = null;
  }
}

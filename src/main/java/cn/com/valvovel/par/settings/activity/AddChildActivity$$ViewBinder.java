/*
 * Connects AddChildActivity's annotated fields to its views and click handlers. bind resolves each
 * id with findRequiredView and casts it into the target field. On the back button and the submit
 * view it installs a DebouncingOnClickListener that calls close() or bindChild() respectively.
 * unbind clears the six fields.
 */
package cn.com.valvovel.par.settings.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class AddChildActivity$$ViewBinder<T extends cn.com.valvovel.par.settings.activity.AddChildActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'close'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    // The listener is set immediately because view is overwritten by the next lookup. It keeps a
    // reference to target, which is why target is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_child_name, "field 'etChildName'");
    target.etChildName = finder.castView(view, R.id.et_child_name, "field 'etChildName'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'bindChild'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // Attaching this listener makes submit clickable, so the activity must disable it again after
    // binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bindChild();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.title = null;
    target.etAccount = null;
    target.etPwd = null;
    target.etChildName = null;
    target.submit = null;
  }
}

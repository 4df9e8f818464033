/*
 * Binds ResetPswActivity's toolbar buttons, both new-password fields and their delete icons into
 * its fields, and routes clicks. The left toolbar button goes to close(), while the right toolbar
 * button, btn_delete_input_1 and btn_delete_input_2 go to onClick(View), which switches on the id.
 * Every lookup is findRequiredView, so binding fails if the layout lacks any listed id.
 */
package cn.com.valvovel.par.home.login.forgetpsw;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class ResetPswActivity$$ViewBinder<T extends ResetPswActivity> implements ButterKnife.ViewBinder<T> {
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
    // The right toolbar button is both the ok field and the submit trigger; onClick tells it apart
    // by its toolbar_rightbtn id.
    view = finder.findRequiredView(source, R.id.toolbar_rightbtn, "field 'ok' and method 'onClick'");
    target.ok = finder.castView(view, R.id.toolbar_rightbtn, "field 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.the_new_psw1, "field 'psw1'");
    target.psw1 = finder.castView(view, R.id.the_new_psw1, "field 'psw1'");
    view = finder.findRequiredView(source, R.id.btn_delete_input_psw1, "field 'delete_img1'");
    target.delete_img1 = finder.castView(view, R.id.btn_delete_input_psw1, "field 'delete_img1'");
    view = finder.findRequiredView(source, R.id.the_new_psw2, "field 'psw2'");
    target.psw2 = finder.castView(view, R.id.the_new_psw2, "field 'psw2'");
    view = finder.findRequiredView(source, R.id.btn_delete_input_psw2, "field 'delete_img2'");
    target.delete_img2 = finder.castView(view, R.id.btn_delete_input_psw2, "field 'delete_img2'");
    // These two click ids are separate from btn_delete_input_psw1 and btn_delete_input_psw2, which
    // are bound to delete_img1 and delete_img2 above. onClick clears psw1 or psw2 only for clicks
    // from the views with these ids.
    view = finder.findRequiredView(source, R.id.btn_delete_input_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete_input_2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the seven field references; click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.ok = null;
    target.psw1 = null;
    target.delete_img1 = null;
    target.psw2 = null;
    target.delete_img2 = null;
  }
}

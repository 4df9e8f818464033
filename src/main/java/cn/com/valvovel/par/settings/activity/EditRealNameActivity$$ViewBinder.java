/*
 * Binds the real-name editing screen. It looks up the toolbar back and confirm buttons, the title,
 * the length label, the name field and the clear button in the layout, and stores each one in the
 * activity. Three of them get debounced click listeners: back forwards to close, confirm to
 * setCommit and clear to btn_del. unbind nulls all six fields.
 */
package cn.com.valvovel.par.settings.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class EditRealNameActivity$$ViewBinder<T extends cn.com.valvovel.par.settings.activity.EditRealNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'close'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.text_length, "field 'nameLength'");
    target.nameLength = finder.castView(view, R.id.text_length, "field 'nameLength'");
    // Binds the activity field named toolbar_rightbtn, so renaming that field means changing the
    // assignment here too.
    view = finder.findRequiredView(source, R.id.toolbar_rightbtn, "field 'toolbar_rightbtn' and method 'setCommit'");
    target.toolbar_rightbtn = finder.castView(view, R.id.toolbar_rightbtn, "field 'toolbar_rightbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.setCommit();
      }
    });
    // The layout id edit_user_moile is bound to the name field etName.
    view = finder.findRequiredView(source, R.id.edit_user_moile, "field 'etName'");
    target.etName = finder.castView(view, R.id.edit_user_moile, "field 'etName'");
    view = finder.findRequiredView(source, R.id.btn_delete_input, "field 'deleteInput' and method 'btn_del'");
    target.deleteInput = finder.castView(view, R.id.btn_delete_input, "field 'deleteInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.btn_del();
      }
    });
  }

  /**
   * Nulls the same six fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.nameLength = null;
    target.toolbar_rightbtn = null;
    target.etName = null;
    target.deleteInput = null;
  }
}

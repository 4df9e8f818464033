/*
 * Binds the detail activity's toolbar back button and title from its layout into the activity. The
 * back button gets a debounced click that calls onClickToolbarLeft, and unbind clears both fields.
 * Both ids must exist in the layout, because findRequiredView fails when a view is absent.
 */
package cn.com.valvovel.par.settings.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class CommonQuestionDetailActivity$$ViewBinder<T extends cn.com.valvovel.par.settings.activity.CommonQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickToolbarLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  /**
   * Clears only the two fields bound here; qTitle and qDetail are looked up by the activity
   * itself.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
  }
}

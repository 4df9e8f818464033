/*
 * Wires the views of CommonQuestionActivity from its layout into the activity's fields and hooks
 * up their clicks, then clears those fields again on unbind. ButterKnife calls bind with a finder
 * and a source in which to look views up. Each view is fetched by id, cast to the field's type and
 * stored. Two of the views also get a debounced click listener that forwards to a method on the
 * activity.
 */
package cn.com.valvovel.par.settings.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class CommonQuestionActivity$$ViewBinder<T extends cn.com.valvovel.par.settings.activity.CommonQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not in the layout, so every
    // id bound here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on the back button calls onClickToolbarLeft only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickToolbarLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodataCanRefresh' and method 'onClick'");
    target.layoutNodataCanRefresh = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodataCanRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        // The clicked view is passed through so that onClick can dispatch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
    view = finder.findRequiredView(source, R.id.common_question_listview, "field 'commonQuestionList'");
    target.commonQuestionList = finder.castView(view, R.id.common_question_listview, "field 'commonQuestionList'");
  }

  /**
   * Nulls exactly the five fields set in bind, so the activity stops holding the views; the
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.layoutNodataCanRefresh = null;
    target.layoutRefreshing = null;
    target.commonQuestionList = null;
  }
}

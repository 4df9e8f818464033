/*
 * Wires CourseInfoActivity's views and click handlers onto a target. bind looks up each required
 * view by id in the source and casts it into the matching target field. It also attaches debounced
 * click listeners that call the target's refresh and onClickToolbarLeft. unbind sets the same five
 * fields back to null, so the activity no longer holds its views.
 */
package cn.com.valvovel.par.academic.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class CourseInfoActivity$$ViewBinder<T extends CourseInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method for that error.
    view = finder.findRequiredView(source, R.id.ac_course_info_list, "field 'elv'");
    target.elv = finder.castView(view, R.id.ac_course_info_list, "field 'elv'");
    view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata' and method 'refresh'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
    // The listener captures the final target, so a tap on the no-data view reruns the load through
    // refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClickToolbarLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override public void unbind(T target) {
    target.elv = null;
    target.layoutNodata = null;
    target.layoutRefreshing = null;
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
  }
}

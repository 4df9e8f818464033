/*
 * Connects an ExerWarnActivity's views to its fields and click methods. bind looks up each view by
 * id in the source, casts it into the matching field, and attaches debouncing click listeners that
 * call methods on the target. unbind clears the same fields. Each description string names the
 * field or method that needed the view, so a missing id can be reported.
 */
package cn.com.valvovel.par.find.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.valvovel.par.R;

public class ExerWarnActivity$$ViewBinder<T extends cn.com.valvovel.par.find.activity.ExerWarnActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ac_title, "field 'layout'");
		target.layout = finder.castView(view, R.id.ac_title, "field 'layout'");
		view = finder.findRequiredView(source, R.id.news_homework_warn_list, "field 'listView'");
		target.listView = finder.castView(view, R.id.news_homework_warn_list, "field 'listView'");
		// Two methods share this id, so one listener calls setRefresh and then refresh, in that
		// order, on every click.
		view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata', method 'setRefresh', and method 'refresh'");
		target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.setRefresh();
				target.refresh();
			}
		});
		view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
		target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
		view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
		target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
		view = finder.findRequiredView(source, R.id.spinner, "field 'toolbarSpinner' and method 'onClickSpinner'");
		target.toolbarSpinner = finder.castView(view, R.id.spinner, "field 'toolbarSpinner'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClickSpinner();
			}
		});
		view = finder.findRequiredView(source, R.id.pop_title, "field 'popTitle'");
		target.popTitle = finder.castView(view, R.id.pop_title, "field 'popTitle'");
		// The back button is bound only to a method and has no field, so unbind has nothing to
		// clear for it.
		view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "method 'close'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.close();
			}
		});
	}

	/**
	 * Only the fields are nulled here; the click listeners set in bind stay attached to their
	 * views.
	 */
	@Override public void unbind(T target) {
		target.layout = null;
		target.listView = null;
		target.layoutNodata = null;
		target.layoutRefreshing = null;
		target.title = null;
		target.toolbarSpinner = null;
		target.popTitle = null;
	}
}

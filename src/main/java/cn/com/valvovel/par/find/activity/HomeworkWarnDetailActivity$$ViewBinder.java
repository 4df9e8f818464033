/*
 * Connects a HomeworkWarnDetailActivity's views to its fields and click methods. bind finds each
 * view by id, casts it into the target's field and, for the no-data view and the toolbar back
 * button, adds a debouncing listener that calls the target. unbind nulls all six fields again.
 */
package cn.com.valvovel.par.find.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.valvovel.par.R;

public class HomeworkWarnDetailActivity$$ViewBinder<T extends cn.com.valvovel.par.find.activity.HomeworkWarnDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.news_homework_warn_detail_list, "field 'listview'");
		target.listview = finder.castView(view, R.id.news_homework_warn_detail_list, "field 'listview'");
		// This view fills a field and also triggers refresh on click.
		view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata' and method 'refresh'");
		target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.refresh();
			}
		});
		view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
		target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
		// The back button is kept as a field, so the activity can show it, and its click calls
		// onClickToolbarLeft.
		view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
		target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClickToolbarLeft();
			}
		});
		view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
		target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
		view = finder.findRequiredView(source, R.id.tv_bjname, "field 'tvBjname'");
		target.tvBjname = finder.castView(view, R.id.tv_bjname, "field 'tvBjname'");
	}

	/**
	 * The listeners added in bind stay on their views; only the field references are dropped.
	 */
	@Override public void unbind(T target) {
		target.listview = null;
		target.layoutNodata = null;
		target.layoutRefreshing = null;
		target.toolbarLeftBtn = null;
		target.toolbarTitle = null;
		target.tvBjname = null;
	}
}

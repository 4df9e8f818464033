/*
 * Binds the all-subjects trend activity to its layout: bind finds and casts the list view, the
 * no-data and refreshing panels, and the toolbar back button and title, then stores each in the
 * target's field. The back button's click is routed to onClickToolbarLeft. unbind sets those five
 * fields back to null.
 */
package cn.com.valvovel.par.examanalysis.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class EAUnifiedTendencyActivity$$ViewBinder<T extends EAUnifiedTendencyActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each required view is looked up by id and then cast to its field's type. The description
		// string names the field for error reporting.
		view = finder.findRequiredView(source, R.id.sa_tendency_listview,
				"field 'mSaTendencyListview'");
		target.mSaTendencyListview = finder.castView(view,
				R.id.sa_tendency_listview, "field 'mSaTendencyListview'");
		view = finder.findRequiredView(source, R.id.view_no_data,
				"field 'layoutNodata'");
		target.layoutNodata = finder.castView(view, R.id.view_no_data,
				"field 'layoutNodata'");
		view = finder.findRequiredView(source, R.id.view_refreshing,
				"field 'layoutRefreshing'");
		target.layoutRefreshing = finder.castView(view, R.id.view_refreshing,
				"field 'layoutRefreshing'");
		view = finder.findRequiredView(source, R.id.toolbar_leftbtn,
				"field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
		target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn,
				"field 'toolbarLeftBtn'");
		// Clicks reach the activity through a debouncing listener, so a burst of taps produces one
		// call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickToolbarLeft();
			}
		});
		view = finder.findRequiredView(source, R.id.toolbar_title,
				"field 'toolbarTitle'");
		target.toolbarTitle = finder.castView(view, R.id.toolbar_title,
				"field 'toolbarTitle'");
	}

	@Override
	public void unbind(T target) {
		// Releases every view reference that bind stored.
		target.mSaTendencyListview = null;
		target.layoutNodata = null;
		target.layoutRefreshing = null;
		target.toolbarLeftBtn = null;
		target.toolbarTitle = null;
	}
}

/*
 * Binds the course score-band activity to its layout: bind looks up the pie chart, the no-data and
 * refreshing panels, and the toolbar back button and title by resource id, casts each to the
 * activity's field type and stores it. The back button also gets a click listener that calls the
 * activity's close method. unbind clears those same five fields so the activity no longer holds
 * its views.
 */
package cn.com.valvovel.par.examanalysis.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

import com.github.mikephil.charting.charts.PieChart;

public class EASimpleCoursePercentActivity$$ViewBinder<T extends EASimpleCoursePercentActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each field follows the same two steps: find the required view in source, then cast it to
		// the field's type. The quoted text names the field for any error message.
		view = finder.findRequiredView(source, R.id.percent_pie_chart,
				"field 'mPercentPieChart'");
		target.mPercentPieChart = finder.castView(view, R.id.percent_pie_chart,
				"field 'mPercentPieChart'");
		view = finder.findRequiredView(source, R.id.view_no_data,
				"field 'layoutNodata'");
		target.layoutNodata = finder.castView(view, R.id.view_no_data,
				"field 'layoutNodata'");
		view = finder.findRequiredView(source, R.id.view_refreshing,
				"field 'layoutRefreshing'");
		target.layoutRefreshing = finder.castView(view, R.id.view_refreshing,
				"field 'layoutRefreshing'");
		// This view fills a field and also carries a click handler, so its description names both
		// the field and the method.
		view = finder.findRequiredView(source, R.id.toolbar_leftbtn,
				"field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
		target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn,
				"field 'toolbarLeftBtn'");
		// A debouncing listener forwards the click to the target, so a quick repeated tap is not
		// handled twice.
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
		// This nulls exactly the fields that bind set, in the same order.
		target.mPercentPieChart = null;
		target.layoutNodata = null;
		target.layoutRefreshing = null;
		target.toolbarLeftBtn = null;
		target.toolbarTitle = null;
	}
}

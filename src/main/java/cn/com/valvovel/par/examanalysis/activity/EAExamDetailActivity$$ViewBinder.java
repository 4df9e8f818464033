/*
 * Looks up each view EAExamDetailActivity needs from the given source by resource id, casts it to
 * its field's type and stores it on the activity, then wires the toolbar back button to the
 * activity's click handler. bind must run after the content view is set, because every lookup
 * requires the view to exist. unbind drops all six references.
 */
package cn.com.valvovel.par.examanalysis.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class EAExamDetailActivity$$ViewBinder<T extends EAExamDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message if the id is absent, so a
    // layout missing any of these ids stops binding.
    view = finder.findRequiredView(source, R.id.exam_left_title, "field 'mExamLeftTitle'");
    target.mExamLeftTitle = finder.castView(view, R.id.exam_left_title, "field 'mExamLeftTitle'");
    view = finder.findRequiredView(source, R.id.exam_right_gridview, "field 'mExamRightGridview'");
    target.mExamRightGridview = finder.castView(view, R.id.exam_right_gridview, "field 'mExamRightGridview'");
    view = finder.findRequiredView(source, R.id.view_no_data, "field 'layoutNodata'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data, "field 'layoutNodata'");
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    // The debouncing listener swallows a repeat tap that comes before the previous click is
    // handled, so onClickToolbarLeft is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickToolbarLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override public void unbind(T target) {
    target.mExamLeftTitle = null;
    target.mExamRightGridview = null;
    target.layoutNodata = null;
    target.layoutRefreshing = null;
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
  }
}

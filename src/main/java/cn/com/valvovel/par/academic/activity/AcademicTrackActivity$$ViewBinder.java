/*
 * Connects the homework activity's view fields to the views in its source by id, failing through
 * the finder when a required id is absent. The spinner region is stored and also gets a debounced
 * click that runs onClickSpinner, while the back button gets only a click that runs close. unbind
 * later drops the four stored references.
 */
package cn.com.valvovel.par.academic.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class AcademicTrackActivity$$ViewBinder<T extends AcademicTrackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_title, "field 'layout'");
    target.layout = finder.castView(view, R.id.ac_title, "field 'layout'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // One lookup serves both the field and the click handler, and the description covers both in
    // case the view is missing.
    view = finder.findRequiredView(source, R.id.spinner, "field 'toolbarSpinner' and method 'onClickSpinner'");
    target.toolbarSpinner = finder.castView(view, R.id.spinner, "field 'toolbarSpinner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickSpinner();
      }
    });
    view = finder.findRequiredView(source, R.id.pop_title, "field 'popTitle'");
    target.popTitle = finder.castView(view, R.id.pop_title, "field 'popTitle'");
    // Only a listener is attached here; the activity keeps no field for the back button.
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
  }

  /**
   * Listeners attached in bind are not removed here, only the field references.
   */
  @Override public void unbind(T target) {
    target.layout = null;
    target.toolbarTitle = null;
    target.toolbarSpinner = null;
    target.popTitle = null;
  }
}

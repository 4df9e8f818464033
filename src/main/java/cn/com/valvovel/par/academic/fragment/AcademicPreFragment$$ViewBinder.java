/*
 * Binds seven views from an AcademicPreFragment's inflated layout into its fields, and sends a
 * debounced click on the no-data layout to setRefresh. Each view is found by id and cast to its
 * field's type, with the quoted text naming the field or method for error messages. The layout id
 * set matches the class list's binder, since both fragments inflate par_acadmic_fragment. unbind
 * clears all seven fields.
 */
package cn.com.valvovel.par.academic.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.utils.custom.listview.view.NewRefreshListView;

public class AcademicPreFragment$$ViewBinder<T extends AcademicPreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pre_acadmicelist, "field 'lvPre'");
    target.lvPre = finder.castView(view, R.id.pre_acadmicelist, "field 'lvPre'");
    view = finder.findRequiredView(source, R.id.notice_noclass, "field 'notice_noclass'");
    target.notice_noclass = finder.castView(view, R.id.notice_noclass, "field 'notice_noclass'");
    view = finder.findRequiredView(source, R.id.tv_refreshable_no_data, "field 'child_no_class'");
    target.child_no_class = finder.castView(view, R.id.tv_refreshable_no_data, "field 'child_no_class'");
    view = finder.findRequiredView(source, R.id.go_gone1, "field 'go_gone1'");
    target.go_gone1 = finder.castView(view, R.id.go_gone1, "field 'go_gone1'");
    view = finder.findRequiredView(source, R.id.go_gone2, "field 'go_gone2'");
    target.go_gone2 = finder.castView(view, R.id.go_gone2, "field 'go_gone2'");
    // The no-data view is both a field and the click target, so its listener is set before the
    // variable is reused.
    view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata' and method 'setRefresh'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
    // Rapid repeated taps are dropped, so one burst of taps starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setRefresh();
      }
    });
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.lvPre = null;
    target.notice_noclass = null;
    target.child_no_class = null;
    target.go_gone1 = null;
    target.go_gone2 = null;
    target.layoutNodata = null;
    target.layoutRefreshing = null;
  }
}

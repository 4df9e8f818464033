/*
 * Connects `ExerSignActivity` to its content view with Butter Knife. `bind` finds each required
 * view by id, casts it into the activity's fields, and attaches debounced click handlers. The
 * no-data layout's handler calls `setRefresh` and the toolbar's left button calls `close`.
 * `unbind` nulls the eight stored fields.
 */
package cn.com.valvovel.par.find.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class ExerSignActivity$$ViewBinder<T extends ExerSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` throws if the id is missing, naming the field from the quoted text.
    view = finder.findRequiredView(source, R.id.pre_acadmicelist, "field 'lvPre'");
    target.lvPre = finder.castView(view, R.id.pre_acadmicelist, "field 'lvPre'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.notice_noclass, "field 'notice_noclass'");
    target.notice_noclass = finder.castView(view, R.id.notice_noclass, "field 'notice_noclass'");
    // The `tv_refreshable_no_data` view is stored in the field `child_no_class`.
    view = finder.findRequiredView(source, R.id.tv_refreshable_no_data, "field 'child_no_class'");
    target.child_no_class = finder.castView(view, R.id.tv_refreshable_no_data, "field 'child_no_class'");
    view = finder.findRequiredView(source, R.id.go_gone1, "field 'go_gone1'");
    target.go_gone1 = finder.castView(view, R.id.go_gone1, "field 'go_gone1'");
    view = finder.findRequiredView(source, R.id.go_gone2, "field 'go_gone2'");
    target.go_gone2 = finder.castView(view, R.id.go_gone2, "field 'go_gone2'");
    // This layout is stored as a field and also made clickable, so tapping the no-data area
    // retries the request through `setRefresh`.
    view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata' and method 'setRefresh'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setRefresh();
      }
    });
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
    // The left toolbar button gets only a click handler and no field, which is why `unbind` has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
  }

  /**
   * Only fields are nulled here; the listeners set in `bind` stay on their views.
   */
  @Override public void unbind(T target) {
    target.lvPre = null;
    target.title = null;
    target.notice_noclass = null;
    target.child_no_class = null;
    target.go_gone1 = null;
    target.go_gone2 = null;
    target.layoutNodata = null;
    target.layoutRefreshing = null;
  }
}

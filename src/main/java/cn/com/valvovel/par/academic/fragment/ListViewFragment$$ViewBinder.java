/*
 * Binds the list view and the no-data view of a ListViewFragment's layout into its fields, and
 * clears them again in unbind.
 */
package cn.com.valvovel.par.academic.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.valvovel.par.R;

public class ListViewFragment$$ViewBinder<T extends ListViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    // The field is a plain View, so it is stored without a cast.
    target.viewNoData = view;
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.viewNoData = null;
  }
}

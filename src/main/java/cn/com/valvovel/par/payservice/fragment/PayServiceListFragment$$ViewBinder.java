/*
 * Connects PayServiceListFragment's plain ListView and its two state views to their ids in source.
 * Taps on the no-data view go to the fragment's refresh method through a
 * DebouncingOnClickListener. findRequiredView fails with the quoted description when an id is
 * missing from the layout, and unbind nulls the three fields so the fragment drops the views.
 */
package cn.com.valvovel.par.payservice.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class PayServiceListFragment$$ViewBinder<T extends PayServiceListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_server_list_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.pay_server_list_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata' and method 'refresh'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.layoutNodata = null;
    target.layoutRefreshing = null;
  }
}

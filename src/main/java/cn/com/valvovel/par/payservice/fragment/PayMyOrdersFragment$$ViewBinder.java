/*
 * Connects PayMyOrdersFragment's three view fields to views found by id in source, and wires a
 * click on the no-data view to the fragment's refresh method. findRequiredView fails with the
 * quoted field description if an id is absent from the layout. unbind clears the same three fields
 * so the fragment no longer holds the views.
 */
package cn.com.valvovel.par.payservice.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.utils.custom.listview.view.NewRefreshListView;

public class PayMyOrdersFragment$$ViewBinder<T extends PayMyOrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_main_my_list_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.pay_main_my_list_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata' and method 'refresh'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
    // The debouncing listener ignores taps in quick succession, so a burst of taps does not send a
    // reload for each one.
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

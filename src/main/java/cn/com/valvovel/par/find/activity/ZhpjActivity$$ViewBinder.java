/*
 * Binds ZhpjActivity's WebView, no-data layout, refreshing layout and toolbar title by view id. It
 * wires debounced click listeners on the no-data layout to refresh and on the toolbar's left
 * button to btn_goback. findRequiredView fails with the given description if an id is absent from
 * the layout. unbind clears only the four fields; the click listeners and the left button, which
 * has no field, are left as they are.
 */
package cn.com.valvovel.par.find.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class ZhpjActivity$$ViewBinder<T extends ZhpjActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_ad, "field 'webViewAd'");
    target.webViewAd = finder.castView(view, R.id.webview_ad, "field 'webViewAd'");
    // This view is both stored as a field and used as the click target for refresh.
    view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata' and method 'refresh'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "method 'btn_goback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_goback();
      }
    });
  }

  @Override public void unbind(T target) {
    target.webViewAd = null;
    target.layoutNodata = null;
    target.layoutRefreshing = null;
    target.toolbar_title = null;
  }
}

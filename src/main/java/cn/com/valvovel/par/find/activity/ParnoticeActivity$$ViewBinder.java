/*
 * Connects ParnoticeActivity to its layout. bind looks up the list, the tappable no-data panel,
 * the refreshing panel and the toolbar title by id, and casts each into the target's field. It
 * also attaches click handlers that filter rapid repeat taps. unbind clears the four fields set
 * here.
 */
package cn.com.valvovel.par.find.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.utils.custom.listview.view.NewRefreshListView;

public class ParnoticeActivity$$ViewBinder<T extends ParnoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_list, "field 'lvNotice'");
    target.lvNotice = finder.castView(view, R.id.notice_list, "field 'lvNotice'");
    // The no-data panel is both stored and clickable, and a tap calls setRefresh to retry the
    // first page.
    view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata' and method 'setRefresh'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setRefresh();
      }
    });
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    // The toolbar button is required only for its click handler; no field holds it, so unbind has
    // nothing to clear for it.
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
   * Listeners set in bind stay attached; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.lvNotice = null;
    target.layoutNodata = null;
    target.layoutRefreshing = null;
    target.title = null;
  }
}

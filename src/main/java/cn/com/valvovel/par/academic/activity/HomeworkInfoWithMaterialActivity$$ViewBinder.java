/*
 * Looks up each view the homework detail screen uses by its resource id and stores it in the
 * matching activity field. Clicks on four of those views are routed to the activity's methods,
 * while the refreshing layout, title, pager and tab group are bound without listeners. unbind
 * clears the same eight fields.
 */
package cn.com.valvovel.par.academic.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class HomeworkInfoWithMaterialActivity$$ViewBinder<T extends HomeworkInfoWithMaterialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once if the layout lacks an id, and castView fails if the view is
   * the wrong type. The quoted text names the field and method so the error says which binding
   * broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_rightbtn, "field 'btnFJ' and method 'setBtnFj'");
    target.btnFJ = finder.castView(view, R.id.toolbar_rightbtn, "field 'btnFJ'");
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not run
    // setBtnFj twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBtnFj();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ac_homework_sign, "field 'btnSign' and method 'setSign'");
    target.btnSign = finder.castView(view, R.id.btn_ac_homework_sign, "field 'btnSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSign();
      }
    });
    view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata' and method 'refresh'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refresh();
      }
    });
    // layoutRefreshing is only shown or hidden by the activity, so it gets a field but no click
    // listener.
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'close'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbatTitle'");
    target.toolbatTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbatTitle'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'rgTab'");
    target.rgTab = finder.castView(view, R.id.rg_tab, "field 'rgTab'");
  }

  /**
   * Clears every bound field so the activity stops holding views after unbinding; the click
   * listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnFJ = null;
    target.btnSign = null;
    target.layoutNodata = null;
    target.layoutRefreshing = null;
    target.toolbarLeftBtn = null;
    target.toolbatTitle = null;
    target.viewPager = null;
    target.rgTab = null;
  }
}

/*
 * Connects fifteen views of the order detail screen to the activity's fields, and sends taps on
 * three of them to activity methods. bind finds each view by id through the finder and casts it to
 * the field's declared type. For the pay button, the no-data layout and the toolbar back icon, it
 * also attaches a debouncing click listener that calls the matching activity method. unbind sets
 * all fifteen fields back to null.
 */
package cn.com.valvovel.par.payservice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class PayMyOrderDetailActivity$$ViewBinder<T extends cn.com.valvovel.par.payservice.activity.PayMyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ten text views from here through tvWzf are only stored; the activity fills them once
    // order data arrives.
    view = finder.findRequiredView(source, R.id.pay_my_order_detail_jyddh, "field 'tvJyddh'");
    target.tvJyddh = finder.castView(view, R.id.pay_my_order_detail_jyddh, "field 'tvJyddh'");
    view = finder.findRequiredView(source, R.id.pay_my_order_detail_input_time, "field 'tvCjsj'");
    target.tvCjsj = finder.castView(view, R.id.pay_my_order_detail_input_time, "field 'tvCjsj'");
    view = finder.findRequiredView(source, R.id.pay_my_order_detail_gmr, "field 'tvGmr'");
    target.tvGmr = finder.castView(view, R.id.pay_my_order_detail_gmr, "field 'tvGmr'");
    view = finder.findRequiredView(source, R.id.pay_my_order_detail_hzxm, "field 'tvHzxm'");
    target.tvHzxm = finder.castView(view, R.id.pay_my_order_detail_hzxm, "field 'tvHzxm'");
    view = finder.findRequiredView(source, R.id.pay_my_order_detail_xxmc, "field 'tvXxmc'");
    target.tvXxmc = finder.castView(view, R.id.pay_my_order_detail_xxmc, "field 'tvXxmc'");
    view = finder.findRequiredView(source, R.id.pay_my_order_detail_zzfwmc, "field 'tvZzfwmc'");
    target.tvZzfwmc = finder.castView(view, R.id.pay_my_order_detail_zzfwmc, "field 'tvZzfwmc'");
    view = finder.findRequiredView(source, R.id.pay_my_order_detail_ddje, "field 'tvDdje'");
    target.tvDdje = finder.castView(view, R.id.pay_my_order_detail_ddje, "field 'tvDdje'");
    view = finder.findRequiredView(source, R.id.pay_my_order_detail_yxsc, "field 'tvYxsc'");
    target.tvYxsc = finder.castView(view, R.id.pay_my_order_detail_yxsc, "field 'tvYxsc'");
    view = finder.findRequiredView(source, R.id.pay_my_order_detail_yfje, "field 'tvYfje'");
    target.tvYfje = finder.castView(view, R.id.pay_my_order_detail_yfje, "field 'tvYfje'");
    view = finder.findRequiredView(source, R.id.pay_my_order_detail_yfje_wzf, "field 'tvWzf'");
    target.tvWzf = finder.castView(view, R.id.pay_my_order_detail_yfje_wzf, "field 'tvWzf'");
    // A tap on the pay button calls toPay, which opens the payment screen for the current order
    // number.
    view = finder.findRequiredView(source, R.id.btn_pay_my_order_detail_to_pay, "field 'btnToPay' and method 'toPay'");
    target.btnToPay = finder.castView(view, R.id.btn_pay_my_order_detail_to_pay, "field 'btnToPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toPay();
      }
    });
    // The no-data layout doubles as a retry target: tapping it calls refresh, which repeats the
    // order request.
    view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata' and method 'refresh'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refresh();
      }
    });
    // The refreshing layout has no listener; the activity only toggles its visibility.
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
    // The back icon calls onClickToolbarLeft, which closes the activity.
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickToolbarLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  /**
   * Releases every view reference stored by bind. The activity's response callbacks use these
   * fields, so they need bind to have run before they fire.
   */
  @Override public void unbind(T target) {
    target.tvJyddh = null;
    target.tvCjsj = null;
    target.tvGmr = null;
    target.tvHzxm = null;
    target.tvXxmc = null;
    target.tvZzfwmc = null;
    target.tvDdje = null;
    target.tvYxsc = null;
    target.tvYfje = null;
    target.tvWzf = null;
    target.btnToPay = null;
    target.layoutNodata = null;
    target.layoutRefreshing = null;
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
  }
}

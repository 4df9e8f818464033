/*
 * Connects the order-confirmation screen's layout to the fields and click handlers of
 * PayConfirmOrderActivity. bind looks up each view by resource id in the given source and casts it
 * into the matching field on the target. It also attaches debounced click listeners that call
 * refresh, goBack and toPay. unbind later clears the view fields so the activity no longer holds
 * those views.
 */
package cn.com.valvovel.par.payservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class PayConfirmOrderActivity$$ViewBinder<T extends cn.com.valvovel.par.payservice.activity.PayConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so every
    // id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.toolbar_title, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.pay_confirm_order_gmr, "field 'tvGmr'");
    target.tvGmr = finder.castView(view, R.id.pay_confirm_order_gmr, "field 'tvGmr'");
    view = finder.findRequiredView(source, R.id.pay_confirm_order_hzxm, "field 'tvHzxm'");
    target.tvHzxm = finder.castView(view, R.id.pay_confirm_order_hzxm, "field 'tvHzxm'");
    view = finder.findRequiredView(source, R.id.pay_confirm_order_xxmc, "field 'tvXxmc'");
    target.tvXxmc = finder.castView(view, R.id.pay_confirm_order_xxmc, "field 'tvXxmc'");
    view = finder.findRequiredView(source, R.id.pay_confirm_order_zzfwmc, "field 'tvZzfwmc'");
    target.tvZzfwmc = finder.castView(view, R.id.pay_confirm_order_zzfwmc, "field 'tvZzfwmc'");
    view = finder.findRequiredView(source, R.id.pay_confirm_order_ddje, "field 'tvDdje'");
    target.tvDdje = finder.castView(view, R.id.pay_confirm_order_ddje, "field 'tvDdje'");
    view = finder.findRequiredView(source, R.id.pay_confirm_order_yxsc, "field 'tvYxsc'");
    target.tvYxsc = finder.castView(view, R.id.pay_confirm_order_yxsc, "field 'tvYxsc'");
    view = finder.findRequiredView(source, R.id.pay_confirm_order_yfje, "field 'tvYfje'");
    target.tvYfje = finder.castView(view, R.id.pay_confirm_order_yfje, "field 'tvYfje'");
    view = finder.findRequiredView(source, R.id.rb_zfb, "field 'rbZfb'");
    target.rbZfb = finder.castView(view, R.id.rb_zfb, "field 'rbZfb'");
    view = finder.findRequiredView(source, R.id.rb_cft, "field 'rbCft'");
    target.rbCft = finder.castView(view, R.id.rb_cft, "field 'rbCft'");
    // This view is both stored in layoutNodata and made clickable, so tapping the empty-state
    // panel retries the order request.
    view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata' and method 'refresh'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
    // The back button and the pay button below only get listeners and are not kept in fields, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay_confirm_order_to_pay, "method 'toPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toPay();
      }
    });
  }

  /**
   * Only the fields are nulled, and the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleName = null;
    target.tvGmr = null;
    target.tvHzxm = null;
    target.tvXxmc = null;
    target.tvZzfwmc = null;
    target.tvDdje = null;
    target.tvYxsc = null;
    target.tvYfje = null;
    target.rbZfb = null;
    target.rbCft = null;
    target.layoutNodata = null;
    target.layoutRefreshing = null;
  }
}

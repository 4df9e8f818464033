/*
 * Connects four views of the pay main screen to the activity's fields, and sends taps on three of
 * them to activity methods. bind looks up each view by id through the finder, which requires the
 * view to exist. It stores the view, casting it only where the field type is narrower than View,
 * and then attaches a debouncing click listener. unbind clears the same four fields, so the
 * activity stops holding the views after teardown.
 */
package cn.com.valvovel.par.payservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class PayMainActivity$$ViewBinder<T extends cn.com.valvovel.par.payservice.activity.PayMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_pay_service_list, "field 'btnServiceList' and method 'goServiceList'");
    // btnServiceList is declared as a plain View, so the found view is stored without castView;
    // the same holds for btnMyOrders below.
    target.btnServiceList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goServiceList();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay_my_orders, "field 'btnMyOrders' and method 'goMyOrders'");
    target.btnMyOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goMyOrders();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'close'");
    // castView narrows the view to the ImageView type of toolbarLeftBtn, using the description
    // text if the cast fails.
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    // The title is only stored, because no method is bound to its clicks.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  /**
   * Clears exactly the fields that bind set, so that bind must run again before the activity reads
   * them.
   */
  @Override public void unbind(T target) {
    target.btnServiceList = null;
    target.btnMyOrders = null;
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
  }
}

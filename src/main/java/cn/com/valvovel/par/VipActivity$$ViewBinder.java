/*
 * Attaches a VipActivity layout to its activity. Besides the toolbar, it sends four purchase
 * buttons to buy and five option views to onClick, and each handler receives the clicked view.
 * Every lookup is required, so the layout must contain all eleven ids or binding fails.
 */
package cn.com.valvovel.par;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds two fields (the back button also calls close) and nine click targets. None of the nine has
 * a field; each is looked up only to attach a listener.
 */
public class VipActivity$$ViewBinder<T extends VipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The combined description names both members that depend on toolbar_leftbtn, so a missing
    // view reports both.
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftbtn' and method 'close'");
    target.toolbarLeftbtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftbtn'");
    // Debouncing drops a click that follows too closely on an accepted one, so a fast double tap
    // on back calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.close();
      }
    });
    // The title has no click handler, so it is only cast and stored.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // Each buy button is only looked up and given a listener, and no field keeps it. Its listener
    // passes the view on so buy can switch on its id.
    view = finder.findRequiredView(source, R.id.tv_buy1, "method 'buy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.buy(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_buy2, "method 'buy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.buy(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_buy3, "method 'buy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.buy(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_buy4, "method 'buy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.buy(p0);
        }
      });
    // The five option views follow the same pattern as the buy buttons but call onClick instead.
    view = finder.findRequiredView(source, R.id.ll_keyezhuizong, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_xueqingfenxi, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_ceyanfenxi, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_zhuangjiazixun, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hyfwxy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the two fields bound above exist to clear, and the nine click-only views have nothing to
   * null here.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftbtn = null;
    target.toolbarTitle = null;
  }
}

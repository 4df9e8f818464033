/*
 * Connects the payment agreement screen to its views. Each required view is looked up by id in the
 * given source, cast to its field's type and stored on the target. The back button's clicks are
 * routed to the target's close method, and unbind clears the same four fields.
 */
package cn.com.valvovel.par.payservice.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class PayProtocolActivity$$ViewBinder<T extends PayProtocolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // a layout missing any of these views stops binding.
    view = finder.findRequiredView(source, R.id.pay_protocol_content, "field 'protocal'");
    target.protocal = finder.castView(view, R.id.pay_protocol_content, "field 'protocal'");
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'close'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.load_html, "field 'webView'");
    target.webView = finder.castView(view, R.id.load_html, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.protocal = null;
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.webView = null;
  }
}

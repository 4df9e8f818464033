/*
 * Finds the WebView with id pay_to_pay_ac_once_webview in a PayToPayWapAtOnceActivity's layout and
 * stores it in the activity's webView field. unbind clears that field again. findRequiredView
 * fails with the given description if the id is missing.
 */
package cn.com.valvovel.par.payservice.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.com.valvovel.par.R;

public class PayToPayWapAtOnceActivity$$ViewBinder<T extends cn.com.valvovel.par.payservice.activity.PayToPayWapAtOnceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_to_pay_ac_once_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.pay_to_pay_ac_once_webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}

/*
 * Connects the four views of the web order screen to the fields of a PayToPayWapActivity and
 * routes taps on the toolbar's left button to its onClickToolbarLeft. bind finds each view by id
 * with findRequiredView, which fails with the given description if the layout lacks that id. It
 * then casts the view to the field's type and stores it. unbind nulls the same four fields so the
 * activity stops holding its views.
 */
package cn.com.valvovel.par.payservice.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class PayToPayWapActivity$$ViewBinder<T extends cn.com.valvovel.par.payservice.activity.PayToPayWapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a quick double tap calls onClickToolbarLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickToolbarLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    // titleLayout is declared as a plain View, so it is stored without a cast.
    target.titleLayout = view;
    view = finder.findRequiredView(source, R.id.pay_to_pay_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.pay_to_pay_webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.titleLayout = null;
    target.webView = null;
  }
}

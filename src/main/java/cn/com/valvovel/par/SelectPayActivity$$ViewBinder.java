/*
 * Wires a SelectPayActivity layout. Five views go into fields, and the two payment rows and the
 * pay button all send clicks to one onClick method that receives the clicked view. unbind nulls
 * only the five fields, and the three click-only views have no field and keep their listeners.
 */
package cn.com.valvovel.par;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelectPayActivity$$ViewBinder<T extends SelectPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is both stored in a field and given a listener that calls close.
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftbtn' and method 'close'");
    target.toolbarLeftbtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftbtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.close();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // tagSelectZhifubao and tagSelectWechat are the selection markers that onClick shows and
    // hides.
    view = finder.findRequiredView(source, R.id.tag_select_zhifubao, "field 'tagSelectZhifubao'");
    target.tagSelectZhifubao = finder.castView(view, R.id.tag_select_zhifubao, "field 'tagSelectZhifubao'");
    view = finder.findRequiredView(source, R.id.tag_select_wechat, "field 'tagSelectWechat'");
    target.tagSelectWechat = finder.castView(view, R.id.tag_select_wechat, "field 'tagSelectWechat'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // This view is looked up only to attach a listener, so the result is neither cast nor stored.
    // The required lookup still fails if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ll_pay_zhifubao, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on so onClick can branch on its id. The same listener shape
          // repeats for all three ids.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_pay_wechat, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbarLeftbtn = null;
    target.toolbarTitle = null;
    target.tagSelectZhifubao = null;
    target.tagSelectWechat = null;
    target.tvPrice = null;
  }
}

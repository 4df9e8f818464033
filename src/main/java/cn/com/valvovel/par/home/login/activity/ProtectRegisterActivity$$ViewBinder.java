/*
 * Wires the activity's toolbar, status text and buttons from the layout into the target's fields
 * and routes their clicks to its handlers. bind must run after the content view is set so that
 * each lookup succeeds, and unbind nulls the same fields so the views are no longer held.
 */
package cn.com.valvovel.par.home.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class ProtectRegisterActivity$$ViewBinder<T extends ProtectRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted field description if the id is missing. The same
   * view object is then cast into the field, and clickable ones get a debouncing listener that
   * drops rapid repeat clicks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'close'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The skip text and both buttons share one handler, onClick, which tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'right_btn' and method 'onClick'");
    target.right_btn = finder.castView(view, R.id.toolbar_right_text, "field 'right_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tscz, "field 'stauts_info'");
    target.stauts_info = finder.castView(view, R.id.tscz, "field 'stauts_info'");
    view = finder.findRequiredView(source, R.id.mail_btn, "field 'mail_btn' and method 'onClick'");
    target.mail_btn = finder.castView(view, R.id.mail_btn, "field 'mail_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.que_btn, "field 'que_btn' and method 'onClick'");
    target.que_btn = finder.castView(view, R.id.que_btn, "field 'que_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the six fields that bind assigned; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.right_btn = null;
    target.stauts_info = null;
    target.mail_btn = null;
    target.que_btn = null;
  }
}

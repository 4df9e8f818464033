/*
 * Connects the home screen activity to its layout: bind looks up eight icon and label views by
 * resource id and stores them in the target's fields. It then attaches click listeners to the four
 * tab containers, and all of them forward to the target's single onClick method. unbind later
 * clears the stored view fields.
 */
package cn.com.valvovel.par.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class NewParentHomeActivity$$ViewBinder<T extends cn.com.valvovel.par.home.NewParentHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, here the activity passed to ButterKnife.bind.
   * Each required lookup fails with the quoted field or method description if that id is missing
   * from the inflated layout, so the layout must be set before this runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_home_image, "field 'btnHomeImage'");
    target.btnHomeImage = finder.castView(view, R.id.btn_home_image, "field 'btnHomeImage'");
    view = finder.findRequiredView(source, R.id.txt_home, "field 'txtHome'");
    target.txtHome = finder.castView(view, R.id.txt_home, "field 'txtHome'");
    view = finder.findRequiredView(source, R.id.btn_shequ_image, "field 'btnShequImage'");
    target.btnShequImage = finder.castView(view, R.id.btn_shequ_image, "field 'btnShequImage'");
    view = finder.findRequiredView(source, R.id.btn_shequ_text, "field 'btnShequText'");
    target.btnShequText = finder.castView(view, R.id.btn_shequ_text, "field 'btnShequText'");
    view = finder.findRequiredView(source, R.id.btn_find_image, "field 'btnFindImage'");
    target.btnFindImage = finder.castView(view, R.id.btn_find_image, "field 'btnFindImage'");
    view = finder.findRequiredView(source, R.id.btn_find_text, "field 'btnFindText'");
    target.btnFindText = finder.castView(view, R.id.btn_find_text, "field 'btnFindText'");
    view = finder.findRequiredView(source, R.id.btn_user_image, "field 'btnUserImage'");
    target.btnUserImage = finder.castView(view, R.id.btn_user_image, "field 'btnUserImage'");
    view = finder.findRequiredView(source, R.id.btn_user_text, "field 'btnUserText'");
    target.btnUserText = finder.castView(view, R.id.btn_user_text, "field 'btnUserText'");
    // The debouncing listener ignores clicks that come in right after one has just been handled,
    // so a fast double tap reaches onClick once. Passing the clicked view through lets onClick
    // tell the four tabs apart by id.
    view = finder.findRequiredView(source, R.id.btn_home, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_shequ, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_find, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_user, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the eight view fields are cleared. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.btnHomeImage = null;
    target.txtHome = null;
    target.btnShequImage = null;
    target.btnShequText = null;
    target.btnFindImage = null;
    target.btnFindText = null;
    target.btnUserImage = null;
    target.btnUserText = null;
  }
}

/*
 * Binds BindConfirmActivity's views after its layout is set. Each required view is found by id and
 * cast into the matching field, and the toolbar's left button gets a debouncing click listener
 * that calls onClickToolbarLeft. unbind clears the same three fields so the activity stops holding
 * the views.
 */
package cn.com.valvovel.par.home.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class BindConfirmActivity$$ViewBinder<T extends BindConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent from the bound layout, so
    // every id used here must exist in it.
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickToolbarLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.bind_success, "field 'confirm_button'");
    target.confirm_button = finder.castView(view, R.id.bind_success, "field 'confirm_button'");
  }

  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.confirm_button = null;
  }
}

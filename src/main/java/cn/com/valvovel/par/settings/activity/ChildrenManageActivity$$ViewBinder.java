/*
 * Wires ChildrenManageActivity's toolbar views and child list and routes its clicks. The back
 * button calls close, while the add and bind buttons both call onClick with the clicked view,
 * which tells them apart by id. Those two buttons get no fields, so unbind clears only the three
 * bound fields.
 */
package cn.com.valvovel.par.settings.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class ChildrenManageActivity$$ViewBinder<T extends ChildrenManageActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.child_info, "field 'allChild'");
    target.allChild = finder.castView(view, R.id.child_info, "field 'allChild'");
    // The description names only the method because this view is looked up just to attach a
    // listener.
    view = finder.findRequiredView(source, R.id.tv_add_child, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passing p0 lets onClick switch on the view's id to choose between add and bind.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_child, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.allChild = null;
  }
}

/*
 * Connects the three toolbar views of a ConsultActivity layout to the activity's fields, and sends
 * clicks on the two toolbar buttons to the activity's close and commit methods. bind must run
 * after the content view is set, and unbind clears the fields afterwards.
 */
package cn.com.valvovel.par;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ConsultActivity$$ViewBinder<T extends ConsultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so if this id is missing, the lookup
    // error reports every member that depends on it.
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftbtn' and method 'close'");
    target.toolbarLeftbtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftbtn'");
    // DebouncingOnClickListener drops a click that follows too closely on an accepted one, so a
    // fast double tap calls close only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.close();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_rightbtn, "field 'toolbarRight' and method 'commit'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_rightbtn, "field 'toolbarRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.commit();
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbarLeftbtn = null;
    target.toolbarTitle = null;
    target.toolbarRight = null;
  }
}

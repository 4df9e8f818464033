/*
 * Binds the toolbar of a SendNewsActivity layout: the back button, the title (stored in a field
 * named title) and the right button. Clicks on the two buttons call close and commit. unbind
 * clears all three fields but leaves the listeners attached.
 */
package cn.com.valvovel.par;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SendNewsActivity$$ViewBinder<T extends SendNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is both cast into a field and given a listener, so the description names both
    // members for the error raised if the id is missing.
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
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar_rightbtn, "field 'toolbarRight' and method 'commit'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_rightbtn, "field 'toolbarRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.commit();
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbarLeftbtn = null;
    target.title = null;
    target.toolbarRight = null;
  }
}

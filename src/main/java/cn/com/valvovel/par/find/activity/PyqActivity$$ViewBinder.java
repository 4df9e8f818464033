/*
 * Connects PyqActivity to its layout. bind stores the toolbar title and the back button by id and
 * routes back-button taps, filtered against rapid repeats, to close. unbind clears both fields.
 */
package cn.com.valvovel.par.find.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class PyqActivity$$ViewBinder<T extends PyqActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    // The back button is stored so the activity can make it visible, and it is also clicked to
    // finish the screen.
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeft' and method 'close'");
    target.toolbarLeft = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbarLeft = null;
  }
}

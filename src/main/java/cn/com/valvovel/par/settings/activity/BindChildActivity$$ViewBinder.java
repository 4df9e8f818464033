/*
 * Wires BindChildActivity's views and click handlers. bind looks up each view by id in the source
 * and casts it into the matching activity field. For the back button, the search button and the
 * found-child row it also attaches a click listener that calls back into the activity, and unbind
 * clears the fields. ButterKnife.bind in onCreate drives bind, so the fields are usable only after
 * it has run.
 */
package cn.com.valvovel.par.settings.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class BindChildActivity$$ViewBinder<T extends BindChildActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so a renamed
    // id shows up here at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'close'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // triggers close, search or bind only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'setTv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setTv_search();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_childname, "field 'tvChildname'");
    target.tvChildname = finder.castView(view, R.id.txt_childname, "field 'tvChildname'");
    view = finder.findRequiredView(source, R.id.txt_childNj, "field 'tvChildNj'");
    target.tvChildNj = finder.castView(view, R.id.txt_childNj, "field 'tvChildNj'");
    view = finder.findRequiredView(source, R.id.ll_child, "field 'll_child' and method 'bindChild'");
    target.ll_child = finder.castView(view, R.id.ll_child, "field 'll_child'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bindChild();
      }
    });
  }

  /**
   * Only the bound fields are nulled; the listeners set on the views in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.title = null;
    target.et_account = null;
    target.tv_search = null;
    target.tvChildname = null;
    target.tvChildNj = null;
    target.ll_child = null;
  }
}

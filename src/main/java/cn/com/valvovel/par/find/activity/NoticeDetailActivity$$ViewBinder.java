/*
 * Connects NoticeDetailActivity to its inflated layout. bind finds each required view by id in
 * source, casts it to the type of the target's field and stores it there. It also wires the back
 * button to close through a listener that filters rapid repeat clicks. unbind clears the six view
 * fields again, so it pairs with bind over the activity's lifetime.
 */
package cn.com.valvovel.par.find.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id used
    // here must exist in the screen's layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbatLeftBtn' and method 'close'");
    target.toolbatLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbatLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.user_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.user_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.user_image, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.user_image, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.public_time, "field 'publicTime'");
    target.publicTime = finder.castView(view, R.id.public_time, "field 'publicTime'");
    view = finder.findRequiredView(source, R.id.notice_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.notice_content, "field 'tvContent'");
  }

  /**
   * Only the fields are dropped; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbatLeftBtn = null;
    target.tvName = null;
    target.userImage = null;
    target.publicTime = null;
    target.tvContent = null;
  }
}

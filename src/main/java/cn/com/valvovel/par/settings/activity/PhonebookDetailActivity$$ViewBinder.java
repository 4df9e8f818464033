/*
 * Binds PhonebookDetailActivity's eight view fields and routes clicks on the back button, call
 * button and SMS button to the activity's onClick. Each view is looked up by id, and views
 * declared with a specific type are cast to that type. unbind clears all eight fields.
 */
package cn.com.valvovel.par.settings.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class PhonebookDetailActivity$$ViewBinder<T extends PhonebookDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_book_detail_divider_line, "field 'divideLine'");
    // No cast is needed here because divideLine is declared as a plain View; ivCall and ivSMS
    // below are handled the same way.
    target.divideLine = view;
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'btnGoback' and method 'onClick'");
    target.btnGoback = finder.castView(view, R.id.toolbar_leftbtn, "field 'btnGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.toolbar_title, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.user_image, "field 'ivUserPhoto'");
    target.ivUserPhoto = finder.castView(view, R.id.user_image, "field 'ivUserPhoto'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_phone_number, "field 'userNum'");
    target.userNum = finder.castView(view, R.id.user_phone_number, "field 'userNum'");
    // Call and SMS share one onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.call, "field 'ivCall' and method 'onClick'");
    target.ivCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sms, "field 'ivSMS' and method 'onClick'");
    target.ivSMS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * This clears the same eight fields that bind set.
   */
  @Override public void unbind(T target) {
    target.divideLine = null;
    target.btnGoback = null;
    target.titleName = null;
    target.ivUserPhoto = null;
    target.userName = null;
    target.userNum = null;
    target.ivCall = null;
    target.ivSMS = null;
  }
}

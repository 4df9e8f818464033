/*
 * Binds PhoneBookActivity's view fields to the inflated layout and sends clicks on the back button
 * and the empty-data panel to the activity's single onClick. bind looks up each id with
 * findRequiredView, casts it to the field's declared type, and attaches a listener to the two
 * clickable views. unbind clears the same six fields so the activity no longer points at the
 * views.
 */
package cn.com.valvovel.par.settings.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class PhoneBookActivity$$ViewBinder<T extends PhoneBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error that ButterKnife raises when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'btnGoback' and method 'onClick'");
    target.btnGoback = finder.castView(view, R.id.toolbar_leftbtn, "field 'btnGoback'");
    // The debouncing wrapper ignores rapid repeat taps, so a double tap on back does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.toolbar_title, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.parentName, "field 'parentName'");
    target.parentName = finder.castView(view, R.id.parentName, "field 'parentName'");
    view = finder.findRequiredView(source, R.id.par_phonebook, "field 'lvPhonebook'");
    target.lvPhonebook = finder.castView(view, R.id.par_phonebook, "field 'lvPhonebook'");
    // The empty-data panel is both a field and a click target, because tapping it makes onClick
    // request the phonebook again.
    view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata' and method 'onClick'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
  }

  /**
   * This clears only the fields that bind set; listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnGoback = null;
    target.titleName = null;
    target.parentName = null;
    target.lvPhonebook = null;
    target.layoutNodata = null;
    target.layoutRefreshing = null;
  }
}

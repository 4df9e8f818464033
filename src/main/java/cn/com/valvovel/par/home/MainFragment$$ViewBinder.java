/*
 * Connects MainFragment to its inflated layout: bind looks up four views by id and stores them in
 * the fragment's package-visible fields, then attaches click handlers that forward taps on five
 * further views to the fragment's handler methods. unbind clears only the four fields, so it must
 * run after bind and before the fragment is dropped; the click listeners stay on their views.
 */
package cn.com.valvovel.par.home;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class MainFragment$$ViewBinder<T extends cn.com.valvovel.par.home.MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field in its message when the id is absent
    // from the inflated layout, so a layout edit that removes one of these ids breaks binding at
    // once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.convenient_banner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenient_banner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.txt_kyzz, "method 'setTxt_kyzz'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first one has been
    // handled, so a quick double tap opens the target screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setTxt_kyzz();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_xqfx, "method 'setTxt_xqfx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setTxt_xqfx();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_cyfx, "method 'setTxt_cyfx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setTxt_cyfx();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_watch_all, "method 'setWatchAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setWatchAll();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_xbsc, "method 'setXbsc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setXbsc();
      }
    });
  }

  /**
   * Nulling the fields lets the destroyed view tree be released; calling any handler that touches
   * title, listView, convenientBanner or scrollView after this would hit null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.listView = null;
    target.convenientBanner = null;
    target.scrollView = null;
  }
}

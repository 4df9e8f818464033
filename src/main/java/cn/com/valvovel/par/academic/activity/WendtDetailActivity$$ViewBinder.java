/*
 * Connects a WendtDetailActivity to its inflated layout. bind looks up each required view in
 * source by id and casts it into the matching target field. It also wires the toolbar button and
 * the no-data layout so that a click calls onClickToolbarLeft or refresh. unbind clears those same
 * nine fields.
 */
package cn.com.valvovel.par.academic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class WendtDetailActivity$$ViewBinder<T extends WendtDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is absent from source. The quoted text names
    // the field in that error, and for views with a click handler it names the method too.
    view = finder.findRequiredView(source, R.id.ac_wendt_detail_tg, "field 'tvTg'");
    target.tvTg = finder.castView(view, R.id.ac_wendt_detail_tg, "field 'tvTg'");
    view = finder.findRequiredView(source, R.id.ac_wendt_detail_xsda, "field 'lvXsda'");
    target.lvXsda = finder.castView(view, R.id.ac_wendt_detail_xsda, "field 'lvXsda'");
    view = finder.findRequiredView(source, R.id.ac_wendt_detail_zqda, "field 'tvZqda'");
    target.tvZqda = finder.castView(view, R.id.ac_wendt_detail_zqda, "field 'tvZqda'");
    view = finder.findRequiredView(source, R.id.ac_wendt_detail_dajx, "field 'tvDajx'");
    target.tvDajx = finder.castView(view, R.id.ac_wendt_detail_dajx, "field 'tvDajx'");
    view = finder.findRequiredView(source, R.id.ac_wendt_detail_xsda_text, "field 'tvWdt'");
    target.tvWdt = finder.castView(view, R.id.ac_wendt_detail_xsda_text, "field 'tvWdt'");
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    // The listener is attached to the looked-up view itself, so it stays on that view after
    // unbind. The target is captured as final, so each click reaches the activity that was bound
    // here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbarLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata' and method 'refresh'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
  }

  /**
   * Only the fields are cleared. After this, the activity must not touch its bound views until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvTg = null;
    target.lvXsda = null;
    target.tvZqda = null;
    target.tvDajx = null;
    target.tvWdt = null;
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.layoutNodata = null;
    target.layoutRefreshing = null;
  }
}

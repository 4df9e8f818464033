/*
 * Connects EAUnifiedExamFragment to its inflated layout. bind looks up each required view id in
 * source, casts it into the matching fragment field, and attaches click listeners to three views
 * that call the fragment's onClickExamList, onQuery and goExamDetail. unbind later clears the view
 * fields again, so the fragment can tell that its views are gone.
 */
package cn.com.valvovel.par.examanalysis.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

import com.github.mikephil.charting.charts.RadarChart;

public class EAUnifiedExamFragment$$ViewBinder<T extends cn.com.valvovel.par.examanalysis.fragment.EAUnifiedExamFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. The quoted string names the field or method that the missing id
    // belongs to, for the error Butter Knife raises when the layout lacks it. castView then
    // converts the View to the declared type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.radar_chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.radar_chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.ea_unified_exam_list_textview, "field 'tvExam'");
    target.tvExam = finder.castView(view, R.id.ea_unified_exam_list_textview, "field 'tvExam'");
    view = finder.findRequiredView(source, R.id.ea_unified_scrollView, "field 'mEaUnifiedScrollView'");
    target.mEaUnifiedScrollView = finder.castView(view, R.id.ea_unified_scrollView, "field 'mEaUnifiedScrollView'");
    view = finder.findRequiredView(source, R.id.ea_unified_zf, "field 'mEaUnifiedZf'");
    target.mEaUnifiedZf = finder.castView(view, R.id.ea_unified_zf, "field 'mEaUnifiedZf'");
    view = finder.findRequiredView(source, R.id.ea_unified_bjpj, "field 'mEaUnifiedBjpj'");
    target.mEaUnifiedBjpj = finder.castView(view, R.id.ea_unified_bjpj, "field 'mEaUnifiedBjpj'");
    view = finder.findRequiredView(source, R.id.ea_unified_bjzg, "field 'mEaUnifiedBjzg'");
    target.mEaUnifiedBjzg = finder.castView(view, R.id.ea_unified_bjzg, "field 'mEaUnifiedBjzg'");
    view = finder.findRequiredView(source, R.id.ea_unified_bjzd, "field 'mEaUnifiedBjzd'");
    target.mEaUnifiedBjzd = finder.castView(view, R.id.ea_unified_bjzd, "field 'mEaUnifiedBjzd'");
    view = finder.findRequiredView(source, R.id.ea_unified_njzg, "field 'mEaUnifiedNjzg'");
    target.mEaUnifiedNjzg = finder.castView(view, R.id.ea_unified_njzg, "field 'mEaUnifiedNjzg'");
    view = finder.findRequiredView(source, R.id.view_no_data, "field 'layoutNodata'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data, "field 'layoutNodata'");
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare'");
    target.mBtnShare = finder.castView(view, R.id.btn_share, "field 'mBtnShare'");
    view = finder.findRequiredView(source, R.id.btn_share_par, "field 'mBtnSharePar'");
    target.mBtnSharePar = finder.castView(view, R.id.btn_share_par, "field 'mBtnSharePar'");
    view = finder.findRequiredView(source, R.id.select_layout, "field 'layoutSelect'");
    target.layoutSelect = finder.castView(view, R.id.select_layout, "field 'layoutSelect'");
    // These three views are used only for their clicks and are not kept in any field. Each
    // DebouncingOnClickListener passes a click on to doClick, which forwards to the fragment
    // method named in the description string.
    view = finder.findRequiredView(source, R.id.ea_unified_exam_list_layout, "method 'onClickExamList'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickExamList();
        }
      });
    view = finder.findRequiredView(source, R.id.ea_unified_query, "method 'onQuery'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onQuery();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_exam_detail, "method 'goExamDetail'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goExamDetail();
        }
      });
  }

  /**
   * Only the thirteen view fields are nulled; the click listeners stay attached to their views.
   * EAUnifiedExamFragment checks mBtnShare for null to ignore network replies that arrive after
   * this has run, so that field must stay in this list.
   */
  @Override public void unbind(T target) {
    target.mChart = null;
    target.tvExam = null;
    target.mEaUnifiedScrollView = null;
    target.mEaUnifiedZf = null;
    target.mEaUnifiedBjpj = null;
    target.mEaUnifiedBjzg = null;
    target.mEaUnifiedBjzd = null;
    target.mEaUnifiedNjzg = null;
    target.layoutNodata = null;
    target.layoutRefreshing = null;
    target.mBtnShare = null;
    target.mBtnSharePar = null;
    target.layoutSelect = null;
  }
}

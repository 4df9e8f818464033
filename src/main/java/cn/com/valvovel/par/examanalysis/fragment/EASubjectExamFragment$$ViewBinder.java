/*
 * Binds the exam analysis fragment's views and click handlers to a layout through ButterKnife.
 * bind looks up eight views by id and casts each into a field of the target. It then attaches
 * debouncing click listeners that call three of the target's methods. unbind clears only those
 * eight fields.
 */
package cn.com.valvovel.par.examanalysis.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class EASubjectExamFragment$$ViewBinder<T extends cn.com.valvovel.par.examanalysis.fragment.EASubjectExamFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then cast to the field's type. The quoted
   * description names the field or method in the error ButterKnife raises when the id is absent or
   * the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_chart, "field 'mBarChart'");
    target.mBarChart = finder.castView(view, R.id.bar_chart, "field 'mBarChart'");
    view = finder.findRequiredView(source, R.id.pie_chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.pie_chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.sa_subject_textview, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.sa_subject_textview, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.sa_exam_textview, "field 'tvExam'");
    target.tvExam = finder.castView(view, R.id.sa_exam_textview, "field 'tvExam'");
    view = finder.findRequiredView(source, R.id.view_no_data, "field 'layoutNodata'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data, "field 'layoutNodata'");
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare'");
    target.mBtnShare = finder.castView(view, R.id.btn_share, "field 'mBtnShare'");
    view = finder.findRequiredView(source, R.id.btn_share_par, "field 'mBtnSharePar'");
    target.mBtnSharePar = finder.castView(view, R.id.btn_share_par, "field 'mBtnSharePar'");
    view = finder.findRequiredView(source, R.id.sa_subject_layout, "method 'onClickSbject'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the subject area opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSbject();
      }
    });
    view = finder.findRequiredView(source, R.id.sa_exam_layout, "method 'onClickExam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickExam();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_query, "method 'onQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onQuery();
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mBarChart = null;
    target.mChart = null;
    target.tvSubject = null;
    target.tvExam = null;
    target.layoutNodata = null;
    target.layoutRefreshing = null;
    target.mBtnShare = null;
    target.mBtnSharePar = null;
  }
}

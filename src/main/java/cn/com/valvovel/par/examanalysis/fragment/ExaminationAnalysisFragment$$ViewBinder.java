/*
 * Connects the examination-analysis fragment to its inflated layout with Butter Knife. `bind`
 * looks up each view by id and stores it in the fragment's fields. It also attaches debounced
 * click handlers that call `goTendency`, `goSubjectTest` and `goUnifiedTest`. `unbind` clears the
 * same five fields.
 */
package cn.com.valvovel.par.examanalysis.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class ExaminationAnalysisFragment$$ViewBinder<T extends ExaminationAnalysisFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` throws when the id is absent from the layout, and the quoted text names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.btn_goback, "field 'btnGoback'");
    target.btnGoback = finder.castView(view, R.id.btn_goback, "field 'btnGoback'");
    view = finder.findRequiredView(source, R.id.btn_statistics_tendency, "field 'btnTendency' and method 'goTendency'");
    target.btnTendency = finder.castView(view, R.id.btn_statistics_tendency, "field 'btnTendency'");
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so a double tap fires `goTendency` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goTendency();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_Subject_tests, "field 'btnSubjectTest' and method 'goSubjectTest'");
    // The field is declared as a plain `View`, so the found view is stored without `castView`.
    target.btnSubjectTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSubjectTest();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_unified_test, "field 'btnUnifiedTest' and method 'goUnifiedTest'");
    target.btnUnifiedTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goUnifiedTest();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override public void unbind(T target) {
    target.btnGoback = null;
    target.btnTendency = null;
    target.btnSubjectTest = null;
    target.btnUnifiedTest = null;
    target.toolbarTitle = null;
  }
}

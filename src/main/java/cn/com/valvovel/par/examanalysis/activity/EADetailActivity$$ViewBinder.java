/*
 * Generated ButterKnife binder that finds the toolbar and tab views of EADetailActivity, stores
 * them in its fields and routes their clicks to its handler methods. bind must run before the
 * activity touches those fields. unbind clears the references but leaves the click listeners
 * attached to the views.
 */
package cn.com.valvovel.par.examanalysis.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class EADetailActivity$$ViewBinder<T extends cn.com.valvovel.par.examanalysis.activity.EADetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_Subject_tests, "field 'btnSubjectTest' and method 'goSubjectTest'");
        // The field is declared as a plain View, so the found view is assigned without a cast.
        target.btnSubjectTest = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier
        // debounced click is still pending, until the reset it posts to the main thread has run.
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
        view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
        target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickToolbarLeft();
            }
        });
        // The title is only bound and has no click handler.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_rightbtn, "field 'btnTendency' and method 'goTendency'");
        target.btnTendency = finder.castView(view, R.id.toolbar_rightbtn, "field 'btnTendency'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.goTendency();
            }
        });
    }

    @Override public void unbind(T target) {
        target.btnSubjectTest = null;
        target.btnUnifiedTest = null;
        target.toolbarLeftBtn = null;
        target.toolbarTitle = null;
        target.btnTendency = null;
    }
}

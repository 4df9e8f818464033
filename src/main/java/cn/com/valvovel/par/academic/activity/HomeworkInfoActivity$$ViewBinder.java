/*
 * Binds HomeworkInfoActivity's views and click handlers. bind finds each required view by id in
 * the source and casts it into the named target field. It attaches debounced listeners to the
 * right toolbar button, the sign button and the left toolbar button, which call setBtnFj, setSign
 * and onClickToolbarLeft. unbind nulls all nine bound fields, so the activity no longer references
 * its views afterwards.
 */
package cn.com.valvovel.par.academic.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class HomeworkInfoActivity$$ViewBinder<T extends HomeworkInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, and findRequiredView reports it
    // when the id is absent. A layout lacking any of these ids therefore fails at bind time rather
    // than later.
    view = finder.findRequiredView(source, R.id.toolbar_rightbtn, "field 'toolbarRightBtn' and method 'setBtnFj'");
    target.toolbarRightBtn = finder.castView(view, R.id.toolbar_rightbtn, "field 'toolbarRightBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.setBtnFj();
      }
    });
    view = finder.findRequiredView(source, R.id.time_and_publisher, "field 'createInfo'");
    target.createInfo = finder.castView(view, R.id.time_and_publisher, "field 'createInfo'");
    view = finder.findRequiredView(source, R.id.btn_ac_homework_sign, "field 'btnSign' and method 'setSign'");
    target.btnSign = finder.castView(view, R.id.btn_ac_homework_sign, "field 'btnSign'");
    // A repeat tap that arrives before the first is handled is dropped, so a quick double tap does
    // not send two sign requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.setSign();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_homework_kmmc, "field 'tvKmmc'");
    target.tvKmmc = finder.castView(view, R.id.ac_homework_kmmc, "field 'tvKmmc'");
    view = finder.findRequiredView(source, R.id.ac_homework_deadline, "field 'tvWcsj'");
    target.tvWcsj = finder.castView(view, R.id.ac_homework_deadline, "field 'tvWcsj'");
    view = finder.findRequiredView(source, R.id.ac_homework_zymc, "field 'tvZymc'");
    target.tvZymc = finder.castView(view, R.id.ac_homework_zymc, "field 'tvZymc'");
    view = finder.findRequiredView(source, R.id.ac_homework_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.ac_homework_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClickToolbarLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbatTitle'");
    target.toolbatTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbatTitle'");
  }

  @Override public void unbind(T target) {
    target.toolbarRightBtn = null;
    target.createInfo = null;
    target.btnSign = null;
    target.tvKmmc = null;
    target.tvWcsj = null;
    target.tvZymc = null;
    target.tvContent = null;
    target.toolbarLeftBtn = null;
    target.toolbatTitle = null;
  }
}

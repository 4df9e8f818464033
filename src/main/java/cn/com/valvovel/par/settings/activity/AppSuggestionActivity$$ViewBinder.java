/*
 * Connects AppSuggestionActivity's annotated fields to its views and click handlers. bind resolves
 * five ids with findRequiredView and casts each into its target field. The back button's debounced
 * listener calls close(). The teacher, student and headmaster views each get their own
 * DebouncingOnClickListener, and all three call the same setInstall(). unbind nulls the five
 * fields.
 */
package cn.com.valvovel.par.settings.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class AppSuggestionActivity$$ViewBinder<T extends cn.com.valvovel.par.settings.activity.AppSuggestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings name both the field and the method, so a missing view produces a
    // specific error.
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftbtn' and method 'close'");
    target.toolbarLeftbtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    // Each listener is set before view is reassigned to the next id. This is why the three install
    // views each need a separate listener instance.
    view = finder.findRequiredView(source, R.id.tv_install_teacher, "field 'tvInstallTeacher' and method 'setInstall'");
    target.tvInstallTeacher = finder.castView(view, R.id.tv_install_teacher, "field 'tvInstallTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setInstall();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_install_student, "field 'tvInstallStudent' and method 'setInstall'");
    target.tvInstallStudent = finder.castView(view, R.id.tv_install_student, "field 'tvInstallStudent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setInstall();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_install_headmaster, "field 'tvInstallHeadmaster' and method 'setInstall'");
    target.tvInstallHeadmaster = finder.castView(view, R.id.tv_install_headmaster, "field 'tvInstallHeadmaster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setInstall();
      }
    });
  }

  /**
   * Clears only the fields; the listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftbtn = null;
    target.title = null;
    target.tvInstallTeacher = null;
    target.tvInstallStudent = null;
    target.tvInstallHeadmaster = null;
  }
}

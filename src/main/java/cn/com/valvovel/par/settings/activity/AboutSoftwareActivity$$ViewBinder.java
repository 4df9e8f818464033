/*
 * Connects AboutSoftwareActivity's annotated fields to the views in a layout, and detaches them
 * again. bind looks up each id with findRequiredView. The quoted description names the field or
 * method in the error raised when that view is absent. bind then casts the view into the matching
 * target field. unbind sets the same six fields back to null so the activity no longer holds the
 * views.
 */
package cn.com.valvovel.par.settings.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class AboutSoftwareActivity$$ViewBinder<T extends cn.com.valvovel.par.settings.activity.AboutSoftwareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous click listener below can call close() on it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'close'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    // The listener is attached right after the lookup because view is reassigned to the next id
    // straight afterwards. DebouncingOnClickListener routes the click to target.close().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.about_software_version_code, "field 'mAboutSoftwareVersionCode'");
    target.mAboutSoftwareVersionCode = finder.castView(view, R.id.about_software_version_code, "field 'mAboutSoftwareVersionCode'");
    view = finder.findRequiredView(source, R.id.about_software_content, "field 'mAboutSoftwareContent'");
    target.mAboutSoftwareContent = finder.castView(view, R.id.about_software_content, "field 'mAboutSoftwareContent'");
    view = finder.findRequiredView(source, R.id.about_software_content2, "field 'mAboutSoftwareContent2'");
    target.mAboutSoftwareContent2 = finder.castView(view, R.id.about_software_content2, "field 'mAboutSoftwareContent2'");
    view = finder.findRequiredView(source, R.id.about_software_logo, "field 'mAboutSoftwareLogo'");
    target.mAboutSoftwareLogo = finder.castView(view, R.id.about_software_logo, "field 'mAboutSoftwareLogo'");
  }

  @Override public void unbind(T target) {
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.mAboutSoftwareVersionCode = null;
    target.mAboutSoftwareContent = null;
    target.mAboutSoftwareContent2 = null;
    target.mAboutSoftwareLogo = null;
  }
}

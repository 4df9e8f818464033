/*
 * Binds NewLoadingActivity's mShowPicture to the guide_picture view when bind runs, failing if
 * that view is absent, and clears the field in unbind so the activity stops holding the view.
 */
package cn.com.valvovel.par.home.login.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.com.valvovel.par.R;

public class NewLoadingActivity$$ViewBinder<T extends NewLoadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_picture, "field 'mShowPicture'");
    target.mShowPicture = finder.castView(view, R.id.guide_picture, "field 'mShowPicture'");
  }

  @Override public void unbind(T target) {
    target.mShowPicture = null;
  }
}

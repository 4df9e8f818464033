/*
 * Binds the homework-rating screen's comment text, toolbar back button, title and the four grade
 * mark images to the activity's fields, and routes back-button clicks to onClickToolbarLeft. Each
 * lookup fails at once if the layout lacks the id or the view has the wrong type. unbind clears
 * all seven fields.
 */
package cn.com.valvovel.par.academic.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class RemarkActivity$$ViewBinder<T extends RemarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_py, "field 'zypy'");
    target.zypy = finder.castView(view, R.id.ac_py, "field 'zypy'");
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickToolbarLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_you, "field 'ivYou'");
    target.ivYou = finder.castView(view, R.id.iv_you, "field 'ivYou'");
    view = finder.findRequiredView(source, R.id.iv_liang, "field 'ivLiang'");
    target.ivLiang = finder.castView(view, R.id.iv_liang, "field 'ivLiang'");
    view = finder.findRequiredView(source, R.id.iv_zhong, "field 'ivZhong'");
    target.ivZhong = finder.castView(view, R.id.iv_zhong, "field 'ivZhong'");
    view = finder.findRequiredView(source, R.id.iv_cha, "field 'ivCha'");
    target.ivCha = finder.castView(view, R.id.iv_cha, "field 'ivCha'");
  }

  /**
   * After this the activity holds no views; the back button's listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.zypy = null;
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.ivYou = null;
    target.ivLiang = null;
    target.ivZhong = null;
    target.ivCha = null;
  }
}

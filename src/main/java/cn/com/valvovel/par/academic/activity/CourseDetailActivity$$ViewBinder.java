/*
 * Copies views from the CourseDetailActivity layout into the activity's fields, attaches its three
 * click handlers, and clears those fields again on unbind. bind resolves each id under source with
 * findRequiredView, which fails with the quoted description if the view is absent, and castView
 * converts the view to the field's type. unbind nulls the same seventeen fields that bind sets.
 */
package cn.com.valvovel.par.academic.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding stops at the first missing id, so the fields after it in this order stay unset. The
   * single view variable is reused for every lookup, which is why each listener is attached before
   * the next findRequiredView overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'rel_title'");
    target.rel_title = finder.castView(view, R.id.toolbar, "field 'rel_title'");
    view = finder.findRequiredView(source, R.id.ac_homework_detail_material, "field 'wvMaterial'");
    target.wvMaterial = finder.castView(view, R.id.ac_homework_detail_material, "field 'wvMaterial'");
    view = finder.findRequiredView(source, R.id.ac_homework_detail_xt, "field 'xtLayout'");
    target.xtLayout = finder.castView(view, R.id.ac_homework_detail_xt, "field 'xtLayout'");
    view = finder.findRequiredView(source, R.id.ac_homework_detail_tg, "field 'tvTg'");
    target.tvTg = finder.castView(view, R.id.ac_homework_detail_tg, "field 'tvTg'");
    view = finder.findRequiredView(source, R.id.ac_homework_detail_xx, "field 'tvXx'");
    target.tvXx = finder.castView(view, R.id.ac_homework_detail_xx, "field 'tvXx'");
    view = finder.findRequiredView(source, R.id.ac_homework_detail_dtjg, "field 'tvDtjg'");
    target.tvDtjg = finder.castView(view, R.id.ac_homework_detail_dtjg, "field 'tvDtjg'");
    view = finder.findRequiredView(source, R.id.answer_res, "field 'answerRes'");
    target.answerRes = finder.castView(view, R.id.answer_res, "field 'answerRes'");
    view = finder.findRequiredView(source, R.id.ac_homework_detail_sxda, "field 'tvSxda'");
    target.tvSxda = finder.castView(view, R.id.ac_homework_detail_sxda, "field 'tvSxda'");
    view = finder.findRequiredView(source, R.id.ac_homework_detail_dajx, "field 'tvDajx'");
    target.tvDajx = finder.castView(view, R.id.ac_homework_detail_dajx, "field 'tvDajx'");
    view = finder.findRequiredView(source, R.id.video_player, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_player, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.video_layout, "field 'videoLayout'");
    // The description names both the field and the method because this one view serves as the
    // mPlayBtnView field and as the click source for setPlay.
    view = finder.findRequiredView(source, R.id.play_btn, "field 'mPlayBtnView' and method 'setPlay'");
    target.mPlayBtnView = finder.castView(view, R.id.play_btn, "field 'mPlayBtnView'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its listeners and
    // re-enables it on the next main-loop pass. A second tap that lands before then, on this
    // button or on either other bound button, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setPlay();
      }
    });
    view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata' and method 'refresh'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'close'");
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
    target.pdfview = finder.castView(view, R.id.pdfview, "field 'pdfview'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay on the views, so a tap after unbind
   * still calls into target.
   */
  @Override public void unbind(T target) {
    target.rel_title = null;
    target.wvMaterial = null;
    target.xtLayout = null;
    target.tvTg = null;
    target.tvXx = null;
    target.tvDtjg = null;
    target.answerRes = null;
    target.tvSxda = null;
    target.tvDajx = null;
    target.videoView = null;
    target.videoLayout = null;
    target.mPlayBtnView = null;
    target.layoutNodata = null;
    target.layoutRefreshing = null;
    target.toolbarLeftBtn = null;
    target.title = null;
    target.pdfview = null;
  }
}

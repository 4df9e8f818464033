/*
 * Connects the annotated view fields of HomeworkDetailActivity to the views in its layout and
 * attaches three click handlers. bind looks up each id in source through finder, casts the view to
 * the field's type where needed and stores it in target. The three clickable views forward taps to
 * setPlay, close and refresh. unbind sets the same eighteen fields back to null.
 */
package cn.com.valvovel.par.academic.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.utils.NoScrollListView;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.joanzapata.pdfview.PDFView;

public class HomeworkDetailActivity$$ViewBinder<T extends HomeworkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field in the error raised when the id is missing from
    // the layout, so each of these views must exist there.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'rel_title'");
    target.rel_title = finder.castView(view, R.id.toolbar, "field 'rel_title'");
    view = finder.findRequiredView(source, R.id.ac_homework_detail_zysm, "field 'tvZysm'");
    target.tvZysm = finder.castView(view, R.id.ac_homework_detail_zysm, "field 'tvZysm'");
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
    // mPlayBtnView is declared as a plain View, so the found view is stored without castView; the
    // description covers both the field and the click method.
    view = finder.findRequiredView(source, R.id.play_btn, "field 'mPlayBtnView' and method 'setPlay'");
    target.mPlayBtnView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap does not
    // load the video twice. Each anonymous listener keeps a reference to target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPlay();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'close'");
    // The listener is set on the found view, which is the same object now held in toolbarLeftBtn;
    // a tap calls close.
    target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The no-data view also acts as a retry button: a tap calls refresh, which shows the
    // refreshing view and repeats getData.
    view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata' and method 'refresh'");
    target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
    target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
    // pdfview needs no listener, since loadOffice loads files into it directly.
    view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
    target.pdfview = finder.castView(view, R.id.pdfview, "field 'pdfview'");
  }

  /**
   * Clears the eighteen fields that bind set, in the same order; the click listeners stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.rel_title = null;
    target.tvZysm = null;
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
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.layoutNodata = null;
    target.layoutRefreshing = null;
    target.pdfview = null;
  }
}

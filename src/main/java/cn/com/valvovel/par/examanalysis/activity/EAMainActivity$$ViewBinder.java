package cn.com.valvovel.par.examanalysis.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class EAMainActivity$$ViewBinder<T extends EAMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view, then casts it to the declared field type. A field whose declared
    // type does not match the view in the layout fails at the cast.
    view = finder.findRequiredView(source, R.id.ea_main_latest_unity_exam, "field 'zhks'");
    target.zhks = finder.castView(view, R.id.ea_main_latest_unity_exam, "field 'zhks'");
    view = finder.findRequiredView(source, R.id.ea_main_unity_exam_layout, "field 'fl'");
    target.fl = finder.castView(view, R.id.ea_main_unity_exam_layout, "field 'fl'");
    view = finder.findRequiredView(source, R.id.ea_main_unity_exam_text, "field 'examStatus'");
    target.examStatus = finder.castView(view, R.id.ea_main_unity_exam_text, "field 'examStatus'");
    view = finder.findRequiredView(source, R.id.ea_main_unity_exam_image, "field 'examStatusImage'");
    target.examStatusImage = finder.castView(view, R.id.ea_main_unity_exam_image, "field 'examStatusImage'");
    view = finder.findRequiredView(source, R.id.ea_main_unity_exam_zf, "field 'examTotalScore'");
    target.examTotalScore = finder.castView(view, R.id.ea_main_unity_exam_zf, "field 'examTotalScore'");
    view = finder.findRequiredView(source, R.id.ea_main_unity_exam_subject_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.ea_main_unity_exam_subject_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ea_main_latest_subject_exam, "field 'dkcy'");
    target.dkcy = finder.castView(view, R.id.ea_main_latest_subject_exam, "field 'dkcy'");
    view = finder.findRequiredView(source, R.id.ea_main_subject_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.ea_main_subject_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.inform_layout, "field 'informLayout'");
    // informLayout is declared as a plain View, so it is stored without a cast and can be any view
    // type in the layout.
    target.informLayout = view;
    view = finder.findRequiredView(source, R.id.text11, "field 'text11'");
    target.text11 = finder.castView(view, R.id.text11, "field 'text11'");
    view = finder.findRequiredView(source, R.id.text12, "field 'text12'");
    target.text12 = finder.castView(view, R.id.text12, "field 'text12'");
    view = finder.findRequiredView(source, R.id.text21, "field 'text21'");
    target.text21 = finder.castView(view, R.id.text21, "field 'text21'");
    view = finder.findRequiredView(source, R.id.text22, "field 'text22'");
    target.text22 = finder.castView(view, R.id.text22, "field 'text22'");
    view = finder.findRequiredView(source, R.id.text31, "field 'text31'");
    target.text31 = finder.castView(view, R.id.text31, "field 'text31'");
    view = finder.findRequiredView(source, R.id.text32, "field 'text32'");
    target.text32 = finder.castView(view, R.id.text32, "field 'text32'");
    // This view is both stored in btnIKnown and wired to iKnown, so its description names both the
    // field and the method for the error message.
    view = finder.findRequiredView(source, R.id.btn_i_known, "field 'btnIKnown' and method 'iKnown'");
    target.btnIKnown = finder.castView(view, R.id.btn_i_known, "field 'btnIKnown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iKnown();
      }
    });
    view = finder.findRequiredView(source, R.id.ea_main_no_data_layout, "field 'layoutNodata'");
    target.layoutNodata = finder.castView(view, R.id.ea_main_no_data_layout, "field 'layoutNodata'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    // The toolbar back button has no field on this activity. It is looked up only to attach the
    // close handler, and the local view reference is then reused.
    view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    // The same applies to the detail area. The tap goes to purchaseInfo, which starts the
    // pay-service request rather than opening a screen directly.
    view = finder.findRequiredView(source, R.id.ea_main_unity_detail, "method 'purchaseInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.purchaseInfo();
      }
    });
  }

  /**
   * Nulls the same eighteen fields that bind set, so the activity no longer holds the views. The
   * two click-only views have no field to clear.
   */
  @Override public void unbind(T target) {
    target.zhks = null;
    target.fl = null;
    target.examStatus = null;
    target.examStatusImage = null;
    target.examTotalScore = null;
    target.listview = null;
    target.dkcy = null;
    target.gridView = null;
    target.informLayout = null;
    target.text11 = null;
    target.text12 = null;
    target.text21 = null;
    target.text22 = null;
    target.text31 = null;
    target.text32 = null;
    target.btnIKnown = null;
    target.layoutNodata = null;
    target.title = null;
  }
}

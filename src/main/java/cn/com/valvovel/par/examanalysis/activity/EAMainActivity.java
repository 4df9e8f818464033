/*
 * Shows a summary of the child's latest exams: a combined exam with a grade, total score and
 * per-subject grid, plus a grid of single-subject spot checks. onCreate restores whether the intro
 * banner was dismissed, then asks EAMainDao for the summary using the child id stored under
 * "child_uid" plus the user id. Request code 2 reads EAMainDao's result. Tapping the detail area
 * asks PayServiceListDao for data, and request code 1 reads its first entry's tags to open either
 * the detail screen or the pay-service introduction. Failure, lost connection or empty data all
 * show the no-data layout.
 */
package cn.com.valvovel.par.examanalysis.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.examanalysis.adapter.EAMainSubjectAdapter;
import cn.com.valvovel.par.examanalysis.adapter.EAMainUnityAdapter;
import cn.com.valvovel.par.examanalysis.dao.EAMainDao;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.payservice.activity.PayServiceIntroduceActivity;
import cn.com.valvovel.par.payservice.dao.PayServiceListDao;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.Arad;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 最近考试情况总览
 */
public class EAMainActivity extends MyBaseActivity {
    @Bind(R.id.ea_main_latest_unity_exam)
    TextView zhks;
    @Bind(R.id.ea_main_unity_exam_layout)
    FrameLayout fl;
    @Bind(R.id.ea_main_unity_exam_text)
    TextView examStatus;
    @Bind(R.id.ea_main_unity_exam_image)
    ImageView examStatusImage;
    @Bind(R.id.ea_main_unity_exam_zf)
    TextView examTotalScore;
    @Bind(R.id.ea_main_unity_exam_subject_listview)
    GridView listview;
    @Bind(R.id.ea_main_latest_subject_exam)
    TextView dkcy;
    @Bind(R.id.ea_main_subject_gridview)
    GridView gridView;
    @Bind(R.id.inform_layout)
    View informLayout;
    @Bind(R.id.text11)
    TextView text11;
    @Bind(R.id.text12)
    TextView text12;
    @Bind(R.id.text21)
    TextView text21;
    @Bind(R.id.text22)
    TextView text22;
    @Bind(R.id.text31)
    TextView text31;
    @Bind(R.id.text32)
    TextView text32;
    @Bind(R.id.btn_i_known)
    Button btnIKnown;
    @Bind(R.id.ea_main_no_data_layout)
    LinearLayout layoutNodata;
    @Bind(R.id.toolbar_title)
    TextView title;

    private EAMainDao eaMainDao;

    /**
     * Private preference file "ea_main_introduce", used here only for the "press" flag that
     * records that the banner was dismissed.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private PayServiceListDao dao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ea_main_fragment);
        ButterKnife.bind(this);

        preferences = getSharedPreferences("ea_main_introduce", MODE_PRIVATE);
        // Defaults to false, so the banner shows until iKnown has stored true.
        Boolean hasPress = preferences.getBoolean("press", false);
        if(hasPress){
            informLayout.setVisibility(View.GONE);
        }
        title.setText("最近测验情况总览");
        eaMainDao = new EAMainDao(this);
        dao = new PayServiceListDao(this);
        // The child id is stored per user, under "child_uid" followed by the current uid.
        eaMainDao.getMainData(Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
        initView();
    }


    private void initView(){
    }
    @OnClick(R.id.toolbar_leftbtn)
    void close(){
        finish();
    }

    /**
     * This type is passed to getPayServiceData on every detail tap; nothing here changes it.
     */
    int type = 1;
    @OnClick(R.id.ea_main_unity_detail)
    void purchaseInfo(){
        dao.getPayServiceData(Arad.preferences.getString("uid"),Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")),type);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        if(requestCode==1){
            // A status of "0" skips everything, so the tap has no visible effect. An empty or
            // missing list opens the detail screen without checking tags.
            if (!dao.getStatus().equals("0")) {
                if(dao.getData()!=null&&dao.getData().size()!=0){
                    // tags must be a boxed Integer in the map. A value of 1 opens the detail
                    // screen; any other value sets App.from to 2 and opens the introduction for
                    // the first entry's id.
                    int purchase = (int) dao.getData().get(0).get("tags");
                    if(purchase==1){
                        IntentUtil.start_activity(this, EADetailActivity.class,
                                new BasicNameValuePair("from", String.valueOf(1)));
                    }else{
                        App.from=2;
                        IntentUtil.start_activity(this, PayServiceIntroduceActivity.class,
                                new BasicNameValuePair("zzfwid", (String) dao.getData().get(0).get("id")));
                    }
                }else{
                    IntentUtil.start_activity(this, EADetailActivity.class,
                            new BasicNameValuePair("from", String.valueOf(1)));
                }
            }
        }else if(requestCode==2){
            // A null status skips the whole branch, so the progress and no-data views are left as
            // they were. Status "0" shows the no-data layout.
            if (eaMainDao.getStatus() != null) {
                if(eaMainDao.getStatus().equals("0")){
                    showProgress(false);
                    layoutNodata.setVisibility(View.VISIBLE);
                }else{
                    // No-data is shown only when there is neither a combined exam nor a
                    // single-subject exam. If just one is present, only its section is shown.
                    if (eaMainDao.getZhdk() == null && (eaMainDao.getPsks() == null || eaMainDao.getPsks().size() == 0)) {
                        showProgress(false);
                        layoutNodata.setVisibility(View.VISIBLE);
                        return;
                    }
                    if(eaMainDao.getZhdk()==null){
                        zhks.setVisibility(View.GONE);
                        fl.setVisibility(View.GONE);
                    }else{
                        zhks.setVisibility(View.VISIBLE);
                        fl.setVisibility(View.VISIBLE);
                        String status=(String) eaMainDao.getZhdk().get("status");
                        // Status "1" maps to 差 and "2" to 良. Any other value falls through to 优.
                        if(status.equals("1")){ //差
                            examStatus.setText("差");
                            examStatus.setTextColor(getResources().getColor(R.color.cha_text_color));
                            examStatusImage.setImageResource(R.drawable.ea_main_cha);
                        }else if(status.equals("2")){   //良
                            examStatus.setText("良");
                            examStatus.setTextColor(getResources().getColor(R.color.liang_text_color));
                            examStatusImage.setImageResource(R.drawable.ea_main_liang);
                        }else{  //优
                            examStatus.setText("优");
                            examStatus.setTextColor(getResources().getColor(R.color.you_text_color));
                            examStatusImage.setImageResource(R.drawable.ea_main_you);
                        }
                        //考试总分
                        String scoreText = "";
                        // Builds the label from the exam name or the 总分 default, then appends the
                        // score only when zcj is present. For example, ksmc "期中" and zcj "560"
                        // give "期中:560分", while a map with neither key gives just "总分:".
                        if (eaMainDao.getZhdk().containsKey("ksmc")) {
                            scoreText += eaMainDao.getZhdk().get("ksmc") + ":";
                        } else {
                            scoreText += "总分:";
                        }
                        if (eaMainDao.getZhdk().containsKey("zcj")) {
                            scoreText += eaMainDao.getZhdk().get("zcj") + "分";
                        }
                        examTotalScore.setText(scoreText);

                        ArrayList<Map<String, String>> subjects =
                                (ArrayList<Map<String, String>>) eaMainDao.getZhdk().get("subject");
                        // An empty or missing subject list leaves the unity grid without a new
                        // adapter.
                        if (subjects != null && subjects.size() != 0) {
                            final EAMainUnityAdapter adapter = new EAMainUnityAdapter(this, subjects);
                            listview.setAdapter(adapter);
                        }
                    }
                    // Only the dkcy heading is hidden here; the single-subject grid keeps whatever
                    // adapter it had.
                    if(eaMainDao.getPsks()==null||eaMainDao.getPsks().size()==0){
                        dkcy.setVisibility(View.GONE);
                    }else{
                        dkcy.setVisibility(View.VISIBLE);
                        //单科抽考
                        final EAMainSubjectAdapter adapter = new EAMainSubjectAdapter(this, eaMainDao.getPsks());
                        gridView.setAdapter(adapter);
                    }

                    showProgress(false);
                    layoutNodata.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        // Failure and lost connection are both treated the same as no data.
        showProgress(false);
        layoutNodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoConnect() {
        showProgress(false);
        layoutNodata.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_i_known)
    void iKnown(){
        // commit writes the flag synchronously, so the banner stays hidden on later launches
        // through the check in onCreate.
        editor=preferences.edit();
        editor.putBoolean("press",true);
        editor.commit();
        informLayout.setVisibility(View.GONE);
    }
}

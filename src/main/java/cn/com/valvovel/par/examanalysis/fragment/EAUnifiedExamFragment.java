/*
 * Shows one child's results for a chosen unified exam and lets the parent share them. Loading runs
 * through EAUnifiedExamDao, which is built with this fragment and reports back through
 * onRequestSuccess with three request codes: 1 for the exam list, 2 for one exam's scores and 3
 * for sharing. The exam-list reply fills the wheel items and at once requests scores for the first
 * exam; later queries and the detail screen use ksid, type and smalltype, the exam last requested.
 * A floating share button can be dragged inside limits computed once in onCreateView; a tap on it
 * starts the share request, and its touch listener is off until that request answers.
 */
package cn.com.valvovel.par.examanalysis.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.bean.ShareModel;
import cn.com.valvovel.par.examanalysis.activity.EAExamDetailActivity;
import cn.com.valvovel.par.examanalysis.dao.EAUnifiedExamDao;
import cn.com.valvovel.par.settings.share.activity.SharePopupWindow;
import cn.com.valvovel.par.utils.CustomDialog;
import cn.com.valvovel.par.utils.Dialog;
import cn.com.valvovel.par.utils.IntentUtil;
import cn.com.valvovel.par.utils.custom.WheelView;
import cn.com.valvovel.par.utils.custom.chart.MyRaderChart;

import com.github.mikephil.charting.charts.RadarChart;
import com.talroro.arad.Arad;
import com.talroro.arad.Preferences;
import com.talroro.arad.base.BaseFragment;
import com.talroro.arad.utils.MessageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class EAUnifiedExamFragment extends BaseFragment implements View.OnTouchListener, Handler.Callback {

    @Bind(R.id.radar_chart)
    RadarChart mChart;
    @Bind(R.id.ea_unified_exam_list_textview)
    TextView tvExam;
    @Bind(R.id.ea_unified_scrollView)
    ScrollView mEaUnifiedScrollView;
    @Bind(R.id.ea_unified_zf)
    TextView mEaUnifiedZf;
    @Bind(R.id.ea_unified_bjpj)
    TextView mEaUnifiedBjpj;
    @Bind(R.id.ea_unified_bjzg)
    TextView mEaUnifiedBjzg;
    @Bind(R.id.ea_unified_bjzd)
    TextView mEaUnifiedBjzd;
    @Bind(R.id.ea_unified_njzg)
    TextView mEaUnifiedNjzg;
    @Bind(R.id.view_no_data)
    LinearLayout layoutNodata;
    @Bind(R.id.view_refreshing)
    LinearLayout layoutRefreshing;
    @Bind(R.id.btn_share)
    ImageView mBtnShare;
    @Bind(R.id.btn_share_par)
    RelativeLayout mBtnSharePar;
    @Bind(R.id.select_layout)
    LinearLayout layoutSelect;
    /**
     * Created anew for each successful share reply; onResume and handleMessage dismiss whichever
     * one is current.
     */
    private SharePopupWindow share;
    private EAUnifiedExamDao eadao;
    /**
     * Exam names taken from the "ksmc" key of each exam map, in the same order as
     * eadao.getExamList(), so one index picks the same exam in both lists.
     */
    private List<String> wheelItems;
    /**
     * Index into wheelItems and eadao.getExamList(). It starts at 0, which matches the first exam
     * loaded automatically after request 1.
     */
    private int curItem;
    /**
     * ksid, type and smalltype are kept together and describe the last exam whose scores were
     * requested. doShare treats a null or empty ksid as no exam chosen.
     */
    private String ksid;
    private String type;
    private String smalltype;
    private MyRaderChart myRaderChart;

    private String text = "";
    private String title = "12xue--晒成绩";
    /**
     * Raw screen coordinates of the current touch (X, Y), of the press (startX, startY) and of the
     * release (lastX, lastY). The deltas are the finger's offset from the button's left and top
     * margins at the press, so the button does not jump under the finger while it is dragged.
     */
    int X;
    int Y;
    int lastX ;
    int lastY ;
    int startX ;
    int startY ;
    private int _xDelta;
    private int _yDelta;
    /**
     * Drag geometry in pixels, set in onCreateView. height is two thirds of the screen height, and
     * pixel is the space kept free below the button. top_mar is the button's current top margin,
     * which a release snaps back to.
     */
    private int width;
    private int titleHeight;
    private int height;
    private int pic_width;
    private int pic_heigth;
    private int pixel_height;
    private int pixel;
    private int top_mar;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dao is created here rather than in onCreateView, so it and its exam list survive a
        // rebuilt view while the fragment lives.
        eadao = new EAUnifiedExamDao(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.parent_examination_analysis_unified_test_fragment, container, false);
        ButterKnife.bind(this, view);
        // Arad.preferences is read a few lines below for child_name, so it must exist before that
        // read.
        if (Arad.preferences == null) {
            Arad.preferences = new Preferences(getActivity().getSharedPreferences("arad_preferences", Context.MODE_PRIVATE));
        }
        layoutNodata.setBackgroundColor(getResources().getColor(R.color.white));
        showProgress(true);
        myRaderChart = new MyRaderChart(getActivity(), mChart);
        // Starts the chain: the reply arrives as request code 1, and the progress shown just above
        // is hidden only on a later reply or failure.
        eadao.getUnifiedTestList();

        // Writes the picture file under external storage that the share model later points to by
        // path.
        initPic();

        text = "快来看我们家" + Arad.preferences.getString("child_name") + "的成绩哦";
        Bitmap share_pic = BitmapFactory.decodeResource(getResources(), R.drawable.share);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        // Example: a 1920-pixel-high screen gives height = 1920 * 2 / 3 = 1280 in integer
        // arithmetic.
        height = dm.heightPixels * 2/3;
        pic_width = share_pic.getWidth();
        pic_heigth = share_pic.getHeight();
        Log.i("分享",width+" "+titleHeight+" "+height+" "+pic_width);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(pic_width, pic_heigth);
        // A left margin of width - pic_width puts the button flush against the right edge. For
        // example, a 1080-pixel-wide screen and a 120-pixel image give 960.
        layoutParams.leftMargin = width - pic_width;
         // Example: a title height of 100 and a tab button height of 150 give pixel = (int) 150.0
         // + 150 = 300, so with height 1280 the button starts at top_mar = 980.
         pixel = (int) (1.5 * getResources().getDimensionPixelSize(R.dimen.title_height))
                + getResources().getDimensionPixelSize(R.dimen.tabhost_tab_button_height);
        top_mar = pixel_height = height - pixel;
        layoutParams.topMargin = pixel_height;
        layoutParams.bottomMargin = 0;
        layoutParams.rightMargin = 0;
        mBtnShare.setLayoutParams(layoutParams);
        mBtnShare.setOnTouchListener(this);

        return view;
    }

    /**
     * 切换测验
     */
    WheelView wv;

    @OnClick(R.id.ea_unified_exam_list_layout)
    void onClickExamList() {
        // With no exam list loaded, the click does nothing and no dialog opens.
        if (wheelItems != null && wheelItems.size() != 0) {
            View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_view,
                    null);
            wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
            wv.setOffset(1);
            wv.setItems(wheelItems);
            wv.setSeletion(curItem);
            wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    // The index reported by the listener is lowered by one before it is stored.
                    // curItem must end up in the range 0 to wheelItems.size() - 1, because onQuery
                    // and the OK button index lists with it.
                    curItem = selectedIndex - 1;
                }
            });
            new CustomDialog.Builder(getActivity())
                    .setTitle("选择测验")
                    .addView(outerView)
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    if (wv == null) {
                                        dialog.dismiss();
                                    } else {
                                        // Only the label changes here; new scores are requested
                                        // when the user presses the query view.
                                        tvExam.setText(wheelItems.get(curItem));
                                    }
                                }
                            })
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
        }
    }

    /**
     * 查询
     */
    @OnClick(R.id.ea_unified_query)
    void onQuery() {
        // Progress is shown first and hidden again on the empty-list branch, or otherwise by the
        // request-2 reply or a failure.
        showProgress(true);
        if (eadao.getExamList() != null && eadao.getExamList().size() != 0) {
            ksid = String.valueOf(eadao.getExamList().get(curItem).get("id"));
            type = String.valueOf(eadao.getExamList().get(curItem).get("type"));
            smalltype = String.valueOf(eadao.getExamList().get(curItem).get("smalltype"));
            eadao.getUnifiedTestData(ksid, type, smalltype);
        } else {
            showProgress(false);
            layoutRefreshing.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查看详情
     */
    @OnClick(R.id.btn_exam_detail)
    void goExamDetail() {
        // Passes the exam last requested, not the one currently chosen on the wheel, so the
        // details match the scores on screen until a new query is made.
        IntentUtil.start_activity(getActivity(), EAExamDetailActivity.class,
                new BasicNameValuePair("ksid", ksid),
                new BasicNameValuePair("type", type),
                new BasicNameValuePair("smalltype", smalltype));
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // The views are unbound once the user has left the screen, and a late reply then changes
        // nothing.
        if (mBtnShare == null) {
            return;
        }
        // 获取考试列表
        if (requestCode == 1) {
            wheelItems = new ArrayList<>();
            if (eadao.getExamList() != null && eadao.getExamList().size() != 0) {
                for (Map map : eadao.getExamList()) {
                    wheelItems.add((String) map.get("ksmc"));
                }
                // Selects the first exam automatically and requests its scores, without waiting
                // for the user to query.
                tvExam.setText(wheelItems.get(0));
                ksid = String.valueOf(eadao.getExamList().get(0).get("id"));
                type = String.valueOf(eadao.getExamList().get(0).get("type"));
                smalltype = String.valueOf(eadao.getExamList().get(0).get("smalltype"));
                eadao.getUnifiedTestData(ksid, type, smalltype);
            } else {
                showProgress(false);
                layoutRefreshing.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
            }
            // 获取数据
        } else if (requestCode == 2) {
            if (eadao.getZfUnity() != null) {
                mEaUnifiedScrollView.setVisibility(View.VISIBLE);
                Map map = eadao.getZfUnity();
                mEaUnifiedZf.setText(map.get("zcj").toString());
                mEaUnifiedBjpj.setText(map.get("class_aver").toString());
                mEaUnifiedBjzg.setText(map.get("class_best").toString());
                mEaUnifiedBjzd.setText(map.get("class_low").toString());
                mEaUnifiedNjzg.setText(map.get("grade_best").toString());
                // The radar chart is drawn only when the student or class series has entries. A
                // score map with both series empty hides the chart but still shows the totals.
                if (eadao.getStudentCj().size() == 0 && eadao.getClassCj().size() == 0) {
                    mChart.setVisibility(View.GONE);
                } else {
                    mChart.setVisibility(View.VISIBLE);
                    myRaderChart.setRadarChartData(eadao.getRadarXValues(), eadao.getStudentCj(), eadao.getClassCj());
                    mChart.notifyDataSetChanged();
                }
                // The scroll to the top is posted so that it runs after the new texts and chart
                // have been laid out; run at once, it could measure the old content.
                mEaUnifiedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mEaUnifiedScrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                showProgress(false);
                layoutRefreshing.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.GONE);
            } else {
                showProgress(false);
                layoutRefreshing.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 3) {
            // A status of 1 means the share data can be used; any other status shows the dao's
            // info message in a dialog instead.
            if (eadao.getStatus() == 1) {
                share = new SharePopupWindow(getActivity(), new Handler(this));

                ShareModel model = new ShareModel();
                // The image path is the same file that initPic writes: the 12xue folder on
                // external storage, file 12xue.png.
                String imageurl = Environment.getExternalStorageDirectory().getPath() + "/12xue/12xue.png";
                model.setImageUrl(imageurl);
                model.setText(text);
                model.setTitle(title);
                model.setUrl(eadao.getUrl());
                share.initShareParams(model);

                // Converts the button's height above its lowest position into an offset. At the
                // lowest position, top_mar = height - pixel, the numerator is 0 and pic_pixel is
                // 0. At the highest, with height 1280 and pixel 300, top_mar = 340 gives 640 *
                // pic_heigth / 640 * 5, which is 500 for a 100-pixel image.
                int pic_pixel = (int)((height-top_mar-pixel +0.0)*pic_heigth/(height-height/2)*5);
                share.showShareWindow(top_mar + pixel - pic_pixel - getResources().
                        getDimensionPixelSize(R.dimen.select_role_select_tag_margin_left)*2);
                share.showAtLocation(getActivity().findViewById(R.id.share_main), Gravity.CENTER, 0, 0);
            } else {
                Dialog.showCustomDialog(getActivity(), R.string.note, eadao.getInfo());
            }
            // Turns dragging and tapping back on; doShare removed the touch listener when it sent
            // the request. onRequestFaild does the same on failure.
            mBtnShare.setOnTouchListener(this);
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        // The views are unbound once the user has left the screen, and a late failure then changes
        // nothing.
        if (mBtnShare == null) {
            return;
        }
        // Every failure shows the no-data view, even when only a share request failed and scores
        // were already on screen.
        MessageUtils.showShortToast(getActivity(), "发生错误！");
        mBtnShare.setOnTouchListener(this);
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoConnect() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls the view fields that the mBtnShare checks in the
        // request callbacks rely on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a share window left open when the user comes back from the screen it opened.
        if (share != null) {
            share.dismiss();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        X = (int) event.getRawX();
        Y = (int) event.getRawY();



        // Masking with ACTION_MASK removes the pointer-index bits, so multi-touch variants still
        // match these cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // Example: pressing at X = 1000 on a button with left margin 960 gives _xDelta =
                // 40, so later moves keep the finger 40 pixels inside the button.
                _xDelta = X - lParams.leftMargin;
                _yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_UP: {
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                // 轻点即分享，否则按钮回到右侧
                if (Math.abs(startX - lastX) < 10 && Math.abs(startY - lastY) < 10) {
                    doShare();
                    break;
                }
                // The snap keeps the last dragged top margin, top_mar, but resets the left margin
                // to the right edge.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = width - pic_width;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = 0;
                layoutParams.topMargin = top_mar;
                view.setLayoutParams(layoutParams);
                mBtnSharePar.invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

                // The clamps keep the left margin between 0 and width - pic_width, and the top
                // margin between height / 2 - pixel and height - pixel. With height 1280 and pixel
                // 300, the top margin stays between 340 and 980.
                if (X - _xDelta < 0) {
                    layoutParams.leftMargin = 0;
                } else {
                    layoutParams.leftMargin = X - _xDelta;
                }

                if(Y -_yDelta <height/2 - pixel) {
                    layoutParams.topMargin = height/2  - pixel;
                } else {
                    layoutParams.topMargin = Y - _yDelta;
                }

                if (X - _xDelta + pic_width > width) {
                    layoutParams.rightMargin = 0;
                    layoutParams.leftMargin = width - pic_width;
                } else {
                    layoutParams.rightMargin = 0;
                }


                if (Y - _yDelta > height-pixel ){
                    layoutParams.topMargin = height-pixel ;
                    layoutParams.bottomMargin = 0;
                } else {
                    layoutParams.bottomMargin = 0;
                }
                // Stores the clamped top, which a later release snaps back to and which request 3
                // uses to place the share window.
                top_mar = layoutParams.topMargin;
                view.setLayoutParams(layoutParams);
                mBtnSharePar.invalidate();
                break;
            }
        }
        return true;
    }

    /**
     * 分享
     */
    private void doShare() {
        // Sharing needs the exam id. Before the first scores are requested there is none, and only
        // a toast is shown.
        if (ksid == null || ksid.equals("")) {
            MessageUtils.showShortToast(getActivity(), "请选择测验");
        } else {
            eadao.getShare(ksid, type, smalltype);
            // Removing the listener stops repeated taps from sending more share requests while one
            // is outstanding.
            mBtnShare.setOnTouchListener(null);
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // A message with what equal to 1 means the share failed; any other value is reported as
        // success.
        if (msg.what == 1) {
            Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        }
        if (share != null) {
            share.dismiss();
        }
        // Returning false lets the Handler run its own handleMessage too, as the Handler.Callback
        // contract allows.
        return false;
    }
    private String getSDCardPath() {
        File sdcardDir = null;
        // 判断SDCard是否存在
        boolean sdcardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdcardExist) {
            sdcardDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        // Returns null when external storage is not mounted. initPic returns early in that case
        // and writes no file.
        return sdcardDir == null ? null : sdcardDir.toString();
    }

    private void initPic()
    {
        Bitmap Bmp = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
        // Without mounted external storage there is nowhere to write the picture.
        if (getSDCardPath() == null) {
            return;
        }
        String SavePath = getSDCardPath()+"/12xue";
        try {
            File path = new File(SavePath);
            String filepath = SavePath+"/12xue.png";
            File file = new File(filepath);
            if (!path.exists()) {
                path.mkdirs();
            }
            if (!file.exists()) {
                // The file is created only when it is missing; an existing picture is overwritten
                // by the stream opened below.
                file.createNewFile();
            }
                FileOutputStream fos = null;
                fos = new FileOutputStream(file);
                if (null != fos) {
                    // The picture is written as PNG. The 90 is passed as the quality argument, and
                    // any error is printed and otherwise ignored.
                    Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                    fos.close();
                }
            }  catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows the analysis of one exam in one subject. A bar chart compares the child's score with class
 * and grade figures, a pie chart shows score-band shares, and a draggable button shares the
 * result. The dao is built with this fragment and reports back through onRequestSuccess by request
 * code: code 1 brings the subject and exam lists and starts the code 2 chart request for the first
 * exam, and code 3 answers a share request. The wheel dialogs only change the selection, and
 * onQuery sends the chart request. subjectList and examLists are parallel lists indexed by
 * subjectItem, and examItem indexes examList.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.bean.ShareModel;
import cn.com.valvovel.par.examanalysis.dao.EASubjectExamDao;
import cn.com.valvovel.par.settings.share.activity.SharePopupWindow;
import cn.com.valvovel.par.utils.CustomDialog;
import cn.com.valvovel.par.utils.Dialog;
import cn.com.valvovel.par.utils.custom.chart.MyBarChart;
import cn.com.valvovel.par.utils.custom.chart.MyPieChart;
import cn.com.valvovel.par.utils.custom.wheelview.WheelView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.talroro.arad.Arad;
import com.talroro.arad.Preferences;
import com.talroro.arad.base.BaseFragment;
import com.talroro.arad.utils.MessageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 单次会考分析
 */
public class EASubjectExamFragment extends BaseFragment implements View.OnTouchListener,Handler.Callback{

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set back to null by unbind
     * in onDestroyView.
     */
    @Bind(R.id.bar_chart)
    BarChart mBarChart;//柱状图
    @Bind(R.id.pie_chart)
    PieChart mChart;//分数段占比
    @Bind(R.id.sa_subject_textview)
    TextView tvSubject;
    @Bind(R.id.sa_exam_textview)
    TextView tvExam;
    @Bind(R.id.view_no_data)
    LinearLayout layoutNodata;//加载失败的view
    @Bind(R.id.view_refreshing)
    LinearLayout layoutRefreshing;//加载进度条的view
    @Bind(R.id.btn_share)
    ImageView mBtnShare;
    @Bind(R.id.btn_share_par)
    RelativeLayout mBtnSharePar;
    //数据解析
    private EASubjectExamDao eaDao;
    /**
     * Helpers that wrap the bound chart views. They are created right after binding, so they exist
     * before any chart data can arrive.
     */
    private MyBarChart myBarChart;
    private MyPieChart myPieChart;
    /**
     * Labels for the bar chart's x axis, built once per view creation. The first label is the
     * child's name, shortened.
     */
    private String[] barXValues;
    /**
     * These hold the raw coordinates of the touch on the share button. A press counts as a tap
     * when down and up differ by fewer than 10 px on both axes.
     */
    int startX = 0;
    int startY = 0;
    int lastX = 0;
    int lastY = 0;
    /**
     * subjectList and examLists are indexed together: examLists.get(i) holds the exams of
     * subjectList.get(i). examList is the exam list of the current subject.
     */
    private List<Map> subjectList = new ArrayList<Map>();
    private List<Map> examList = new ArrayList<Map>();
    private List<List<Map>> examLists = new ArrayList<List<Map>>();
    /**
     * subjectItem indexes subjectList, examLists and wheelItems1. examItem indexes examList and
     * wheelItems2.
     */
    private int subjectItem = 0;
    private int examItem = 0;
    private WheelView wheelView1,wheelView2;
    /**
     * Display names shown in the two wheel dialogs. They are rebuilt whenever the subject list or
     * the chosen subject changes.
     */
    private List<String> wheelItems1,wheelItems2;
    /**
     * These are assigned each time a wheel dialog opens. The OK handlers check them before using
     * the selection.
     */
    cn.com.valvovel.par.utils.custom.WheelView wv1;
    cn.com.valvovel.par.utils.custom.WheelView wv2;
    /**
     * The share popup is created on each successful share reply and dismissed by handleMessage and
     * onResume.
     */
    private SharePopupWindow share;
    private String text = "";
    private String title = "12xue--晒成绩";
    /**
     * kmid starts as the argument that preselects a subject and is then overwritten with the
     * subject id of the exam last requested. ksid stays empty until an exam is requested, and
     * doShare refuses to share while it is empty.
     */
    private String kmid="";
    private String ksid="";
    /**
     * Id and name of the subject on screen. They are written when code 1 arrives and when the
     * subject dialog is confirmed, and being static they are shared by all instances.
     */
    public static String KMID = null;
    public static String KMMC= null;
    /**
     * X and Y hold the raw position of the current touch event. _xDelta and _yDelta hold the
     * finger's offset from the button's left and top margins, taken at ACTION_DOWN.
     */
    int X,Y;
    private int _xDelta;
    private int _yDelta;
    /**
     * width is the full screen width and height is two thirds of the screen height. These set the
     * bounds the share button is kept within.
     */
    private int width;
    private int height;
    /**
     * pixel is 1.5 title heights plus one tab height. height - pixel is the button's starting top
     * margin and also the lowest top margin that dragging allows. top_mar tracks the current top
     * margin.
     */
    private int pixel;
    private int pixel_height;
    private int top_mar;
    /**
     * Size of the share drawable, used as the button's size and in the drag bounds.
     */
    private int pic_width;
    private int pic_heigth;

    /**
     * getArguments() must be non-null here. A missing "kmid" leaves kmid null, which
     * onRequestSuccess treats as no preselected subject.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eaDao = new EASubjectExamDao(this);
        kmid = getArguments().getString("kmid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init preferences
        if (Arad.preferences == null) {
            // The preferences object is static and shared, so it is created only if no earlier
            // code has created it.
            Arad.preferences = new Preferences(getActivity().getSharedPreferences("arad_preferences", Context.MODE_PRIVATE));
        }
        // Names longer than 5 characters are cut to their first 5 plus "...". For example, a
        // 7-character name becomes 5 characters and "...", which keeps the bar label short.
        String childname = "";
        if(Arad.preferences.getString("child_name").length()>5){
            childname = Arad.preferences.getString("child_name").substring(0,5)+"...";
        }else{
            childname = Arad.preferences.getString("child_name");
        }
        barXValues = new String[]{childname,"班级平均","班级最高","班级最低","年级最高"};
        View mContentView = inflater.inflate(R.layout.parent_examination_analysis_subject_test_fragment, container, false);
        // Binding must come before any use of the bound fields below.
        ButterKnife.bind(this, mContentView);

        layoutNodata.setBackgroundColor(getResources().getColor(R.color.white));
        // The progress view stays up until the code 1 or code 2 reply, or a failure, hides it.
        showProgress(true); //显示进度条
        myBarChart = new MyBarChart(getActivity(),mBarChart);
        myPieChart = new MyPieChart(getActivity(),mChart);
        //获取科目列表及考试
        eaDao.getSubjectTestList();
        // The launcher icon is written as a PNG to 12xue/12xue.png on external storage, when it is
        // mounted, for use as the share image.
        initPic();
        text= "快来看我们家"+Arad.preferences.getString("child_name")+"的成绩哦!";

        // The bitmap is decoded only to read its width and height.
        Bitmap share_pic = BitmapFactory.decodeResource(getResources(), R.drawable.share);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        // Example: with a 1920 px tall screen, height is 1280. With a 96 px title and a 120 px
        // tab, pixel is 144 + 120 = 264, so the button starts with a top margin of 1016.
        height=2*dm.heightPixels/3;
        pic_width = share_pic.getWidth();
        pic_heigth = share_pic.getHeight();

        // The button starts at the right edge, with leftMargin = width - pic_width, at the lowest
        // allowed top margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(pic_width, pic_heigth);
        layoutParams.leftMargin = width-pic_width;
        layoutParams.leftMargin = width-pic_width;
        pixel = (int)(1.5*getResources().getDimensionPixelSize(R.dimen.title_height))+getResources().getDimensionPixelSize(R.dimen.tabhost_tab_button_height);
        pixel_height=height - pixel;
        top_mar = pixel_height;
        layoutParams.topMargin=pixel_height;
        layoutParams.bottomMargin = 0;
         layoutParams.rightMargin = 0;
         mBtnShare.setLayoutParams(layoutParams);
        //设置监听
        mBtnShare.setOnTouchListener(this);
        return mContentView;
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // The views are unbound once the user has left the screen, and a late reply then changes
        // nothing.
        if (mBtnShare == null) {
            return;
        }
        // A code 1 reply fills the lists and the wheel items, then sends the code 2 request for
        // the chosen subject's first exam.
        if (requestCode == 1) {
            //科目列表加载成功
            subjectList = eaDao.getSubjectList();
            examLists = eaDao.getSubExamList();

            // With no subjects, the no-data view is shown and no further request is made.
            if(subjectList==null || subjectList.size()==0){
                //如果获取的科目为空
                showProgress(false); //隐藏进度条
                layoutRefreshing.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
            }else {
                // position stays 0 when kmid is empty or no id matches. For example, kmid "5"
                // found at index 2 sets position and subjectItem to 2.
                int position = 0;
                //当前选中的科目
                if(kmid!=null && !kmid.equals("")){
                    for(int i = 0; i<subjectList.size(); i++) {
                        if (subjectList.get(i).get("id").equals(kmid)) {
                            position = i;
                            subjectItem = i;
                            break;
                        }
                    }
                }

                if (tvSubject != null) {
                    tvSubject.setText((String)subjectList.get(position).get("name"));
                    KMID = (String)subjectList.get(position).get("id");
                    KMMC= (String)subjectList.get(position).get("name");
                    wheelItems1 = new ArrayList<String>();
                    for (Map item : subjectList) {
                        wheelItems1.add((String)item.get("name"));
                    }
                    //科目第一个考试下面的数据
                    if (!subjectList.get(position).containsKey("exam") || examLists.get(position).size()==0){
                        //如果当前的科目id没有考试
                        showProgress(false); //隐藏进度条
                        layoutRefreshing.setVisibility(View.GONE);
                        layoutNodata.setVisibility(View.VISIBLE);
                        return;
                    }
                    examList = new ArrayList<>();
                    examList = examLists.get(position);
                    wheelItems2 = new ArrayList<String>();
                    for (Map exam : examList){
                        wheelItems2.add((String) exam.get("ksmc"));
                    }
                    if (tvExam !=null){
                        tvExam.setText((String) examList.get(0).get("ksmc"));
                    }
                    //科目id和考试id
                    kmid=examList.get(0).get("kmid").toString();
                    ksid=examList.get(0).get("id").toString();
                    eaDao.getSubjectTestData(kmid,ksid);
                }

            }
        } else if (requestCode == 2) {
            //科目分数详情
            ArrayList<String> xValue = new ArrayList();
            for (String x : barXValues){
                xValue.add(x);
            }
            // If either list is null or empty, the charts are left untouched and the no-data view
            // is shown.
            if(eaDao.getYValuesForSubject()==null || eaDao.getFsdForSuject()==null||eaDao.getYValuesForSubject().size()==0||eaDao.getFsdForSuject().size()==0) {
                //加载失败
                showProgress(false); //隐藏进度条
                layoutRefreshing.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
            }else {
                if (eaDao.getYValuesForSubject().size() == 0) {
                    //柱状图数据解析失败
                    mBarChart.setVisibility(View.GONE);
                } else{
                    //柱状图数据解析成功,显示柱状图
                    mBarChart.setVisibility(View.VISIBLE);
                    myBarChart.setChartData(eaDao.getMfz(),xValue, eaDao.getYValuesForSubject());
                    mBarChart.notifyDataSetChanged();
                }
                if (eaDao.getFsdForSuject().size() == 0) {
                    //数据解析失败
                    mChart.setVisibility(View.GONE);
                } else{
                    //解析成功
                    //显示饼状图
                    mChart.setVisibility(View.VISIBLE);
                    myPieChart.setPieChartData("分数段占比", eaDao.getFsdForSuject(), eaDao.getZbForSuject());
                    mChart.notifyDataSetChanged();
                }

                // Once the charts are filled, the progress view and the no-data view are both
                // hidden.
                showProgress(false); //隐藏进度条
                layoutRefreshing.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.GONE);
            }

        } else if(requestCode == 3){
            //分享
            if(eaDao.getStatus() == 1 ){
                // The popup gets a Handler on this fragment, so share results arrive in
                // handleMessage. The image path is the file that initPic writes.
                share = new SharePopupWindow(getActivity(), new Handler(this));
                ShareModel model = new ShareModel();
                String imageurl = Environment.getExternalStorageDirectory().getPath()+"/12xue/12xue.png";
                model.setImageUrl(imageurl);//设置图片的URL
                model.setText(text);
                model.setTitle(title);
                model.setUrl(eaDao.getUrl());
                share.initShareParams(model);
                // The value scales the button's distance above its lowest position. Example: with
                // height 1280, pixel 264, pic_heigth 100 and top_mar 376, the distance is 640, and
                // 640*100/640*5 gives 500. At top_mar 1016 it gives 0.
                int pic_pixel = (int)((height-top_mar-pixel + 0.0)*pic_heigth/(height-(height/2))*5.0);
                share.showShareWindow(top_mar + pixel - pic_pixel -2*getResources().getDimensionPixelSize(R.dimen.select_role_select_tag_margin_left));
                share.showAtLocation(getActivity().findViewById(R.id.share_main), Gravity.CENTER|Gravity.CENTER,0,0);
            } else{
                // Any status other than 1 shows the dao's info text in a dialog instead of the
                // popup.
                Dialog.showCustomDialog(getActivity(), R.string.note, eaDao.getInfo());
            }
            // doShare removes the touch listener while a share request is pending. It is restored
            // here, and in onRequestFaild, so the button can be dragged and tapped again.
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
        MessageUtils.showShortToast(getActivity(), "发生错误！");
        mBtnShare.setOnTouchListener(this);
        //显示加载失败
        showProgress(false); //隐藏进度条
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoConnect() {
    }

    //科目转轮监听事件
    @OnClick(R.id.sa_subject_layout) void onClickSbject(){
        if(wheelItems1 == null || wheelItems1.size()==0){
            return;
        }
        View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_view, null);
        wv1 = (cn.com.valvovel.par.utils.custom.WheelView) outerView.findViewById(R.id.wheel_view_wv);
        // An offset of 1 is passed, and the listener subtracts 1 from the reported index before
        // storing it as a list position.
        wv1.setOffset(1);
        wv1.setItems(wheelItems1);
        // The wheel opens on the currently selected subject.
        wv1.setSeletion(subjectItem);
        wv1.setOnWheelViewListener(new cn.com.valvovel.par.utils.custom.WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                subjectItem = selectedIndex-1;
            }
        });
        new CustomDialog.Builder(getActivity())
                .setTitle("科目")
                .addView(outerView)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(wv1 == null){
                            dialog.dismiss();
                            return;
                        }
                        // subjectItem indexes the wheel items, the dao's subject list and
                        // examLists alike. The exam choice is then rebuilt from the new subject.
                        tvSubject.setText(wheelItems1.get(subjectItem));
                        KMID = (String)eaDao.getSubjectList().get(subjectItem).get("id");
                        KMMC = (String)eaDao.getSubjectList().get(subjectItem).get("name");
                        //点击确定
                        examList = new ArrayList<Map>();
                        examList = examLists.get(subjectItem);
                        wheelItems2 = new ArrayList<String>();
                        for (Map exam : examList){
                            wheelItems2.add((String) exam.get("ksmc"));
                        }
                        //根据选中科目显示第一个考试的名称
                        if(wheelItems2.size()!=0) {
                            tvExam.setText(wheelItems2.get(0));
                            examItem =0;
                        }else{
                            tvExam.setText("");
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        dialog.cancel();
                    }
                }).show();
    }

    //考试转轮监听事件
    @OnClick(R.id.sa_exam_layout) void onClickExam(){
        // Does nothing until an exam list exists. The wheel opens on examItem, and the listener
        // stores the shown index minus 1.
        if(wheelItems2 == null || wheelItems2.size()==0){
            return;
        }
        View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_view, null);
        wv2 = (cn.com.valvovel.par.utils.custom.WheelView) outerView.findViewById(R.id.wheel_view_wv);
        wv2.setOffset(1);
        wv2.setItems(wheelItems2);
        wv2.setSeletion(examItem);
        wv2.setOnWheelViewListener(new cn.com.valvovel.par.utils.custom.WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                examItem = selectedIndex-1;
            }
        });
        new CustomDialog.Builder(getActivity())
                .setTitle("选择测验")
                .addView(outerView)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(wv2 == null){
                            dialog.dismiss();
                            return;
                        }
                        // Only the label changes here. onQuery reads examItem to pick the exam to
                        // load.
                        tvExam.setText(wheelItems2.get(examItem));
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        dialog.cancel();
                    }
                }).show();
    }

    @OnClick(R.id.btn_query)
    void onQuery(){
        showProgress(true); //显示进度条
        if(examList==null || examList.size()==0){
            showProgress(false); //隐藏进度条
            layoutRefreshing.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.VISIBLE);
            return;
        }
        kmid=examList.get(examItem).get("kmid").toString();
        ksid=examList.get(examItem).get("id").toString();
        eaDao.getSubjectTestData(kmid,ksid);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        }
        if (share != null) {
            share.dismiss();
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        X = (int)event.getRawX();
        Y = (int)event.getRawY();
        // Masking removes the pointer index, so secondary pointers match the POINTER cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX=(int)event.getRawX();
                startY = (int)event.getRawY();
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // Example: a touch at raw (700, 1100) on a button at margins (620, 1016) gives
                // deltas of 80 and 84. A move to (300, 900) then places the button at (220, 816).
                _xDelta = X - lParams.leftMargin;
                _yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_UP:
                lastX=(int)event.getRawX();
                lastY=(int)event.getRawY();
                // A tap calls doShare and falls through to the next case, which only breaks.
                if(Math.abs(startX-lastX)<10&&Math.abs(startY-lastY)<10){
                    //移动距离很小时视为点击
                    doShare();
                }else {
                    //松手后贴回右侧
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    // After a drag, the button snaps back to the right edge and keeps the vertical
                    // position last set by ACTION_MOVE.
                    layoutParams.leftMargin = width - pic_width;
                    layoutParams.rightMargin = 0;
                    layoutParams.bottomMargin = 0;
                    layoutParams.topMargin = top_mar;
                    view.setLayoutParams(layoutParams);
                    mBtnSharePar.invalidate();
                    break;
                }
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // The left margin is clamped so the button stays between 0 and width - pic_width.
                if(X -_xDelta <0){
                    layoutParams.leftMargin = 0;
                }else{
                    layoutParams.leftMargin = X - _xDelta;
                }

                // The top margin is kept between height/2 - pixel and height - pixel. With the
                // numbers above, that is 376 to 1016.
                if (Y -_yDelta<height/2-pixel){
                    layoutParams.topMargin = height/2 -pixel;
                }else {
                    layoutParams.topMargin = Y -_yDelta;
                }

                if(X - _xDelta + pic_width > width){
                    layoutParams.rightMargin = 0;
                    layoutParams.leftMargin = width - pic_width;
                }else{
                    layoutParams.rightMargin = 0;
                }

                if(Y -_yDelta>height-pixel){
                    layoutParams.topMargin= height-pixel;
                    layoutParams.bottomMargin = 0;
                }else {
                    layoutParams.bottomMargin = 0;
                }

                // The clamped top margin is stored so that the snap-back and the popup offset can
                // use it.
                top_mar = layoutParams.topMargin;
                view.setLayoutParams(layoutParams);
                mBtnSharePar.invalidate();
                break;
        }
        return true;
    }

    private void doShare(){
        // ksid is set only once an exam has been requested. While a share request is pending, the
        // button ignores touches.
        if(ksid==null || ksid.equals("")){
            MessageUtils.showShortToast(getActivity(), "请选择测验");
        }else {
            eaDao.getShare(kmid, ksid);
            mBtnShare.setOnTouchListener(null);
        }
    }

    //获取sd卡路径
    private String getSDCardPath() {
        File sdcardDir = null;
        //判断SDCard是否存在
        boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if(sdcardExist) {
            sdcardDir = Environment.getExternalStorageDirectory();
        }
        return sdcardDir == null ? null : sdcardDir.toString();
    }

    private void initPic(){
        // Writes the launcher icon as a PNG into a folder on external storage each time the view
        // is created, so the share model's image path has a file. Any exception is printed and
        // ignored.
        Bitmap Bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        // Without mounted external storage there is nowhere to write the picture.
        if (getSDCardPath() == null) {
            return;
        }
        String SavePath = getSDCardPath() + "/12xue";
        try {
            File path = new File(SavePath);
            String filepath = SavePath + "/12xue.png";
            File file = new File(filepath);
            if (!path.exists()) {
                path.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(file);
            if (fos != null) {
                Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinding sets the bound fields to null. The request callbacks check mBtnShare for null so
     * that late replies do nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * A share popup left open is closed when the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (share != null) {
            share.dismiss();
        }
    }
}

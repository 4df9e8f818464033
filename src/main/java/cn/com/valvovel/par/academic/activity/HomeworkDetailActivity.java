/*
 * Shows one homework item whose kind is chosen by the tag extra: a text note (1), material fetched
 * from the server (2), an exercise with its options and the user's answer (3), or a resource whose
 * URL arrives in the intent (4). onCreate reads the extras with defaults and calls getData, which
 * either sends a dao request or, for tag 4, goes straight to selectView. dao results come back
 * through onRequestSuccess and onRequestFaild. selectView routes by filetype suffix to a WebView,
 * to a downloaded file shown in pdfview, or to the video player. The loading, no-data and content
 * views are switched by hideLoading and showNoData, and the back key turns landscape into portrait
 * before it closes the screen.
 */
package cn.com.valvovel.par.academic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.adapter.ExerciseOptionAdapter;
import cn.com.valvovel.par.academic.dao.AcademicDao;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.AsyncCallback;
import cn.com.valvovel.par.utils.AsyncTaskUtil;
import cn.com.valvovel.par.utils.HttpDownLoader;
import cn.com.valvovel.par.utils.NoScrollListView;
import cn.com.valvovel.par.utils.image.HtmlImageGetterUtil;
import cn.com.valvovel.par.utils.image.HtmlTagHandler;

import com.android.tedcoder.wkvideoplayer.dlna.engine.DLNAContainer;
import com.android.tedcoder.wkvideoplayer.dlna.service.DLNAService;
import com.android.tedcoder.wkvideoplayer.model.Video;
import com.android.tedcoder.wkvideoplayer.model.VideoUrl;
import com.android.tedcoder.wkvideoplayer.util.DensityUtil;
import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.talroro.arad.Arad;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.exception.FileNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：作业详情
 */
public class HomeworkDetailActivity extends MyBaseActivity{
    /**
     * Compared as a string. Any other value, including the default -1, sets no title and makes
     * getData send nothing, so the progress shown in onCreate stays up.
     */
    private String tag;         //标签  1为导学（作业说明）   2为教学资源   3为习题   4为资源

    @Bind(R.id.ac_homework_detail_zysm)
    TextView tvZysm;            //导学（作业说明）

    @Bind(R.id.ac_homework_detail_xt)
    LinearLayout xtLayout;      //显示习题的layout

    @Bind(R.id.ac_homework_detail_tg)
    TextView tvTg;              //题目
    @Bind(R.id.ac_homework_detail_xx)
    NoScrollListView tvXx;              //选项
    @Bind(R.id.ac_homework_detail_dtjg)
    TextView tvDtjg;            //答题结果
    @Bind(R.id.answer_res)
    ImageView answerRes;
    @Bind(R.id.ac_homework_detail_sxda)
    TextView tvSxda;            //您的答案
    @Bind(R.id.ac_homework_detail_dajx)
    TextView tvDajx;            //答案解析

    @Bind(R.id.toolbar)
    Toolbar rel_title;
    @Bind(R.id.video_player)
    SuperVideoPlayer videoView;//视频播放控件
    @Bind(R.id.video_layout)
    FrameLayout videoLayout;//视频播放放置容器
    @Bind(R.id.play_btn)
    View mPlayBtnView;            //视频播放按钮
    @Bind(R.id.pdfview)
    PDFView pdfview;

    private String content;     //作业说明
    private String bjid;        //班级id
    private String id;          //条目id
    private String zyid;        //作业id
    private String zymc;        //作业名称
    private String ytlx;        //习题类型
    private String tx;          //习题题型
    /**
     * selectView matches this by suffix, case-sensitively. For tag 2 it comes lowercased from the
     * material info; for tag 4 it is set to zymc, so the item name itself must end with the
     * extension.
     */
    private String filetype;    //资源类型(.doc,.pdf,.ppt等)
    private String serverpath;
    private String savename;
    private String rootpath;
    /**
     * Set in selectView as serverpath + rootpath and reused by setPlay; it is null until that
     * video branch has run.
     */
    private String videoUrl;
    /**
     * Assigned in PreExecute of loadOffice's task, before doInBackground uses it to delete the
     * previous file and PostExecute uses it to open the new one.
     */
    private String sdpath;
    private AcademicDao dao;
    private WebSettings settings;
    /**
     * Static, so it is shared by all instances. It holds the WebView's default user agent, read in
     * onCreate, so that loadUrl can put it back for non-PDF pages.
     */
    private static String UA ;
    /**
     * Holds the one-shot task scheduled by onBackPressed so that the task can cancel itself.
     */
    private TimerTask timerTask;
    @Bind(R.id.ac_homework_detail_material)
    WebView wvMaterial;         //显示文件的控件
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;       //返回上一页按钮
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;          //标题
    @Bind(R.id.view_no_data_refreshable)
    LinearLayout layoutNodata;      //无数据显示的布局，还包含刷新重试
    @Bind(R.id.view_refreshing)
    LinearLayout layoutRefreshing;  //正在加载时显示的布局

    private String fujianUrl;
    private String ios_url;
    private String convert_status;//1为转码成功

    /**
     * Installed in onCreate and active until loadVideo sets its own callback. Closing hides the
     * player, brings back the play button and returns landscape to portrait.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            videoView.close();
            // Showing the play button again lets setPlay reload videoUrl after the player is
            // closed.
            mPlayBtnView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            resetPageToPortrait();
        }

        @Override
        public void onSwitchPageType() {
            // Toggles between the two orientations and tells the player the matching page type.
            // Any requested orientation other than exact landscape, including SENSOR set by
            // selectView, counts as portrait here and switches to landscape.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                videoView.setPageType(MediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                videoView.setPageType(MediaController.PageType.EXPAND);
            }
        }

        @Override
        public void onPlayFinish() {

        }
    };

    /**
     * Order matters: views are bound before UA is read from wvMaterial, and every extra is read
     * before getData branches on tag and convert_status.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_homework_detail_activity);
        ButterKnife.bind(this);
        showProgress(true);
        dao = new AcademicDao(this);
        UA = wvMaterial.getSettings().getUserAgentString();

        Intent intent = getIntent();
        // A missing extra falls back to a default instead of null; for tag, the default -1 matches
        // none of the branches below.
        tag = intent.hasExtra("tag")?intent.getStringExtra("tag"):"-1";
        content = intent.hasExtra("content")?intent.getStringExtra("content"):"";
        id = intent.hasExtra("id")?intent.getStringExtra("id"):"-1";
        zyid = intent.hasExtra("zyid")?intent.getStringExtra("zyid"):"-1";
        ytlx = intent.hasExtra("ytlx")?intent.getStringExtra("ytlx"):"-1";
        zymc = intent.hasExtra("zymc")?intent.getStringExtra("zymc"):"";
        tx = intent.hasExtra("tx")?intent.getStringExtra("tx"):"";
        bjid = intent.hasExtra("bjid")?intent.getStringExtra("bjid"):"";
        fujianUrl = intent.hasExtra("url")?intent.getStringExtra("url"):"";
        ios_url = intent.hasExtra("ios_url")?intent.getStringExtra("ios_url"):"";
        convert_status = intent.hasExtra("convert_status")?intent.getStringExtra("convert_status"):"";
        if(tag.equals("1")){//作业说明
            toolbarTitle.setText(zymc);
            tvZysm.setText(content);
            tvZysm.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Tag 1 needs no request, so the loading views are hidden at once.
            hideLoading();
        }else if(tag.equals("2")){//教学资源
            toolbarTitle.setText(zymc);
        }else if(tag.equals("3")){//习题
            if(tx.equals("danxt")){
                toolbarTitle.setText("单选题");
            }else if(tx.equals("duoxt")){
                toolbarTitle.setText("多选题");
            }else if(tx.equals("pdt")){
                toolbarTitle.setText("判断题");
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else if(tag.equals("4")){//教学资源
            toolbarTitle.setText(zymc);
        }
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        getData();
        videoView.setVideoPlayCallback(mVideoPlayCallback);
        // Started on every create. close() is the only place that stops it, also for back in
        // portrait.
        startDLNAService();
    }

    /**
     * 根据不同tag去获取数据
     */
    private void getData(){
        // Both requests send the value stored under child_uid followed by the uid preference,
        // together with App.bjid, the item id and zyid. The exercise request also sends ytlx.
        if(tag.equals("2")){
            dao.getHomeworkMaterialDetail(Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")), App.bjid, id, zyid);
        }else if(tag.equals("3")){
            dao.getHomeworkExerciseDetail(Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")), App.bjid,id,zyid,ytlx);
        }else if(tag.equals("4")){
            // Nothing is fetched for tag 4. fujianUrl is passed as rootpath with empty serverpath
            // and savename, so, for example, loadOffice builds "" + fujianUrl and downloads the
            // intent's URL as given.
            if(convert_status.equals("1")){//转码成功
                filetype = zymc;
                try {
                    selectView(fujianUrl,"","");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }else{
                showProgress(false);
                Toast.makeText(this,"转码失败",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Code 6 is handled as the material result and leads to selectView; code 7 is handled as
        // the exercise result and leads to initExercise. Other codes do nothing here.
        if (requestCode == 6) {
            // Status 0 means success, status 2 shows the dao's info text in a dialog, and any
            // other status shows the no-data view.
            if (dao.getStatus() == 0){
                if(dao.getStatus()==0){
                    String serverpath = dao.getMaterialInfo().get("serverpath");
                    String rootpath = dao.getMaterialInfo().get("rootpath");
                    String savename = dao.getMaterialInfo().get("savename");
                    // Lowercased so that the suffix checks in selectView match upper-case
                    // extensions too; the material info must contain filetype.
                    filetype = dao.getMaterialInfo().get("filetype").toLowerCase();
                    try {
                        selectView(rootpath,serverpath, savename);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }else {
                    showNoData();
                }
            } else if (dao.getStatus()==2) {
                hideLoading();
                showCustomDialog(R.string.note, dao.getInfo());
            } else {
                showNoData();
            }
        } else if (requestCode == 7) {
            if (dao.getStatus()==0) {
                initExercise();
            } else {
                showNoData();
            }
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        // Every failed request ends in the no-data view, whose tap retries through refresh.
        showNoData();
    }

    /**
     * 根据不同文件格式以不同形式展示出来
     * @param rootpath  不含域名的文件路径
     * @param serverpath    服务器地址
     * @param savename      其实名称
     * @throws UnsupportedEncodingException
     */
    private void selectView(String rootpath, String serverpath, String savename) throws UnsupportedEncodingException {
        // Checks run in this order: images, office and text, pdf, swf, and then everything else.
        // For example, lesson.mp4 with tag 2 falls through to loadVideo(serverpath + rootpath).
        if (filetype.endsWith(".png")||filetype.endsWith(".jpg")||filetype.endsWith(".jpeg")||filetype.endsWith(".gif")||filetype.endsWith(".bmp")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//恢复竖屏
            //当为图片格式时,直接加载图片的url
            if(tag.equals("4")){
                // Tag 4 images load ios_url from the intent; tag 2 images join serverpath and
                // savename.
                loadUrl(ios_url, filetype);
            }else{
                loadUrl(serverpath + savename, filetype);
            }
        } else if (filetype.endsWith(".doc")||filetype.endsWith(".docx")||filetype.endsWith(".ppt")||filetype.endsWith(".pptx")||filetype.endsWith(".xls")||filetype.endsWith(".xlsx")||filetype.endsWith(".txt")) {
            // Office and text files also go through loadOffice, which saves the download as
            // temp.pdf and opens it in pdfview. For tag 4 this happens only when the conversion
            // status is 1.
            if(tag.equals("4")){
                if(convert_status.equals("1")){//转码成功
                    loadOffice(rootpath,serverpath);
                }else{
                    Toast.makeText(this,"转码失败",Toast.LENGTH_SHORT).show();
                }
            }else{
                loadOffice(rootpath,serverpath);
            }
        } else if (filetype.endsWith(".pdf")) {//pdf
            if(tag.equals("4")){//资源
                if(convert_status.equals("1")){//转码成功
                    loadOffice(rootpath, serverpath);
                }else{
                    showProgress(false);
                    Toast.makeText(this,"转码失败",Toast.LENGTH_SHORT).show();
                }
            }else{
                // Tag 2 PDFs build the URL from serverpath + savename, while tag 2 office files
                // use serverpath + rootpath.
                loadOffice(savename, serverpath);
            }
        } else if (filetype.endsWith(".swf")) {
            //swf格式android设备不支持
            loadExceptionView("手机不支持该格式");
            // Called after the dialog so that the refreshing and no-data views are hidden as well.
            hideLoading();
        } else {
            if(tag.equals("4")){//资源
                loadUrl(rootpath, serverpath);
            }else{
                // Kept in the field so that setPlay can play the same URL again later.
                videoUrl = serverpath + rootpath;
                loadVideo(videoUrl);
                // Lets device rotation pick the orientation while a video is shown.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);//根据传感器旋转屏幕
            }
        }
    }


    /**
     * 显示pdf文档-使用pdfviewerlibrary库
     *
     * @param rootpath    根路径
     * @param serverpath  服务器地址
     */
    private void loadOffice(String rootpath, String serverpath) {
        // Downloads serverpath + rootpath in the background to temp.pdf under the external storage
        // folder, then opens that file in pdfview in PostExecute.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);// 设置屏幕自动旋转
        final String finalRootpath = serverpath + rootpath;
        Log.i("url",finalRootpath);
        AsyncTaskUtil.getAsyncTaskUtil(new AsyncCallback() {
            @Override
            public String doInBackground(Object... arg0) {
                HttpDownLoader httpDownLoader = new HttpDownLoader();
                try {
                    // Every document is saved under the same name; downloadfile keeps a file that
                    // exists, so the previous temp.pdf goes first. All types routed here are opened
                    // as PDF whatever filetype says.
                    new File(sdpath, "temp.pdf").delete();
                    // The folder is passed relative to the storage root, the same one sdpath
                    // points to. An IOException is only printed, so PostExecute still runs and its
                    // catches deal with a missing or unreadable file.
                    httpDownLoader.downloadfile(finalRootpath, "/12xue/resources/parPDF/", "temp.pdf");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void PostExecute(String result) {
                hideLoading();
                try{
                    // Opens the document at page 1 with swiping on and no minimap; the view is
                    // made visible only after load returns without an exception.
                    pdfview.fromFile(new File(sdpath, "temp.pdf")).defaultPage(1).showMinimap(false).enableSwipe(true).load();
                    pdfview.setVisibility(View.VISIBLE);
                }catch (FileNotFoundException e){
                    Toast.makeText(HomeworkDetailActivity.this, "文件没有找到", Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    // A file the viewer cannot read gets the no-data view, whose retry downloads it again.
                    showNoData();
                }
            }

            @Override
            public void ProgressUpdate(Integer... progress) {
                // Progress updates only show the progress indicator again; no percentage is
                // displayed.
                showProgress(true);
            }

            @Override
            public void PreExecute() {
                sdpath = Environment.getExternalStorageDirectory() + "/12xue/resources/parPDF/";
            }
        }).execute();
    }

    /**
     * 根据不同资源类型展示
     *
     * @param url
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadUrl(String url, String fileType) {
        // Loads the bundled index.html first, then applies the settings and loads url into the
        // same WebView, so the second load replaces the first.
        wvMaterial.loadUrl("file:///android_asset/index.html");
        settings = wvMaterial.getSettings();
        // 启用插件
        settings.setPluginState(WebSettings.PluginState.ON);
        // 设置是否可以执行javascript
        settings.setJavaScriptEnabled(true);
        // 设置是否可以打开本地文件
        settings.setAllowFileAccess(false);
        // Scripts in file URLs can read neither other file URLs nor other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 设置默认文本编码
        settings.setDefaultTextEncodingName("GBK");
        // 不缓冲
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 加载cache 不用缓存
        settings.setSupportMultipleWindows(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Names ending in pdf get a fixed user-agent string; any other name gets the UA from
        // onCreate back. The reset is needed because settings stay on this WebView between calls.
        if (fileType.toLowerCase().endsWith("pdf")) {
            String ua = "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_3; en-us) AppleWebKit/533.16 (KHTML, like Gecko) Version/5.0 Safari/533.16";
            settings.setUserAgentString(ua);
        } else {
            settings.setUserAgentString(UA);
        }

        // Drops cached resources, disk files included, before the real load, matching the no-cache
        // mode set above.
        wvMaterial.clearCache(true);
        wvMaterial.loadUrl(url);
        // 设置自己的webview客户端
        wvMaterial.setWebViewClient(new WebViewClient() {
            // 设置跳转在自己的界面
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps links inside this WebView; returning true tells the WebView that the URL
                // has been handled here.
                wvMaterial.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        wvMaterial.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only at 100 percent is the WebView made visible and the loading views hidden;
                // network loads are explicitly allowed at the same point.
                if (newProgress == 100) {
                    // 网页加载完毕，取消进度条
                    wvMaterial.setVisibility(View.VISIBLE);
                    settings.setBlockNetworkLoads(false);
                    hideLoading();
                }

            }
        });
    }

    /**
     * 点击按钮播放视频
     */
    @OnClick(R.id.play_btn)
    void setPlay() {
        // Plays the last URL that selectView stored in videoUrl.
        loadVideo(videoUrl);
    }

    /**
     * 加载视频文件
     *
     * @param path
     */
    private void loadVideo(String path) {
        // Hides the progress indicator and swaps the play button for the player before the video
        // is handed over.
        showProgress(false);
        videoLayout.setVisibility(View.VISIBLE);
        mPlayBtnView.setVisibility(View.GONE);//点击播放按钮后隐藏播放按钮
        videoView.setVisibility(View.VISIBLE);

        Video video = new Video();
        VideoUrl videoUrlEntry = new VideoUrl();
        // The format name is a fixed label for the single entry; the URL is used exactly as passed
        // in.
        videoUrlEntry.setFormatName("720P");
        videoUrlEntry.setFormatUrl(path);
        ArrayList<VideoUrl> videoUrls = new ArrayList<VideoUrl>();
        videoUrls.add(videoUrlEntry);
        video.setVideoUrl(videoUrls);
        ArrayList<Video> videoArrayList = new ArrayList<Video>();
        videoArrayList.add(video);
        videoView.loadMultipleVideo(videoArrayList, 0, 0, 0);
        // Replaces the callback set in onCreate. From here on, closing keeps the play button
        // hidden, and the page-type switch and play-finish events do nothing.
        videoView.setVideoPlayCallback(new SuperVideoPlayer.VideoPlayCallbackImpl() {
            @Override
            public void onCloseVideo() {
                videoView.close();
                resetPageToPortrait();
            }

            @Override
            public void onSwitchPageType() {

            }

            @Override
            public void onPlayFinish() {

            }
        });
    }

    /**
     * 显示习题的加载方法
     */
    private void initExercise() {
        // Fills the exercise area from the dao fields filled by request 7: tg as HTML with images,
        // the chosen and correct option letters, a result line, the dajx explanation and finally
        // the option list.
        xtLayout.setVisibility(View.VISIBLE);
        HtmlImageGetterUtil getterUtil;
        getterUtil = new HtmlImageGetterUtil(this,tvTg,70);
        tvTg.setText(Html.fromHtml(dao.tg, getterUtil, new HtmlTagHandler(this)));
        tvTg.setMovementMethod(LinkMovementMethod.getInstance());

        String answer = dao.answer;
        String[] anwserArray = new String[0];
        // answer and da hold comma-separated option ids; null or the string 0 leaves an empty
        // array, which later counts as not chosen.
        if (!(answer == null) && !answer.equals("0")) {
            anwserArray = answer.split(",");
        }

        String da = dao.da;
        String[] zqdaArray = new String[0];
        if (!(da == null) && !da.equals("0")) {
            zqdaArray = da.split(",");
        }

        //将正确答案的id值转化为xx值用于显示
        String zqda = "";
        // Each id is looked up among the options and that option's xx is appended. For example, da
        // "12,14" with options {id 12, xx A} and {id 14, xx C} gives AC. An id with no matching
        // option adds nothing.
        for (int i = 0; i < zqdaArray.length; i++) {
            for (int j = 0; j < dao.getOption().size(); j++) {
                if (zqdaArray[i].equals(dao.getOption().get(j).get("id"))) {
                    zqda = zqda + dao.getOption().get(j).get("xx");
                    break;
                }
            }
        }

        //将已选答案的id值转化为xx值用于显示
        String sxda = "";
        for (int i = 0; i < anwserArray.length; i++) {
            for (int j = 0; j < dao.getOption().size(); j++) {
                if (anwserArray[i].equals(dao.getOption().get(j).get("id"))) {
                    sxda = sxda + dao.getOption().get(j).get("xx");
                    break;
                }
            }
        }

        // For pdt, A becomes 对 and any other value, including an empty string, becomes 错. An
        // unanswered pdt therefore gets sxda 错, but tvSxda is hidden in that case.
        if(tx.equals("pdt")){//当题型为判断题时，转换答案
            if(zqda.equals("A")){
                zqda = "对";
            }else{
                zqda = "错";
            }
            if(sxda.equals("A")){
                sxda = "对";
            }else{
                sxda = "错";
            }
        }
        // isTrue 1 shows the right mark, 2 shows the wrong mark, and any other value is treated as
        // not answered: the mark and tvSxda are hidden and only the correct answer is shown.
        if (dao.isTrue.equals("1")) {//正确，显示绿色对勾和正确答案
            answerRes.setVisibility(View.VISIBLE);
            answerRes.setImageResource(R.drawable.exercise_right);
            tvDtjg.setText(Html.fromHtml("<font color=\"#4bc7c7\">正确答案：" + zqda + "</font>"));
            tvSxda.setText(Html.fromHtml("<font color=\"#4bc7c7\">已选答案：" + sxda + "</font>"));
        } else if (dao.isTrue.equals("2")) {//错误,显示红色叉号和正确答案
            answerRes.setVisibility(View.VISIBLE);
            answerRes.setImageResource(R.drawable.exercise_wrong);
            tvDtjg.setText(Html.fromHtml("<font color=\"#f95307\">正确答案：" + zqda + "</font>"));
            tvSxda.setText(Html.fromHtml("<font color=\"#f95307\">已选答案：" + sxda + "</font>"));
        } else {//未答题，下方显示正确答案
            answerRes.setVisibility(View.GONE);
            tvSxda.setVisibility(View.GONE);
            tvDtjg.setText(Html.fromHtml("<font color=\"#959595\">未答题！</font>" + "<font color=\"#f95307\">正确答案：" + zqda + "</font>"));
        }
        HtmlImageGetterUtil dajxGetterUtil;
        dajxGetterUtil = new HtmlImageGetterUtil(this,tvDajx,70);
        tvDajx.setText(Html.fromHtml(dao.dajx, dajxGetterUtil, new HtmlTagHandler(this)));
        tvDajx.setMovementMethod(LinkMovementMethod.getInstance());

        // hideLoading is reached only through initData, so the loading views are hidden only when
        // the exercise has options.
        if(dao.getOption()!=null&&dao.getOption().size()!=0){
            initData(dao.getOption(), anwserArray);//显示选项列表
        }
    }


    /**
     * 用来加载选项的方法
     * @param list  数据源
     * @param anwserArray   已选答案
     */
    private void initData(ArrayList<Map<String,String>> list,String[] anwserArray){
        // The adapter receives the options together with the chosen ids and tx.
        ExerciseOptionAdapter adapter = new ExerciseOptionAdapter(this,list,anwserArray,tx);
        tvXx.setAdapter(adapter);
        hideLoading();
    }

    /**错误情况时调用，弹出对话框
     *
     * @param info  消息内容
     */
    private void loadExceptionView(String info) {
        // The dialog is skipped once the activity is finishing, but the progress indicator is
        // hidden either way.
        if (!this.isFinishing()) {
            showCustomDialog(R.string.note, info);
        }
        showProgress(false);
    }


    /**
     * Created while the activity is built on the main thread, so messages from the back-press
     * timer are handled there. Message 1 gives orientation back to the sensor; other codes are
     * ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            if(msg.what==1){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    };

    private void resetPageToPortrait() {
        // Acts only when the requested orientation is exactly landscape; portrait, SENSOR and the
        // other modes are left unchanged.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoView.setPageType(MediaController.PageType.SHRINK);
        }
    }

    private void startDLNAService() {
        // Empties the shared DLNAContainer before the service is started again.
        DLNAContainer.getInstance().clear();

        Intent intent = new Intent(getApplicationContext(), DLNAService.class);
        startService(intent);
    }

    private void stopDLNAService() {
        Intent intent = new Intent(getApplicationContext(), DLNAService.class);
        stopService(intent);
    }

    /**
     * 结束activity
     */
    @OnClick(R.id.toolbar_leftbtn)
    void close(){
        // Unspecified orientation hands the choice of rotation back to the system before the
        // service is stopped and the activity finishes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);// 让系统去判断横竖屏的旋转
        stopDLNAService();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回时，横屏转为竖屏，竖屏时关闭activity
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true without calling super consumes the back key, so a hardware back
            // always goes through onBackPressed below: portrait in landscape, else close().
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the progress indicator and both the refreshing and no-data views; it is called once
     * content is on screen.
     */
    private void hideLoading(){
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.GONE);
    }

    /**
     * Shows the no-data view with its retry tap and hides the progress indicator and the
     * refreshing view.
     */
    private void showNoData(){
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.view_no_data_refreshable)
    void refresh(){
        // The refreshing view stays visible until a later result calls hideLoading or showNoData.
        layoutRefreshing.setVisibility(View.VISIBLE);
        getData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tags 2 and 4 resize the player. In landscape the window goes full screen, the
        // toolbar is hidden, and the player's height takes the measured width while its width
        // takes the measured height. For example, 1080 by 1920 px gives a player 1920 wide and
        // 1080 high.
        if(tag.equals("2")||tag.equals("4")) {//教学资源或普通文件
            if (videoView != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().getDecorView().invalidate();
                    float width = DensityUtil.getWidthInPx(this);
                    float height = DensityUtil.getHeightInPx(this);
                    rel_title.setVisibility(View.GONE);
                    videoView.getLayoutParams().height = (int) width;
                    videoView.getLayoutParams().width = (int) height;
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Portrait removes the full-screen flag, shows the toolbar again and sizes the
                    // player to the full width and 200 dp converted to pixels.
                    final WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    rel_title.setVisibility(View.VISIBLE);
                    getWindow().setAttributes(attrs);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    float width = DensityUtil.getWidthInPx(this);
                    float height = DensityUtil.dip2px(this, 200.f);
                    videoView.getLayoutParams().height = (int) height;
                    videoView.getLayoutParams().width = (int) width;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reads the current configuration rather than the requested orientation, so a landscape
        // reached through the sensor also counts.
        if(HomeworkDetailActivity.this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){//判断当前屏幕方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // After the switch to portrait, a daemon timer sends message 1 to handler after 5000
            // ms, which lets the sensor rotate the screen again.
            Timer timer = new Timer(true);
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    // Cancels the task after its single run.
                    if(timerTask!=null){
                        timerTask.cancel();
                    }
                }
            };
            timer.schedule(timerTask,5000);
        }else{//当前是竖屏时返回键关闭activity
            // close() stops the DLNA service before finishing.
            close();
        }
    }
}

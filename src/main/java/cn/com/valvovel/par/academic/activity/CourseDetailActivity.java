/*
 * Shows one course item chosen by the tag extra: "2" is a material and "3" is an exercise. A
 * material is shown as an image page, a downloaded PDF or a video, depending on its file type; an
 * exercise is shown with its options, correct and chosen answers and explanation. onCreate reads
 * the extras and calls getData, and the acDao request answers through onRequestSuccess with code 9
 * or 10 or through onRequestFaild, after which the views are filled from acDao's fields.
 * hideLoading, showNoData and refresh move between the loaded, no-data and retry states.
 * Orientation is shared state: exercises are locked to portrait, the player toggles landscape, and
 * back from landscape returns to portrait and re-enables the sensor five seconds later. The DLNA
 * service is started in onCreate and stopped in close and onDestroy.
 */
package cn.com.valvovel.par.academic.activity;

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
import cn.com.valvovel.par.utils.listview.ListViewUtil;

import com.android.tedcoder.wkvideoplayer.dlna.engine.DLNAContainer;
import com.android.tedcoder.wkvideoplayer.dlna.service.DLNAService;
import com.android.tedcoder.wkvideoplayer.model.Video;
import com.android.tedcoder.wkvideoplayer.model.VideoUrl;
import com.android.tedcoder.wkvideoplayer.util.DensityUtil;
import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.talroro.arad.Arad;
import com.joanzapata.pdfview.PDFView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity - 作业
 */
public class CourseDetailActivity extends MyBaseActivity {

    /**
     * Image materials are loaded here by loadUrl; onCreate also reads this view's default user
     * agent into UA before any settings change it.
     */
    @Bind(R.id.ac_homework_detail_material)
    WebView wvMaterial;
    /**
     * Request parameters from the intent, "-1" when the extra is absent; getData sends id for both
     * tags, and kcid and ytlx only for exercises.
     */
    private String id;
    private String kcid;
    private String ytlx;
    //布局
    @Bind(R.id.ac_homework_detail_xt)
    LinearLayout xtLayout;
    //选项
    @Bind(R.id.ac_homework_detail_tg)
    TextView tvTg;
    /**
     * Filled by initData with one row per option; its height is then set from its children so that
     * every option shows.
     */
    @Bind(R.id.ac_homework_detail_xx)
    NoScrollListView tvXx;
    //答案
    @Bind(R.id.ac_homework_detail_dtjg)
    TextView tvDtjg;
    @Bind(R.id.ac_homework_detail_sxda)
    TextView tvSxda;
    //答案解析
    @Bind(R.id.ac_homework_detail_dajx)
    TextView tvDajx;

    @Bind(R.id.video_player)
    SuperVideoPlayer videoView;
    @Bind(R.id.video_layout)
    FrameLayout videoLayout;
    @Bind(R.id.play_btn)
    ImageView mPlayBtnView;

    /**
     * With any other value, including the "-1" default, getData sends no request and
     * onConfigurationChanged makes no layout change.
     */
    private String tag;  //tag : 2.课件；3.习题
    private String zymc;
    private String bjid;
    @Bind(R.id.view_no_data_refreshable)
    LinearLayout layoutNodata;
    @Bind(R.id.view_refreshing)
    LinearLayout layoutRefreshing;

    private AcademicDao acDao;
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView title;

    /**
     * Picks the toolbar title for exercises and is passed to ExerciseOptionAdapter. For "pdt" it
     * also makes initExercise show the answers as 对 or 错 instead of the options' xx values.
     */
    private String tx;

    @Bind(R.id.toolbar)
    Toolbar rel_title;

    @Bind(R.id.pdfview)
    PDFView pdfview;

    /**
     * Set from pathName in the task's PreExecute and read by doInBackground and PostExecute to
     * locate temp.pdf.
     */
    String sdpath;
    private WebSettings settings;
    //用户的ua字符串
    private static String UA;

    String filename;

    @Bind(R.id.answer_res)
    ImageView answerRes;

    /**
     * Holds only the latest task scheduled by onBackPressed; the task cancels itself after its
     * single run.
     */
    private TimerTask timerTask;
    // 文件的全路径
    String pathName;
    // 文件的消息服务器url
    String urlStr;
    // 视频路径
    private String videoUrl;
    //文件类型
    private String filetype;
    /**
     * Created with the activity on the main thread, so a message sent from the timer thread in
     * onBackPressed is handled on the UI thread. A message with what 1 hands orientation back to
     * the sensor.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    };

    /**
     * Player callbacks: closing restores the play button and portrait, and the page-type switch
     * flips between landscape with EXPAND and portrait with SHRINK.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            videoView.close();
            mPlayBtnView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            resetPageToPortrait();
        }

        @Override
        public void onSwitchPageType() {
            // Any requested orientation other than landscape, such as the portrait set for images
            // or the sensor set for PDFs, switches to landscape.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come first, because bind looks each view up in this layout and
        // fails on any missing id.
        setContentView(R.layout.ac_homework_detail_activity);

        ButterKnife.bind(this);

        acDao = new AcademicDao(this);

        UA = wvMaterial.getSettings().getUserAgentString();

        Intent data = getIntent();
        // Absent extras get "-1" for the tag and ids and "" for the names, so an absent extra does
        // not leave a null for the equals checks below.
        tag = data.hasExtra("tag") ? data.getStringExtra("tag") : "-1";
        id = data.hasExtra("id") ? data.getStringExtra("id") : "-1";
        kcid = data.hasExtra("kcid") ? data.getStringExtra("kcid") : "-1";
        ytlx = data.hasExtra("ytlx") ? data.getStringExtra("ytlx") : "-1";
        zymc = data.hasExtra("zymc") ? data.getStringExtra("zymc") : "";
        tx = data.hasExtra("tx") ? data.getStringExtra("tx") : "";
        bjid = data.hasExtra("bjid") ? data.getStringExtra("bjid") : "";

        // A tx other than the three known values leaves the toolbar title as it was but still
        // locks the screen to portrait.
        if (tag.equals("2")) {
            title.setText(zymc);
            toolbarLeftBtn.setVisibility(View.VISIBLE);
        } else if (tag.equals("3")) {
            if (tx.equals("danxt")) {
                title.setText("单选题");
                toolbarLeftBtn.setVisibility(View.VISIBLE);
            } else if (tx.equals("duoxt")) {
                title.setText("多选题");
                toolbarLeftBtn.setVisibility(View.VISIBLE);
            } else if (tx.equals("pdt")) {
                title.setText("判断题");
                toolbarLeftBtn.setVisibility(View.VISIBLE);
            }
            //保证不执行屏幕旋转操作
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getData();

        videoView.setVideoPlayCallback(mVideoPlayCallback);
        //dnla投屏功能
        startDLNAService();
    }
    /**
     * Acts only when landscape was requested, so a sensor or unspecified request set elsewhere is
     * left alone.
     */
    private void resetPageToPortrait() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoView.setPageType(MediaController.PageType.SHRINK);
        }
    }
    private void startDLNAService() {
        // The shared DLNAContainer instance is emptied before the service starts, so it begins
        // without earlier entries.
        DLNAContainer.getInstance().clear();
        Intent intent = new Intent(getApplicationContext(), DLNAService.class);
        startService(intent);
    }

    private void stopDLNAService() {
        Intent intent = new Intent(getApplicationContext(), DLNAService.class);
        stopService(intent);
    }

    /**
     * Only tags "2" and "3" send a request. The exercise request builds its first argument from
     * the preference stored under "child_uid" followed by the stored uid, and it passes App.bjid
     * rather than the bjid extra.
     */
    private void getData() {
        if (tag.equals("2")) {
            acDao.getCourseMaterialDetail(id);
        } else if (tag.equals("3")) {
            acDao.getCourseExerciseDetail(Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")),
                    App.bjid, id, kcid, ytlx);
        }
    }

    /**
     * Code 9 answers the material request and 10 the exercise request. For each, an acDao status
     * of 0 fills the view and any other status shows the retry view; other codes get only the
     * superclass handling.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 9) {
            if (acDao.getStatus() == 0) {
                String serverpath = acDao.getMaterialInfo().get("serverpath");
                String rootpath = acDao.getMaterialInfo().get("rootpath");
                String savename = acDao.getMaterialInfo().get("savename");
                // Lower-cased so the suffix tests in selectView ignore case; for example ".PDF"
                // becomes ".pdf" and takes the PDF branch.
                filetype = acDao.getMaterialInfo().get("filetype").toLowerCase();
                selectView(rootpath, serverpath, savename);
            } else {
                showNoData();
            }
        } else if (requestCode == 10) {
            if (acDao.getStatus() == 0) {
                initExercise();
            } else {
                showNoData();
            }
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        showNoData();
    }

    /**
     * Chooses the viewer by the suffix of filetype, testing image, office and text, PDF and swf
     * types in that order. Anything else, for example ".mp4", is treated as a video at serverpath
     * plus savename. urlStr, filename and pathName are set first, and loadOffice reads pathName
     * when its task starts.
     */
    private void selectView(String rootpath, String serverpath, String savename) {
        urlStr = serverpath + savename;
        filename = savename + ".pdf";
        pathName = Environment.getExternalStorageDirectory() + "/12xue/resources/parPDF/";
        if (filetype.endsWith(".png") || filetype.endsWith(".jpg") || filetype.endsWith(".jpeg") || filetype.endsWith(".gif") || filetype.endsWith(".bmp")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            loadUrl(serverpath + savename, filetype);
        } else if (filetype.endsWith(".doc") || filetype.endsWith(".docx") || filetype.endsWith(".ppt") || filetype.endsWith(".pptx")
                || filetype.endsWith(".xls") || filetype.endsWith(".xlsx") || filetype.endsWith(".txt")) {
            // For office and text types the download address is serverpath + rootpath; for PDFs on
            // the next branch it is serverpath + savename.
            loadOffice(rootpath, serverpath);
        } else if (filetype.endsWith(".pdf")) {
            loadOffice(savename, serverpath);
        } else if (filetype.endsWith(".swf")) {
            loadExceptionView("手机不支持该格式");
            // The dialog path hides only the progress indicator, so hideLoading follows to clear
            // the refreshing and no-data views.
            hideLoading();
        } else {
            videoUrl = serverpath + savename;
            loadVideo(videoUrl);
        }
    }

    /**
     * Downloads the document into temp.pdf under pathName and shows it in pdfview, with sensor
     * orientation so the user can rotate while reading. Every call reuses the same file name, so
     * only the latest document is kept on disk.
     */
    private void loadOffice(String rootpath, String serverpath) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        final String finalRootpath = serverpath + rootpath;
        AsyncTaskUtil.getAsyncTaskUtil(new AsyncCallback() {
            @Override
            public String doInBackground(Object... strings) {
                HttpDownLoader httpDownLoader = new HttpDownLoader();
                try {
                    // downloadfile keeps a file that exists, so the previous document goes first.
                    new File(sdpath, "temp.pdf").delete();
                    // The downloader's returned string goes to PostExecute; an IOException makes
                    // the result null, which PostExecute treats like any other result that is not
                    // "200".
                    return httpDownLoader.downloadfile(finalRootpath, "/12xue/resources/parPDF/", "temp.pdf");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public void PostExecute(String result) {
                // Only "200" means the document was saved; otherwise the no-data view offers a
                // retry, and a retry that succeeds hides it again.
                if (!"200".equals(result)) {
                    showNoData();
                    return;
                }
                hideLoading();
                // Loads from the same path that doInBackground wrote, opening at page 1 with
                // swiping on and no minimap.
                pdfview.fromFile(new File(sdpath, "temp.pdf")).defaultPage(1).showMinimap(false).enableSwipe(true)
                        .load();
                pdfview.setVisibility(View.VISIBLE);
            }

            @Override
            public void ProgressUpdate(Integer... values) {
                // Any progress report only keeps the progress indicator shown.
                showProgress(true);
            }

            @Override
            public void PreExecute() {
                sdpath = pathName;
            }
        }).execute();
    }

    /**
     * Reconfigures wvMaterial on every call and then loads the URL. selectView calls this only for
     * image types, so the non-PDF user-agent branch is the one that applies there.
     */
    private void loadUrl(String url, String fileType) {
        settings = wvMaterial.getSettings();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);// 设置可以访问文件
        settings.setDefaultTextEncodingName("UTF-8");
        // Caching is off and clearCache runs before loading, so the image is fetched fresh each
        // time.
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置 缓存模式
        settings.setSupportMultipleWindows(true);
        settings.setBuiltInZoomControls(true);       //支持缩放
        settings.setDisplayZoomControls(false); // 是否显示缩放按钮
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        if (fileType.toLowerCase().endsWith("pdf")) {
            String ua = "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_3; en-us) AppleWebKit/533.16 (KHTML, like Gecko) Version/5.0 Safari/533.16";
            settings.setUserAgentString(ua);
        } else {
            settings.setUserAgentString(UA);
        }
        wvMaterial.clearCache(true);
        wvMaterial.loadUrl(url);
        // Links opened inside the page load in this same WebView; returning true tells the WebView
        // that the load was already handled here.
        wvMaterial.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                wvMaterial.loadUrl(url);
                return true;
            }
        });

        wvMaterial.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the page is shown, network loads are allowed, and the loading and no-data
                // views are hidden.
                if (newProgress == 100) {
                    wvMaterial.setVisibility(View.VISIBLE);
                    settings.setBlockNetworkLoads(false);
                    hideLoading();
                }
            }
        });
    }

    /**
     * Replays videoUrl, which only the video branch of selectView sets.
     */
    @OnClick(R.id.play_btn)
    void setPlay() {
        loadVideo(videoUrl);
    }

    /**
     * Wraps the single URL in one Video with one format named "720P" and hands that one-item list
     * to the player, hiding the play button while the player shows.
     */
    void loadVideo(String url) {
        showProgress(false);
        videoLayout.setVisibility(View.VISIBLE);
        mPlayBtnView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        videoView.setAutoHideController(false);
        Video videoVod = null;
        ArrayList<Video> videoList = new ArrayList<Video>();
        ArrayList<VideoUrl> videoVodUrl_720 = new ArrayList<VideoUrl>();

        videoVod = new Video();
        VideoUrl videoUrl_720 = new VideoUrl();
        videoUrl_720.setFormatName("720P");
        videoUrl_720.setFormatUrl(url);
        videoVodUrl_720.add(videoUrl_720);
        videoVod.setVideoUrl(videoVodUrl_720);
        videoList.add(videoVod);

        videoView.loadMultipleVideo(videoList, 0, 0, 0);
    }

    /**
     * Renders the exercise from acDao fields: tg as HTML with images, the correct and chosen
     * answers mapped to the options' xx values, the result icon and colour, dajx as HTML, and
     * finally the option list.
     */
    private void initExercise() {
        xtLayout.setVisibility(View.VISIBLE);
        HtmlImageGetterUtil htmlImageGetterUtil = new HtmlImageGetterUtil(this, tvTg, 70);
        tvTg.setClickable(true);
        tvTg.setText(Html.fromHtml(acDao.tg, htmlImageGetterUtil, new HtmlTagHandler(this)));
        tvTg.setMovementMethod(LinkMovementMethod.getInstance());

        String answer = acDao.answer;
        String[] anwserArray = new String[0];
        // A null value or "0" counts as no answer and leaves the array empty; otherwise the ids
        // are comma separated, so "12,15" gives {"12","15"}.
        if (answer != null && !answer.equals("0")) {
            anwserArray = answer.split(",");
        }

        String da = acDao.da;
        String[] zqdaArray = new String[0];
        if (da != null && !da.equals("0")) {
            zqdaArray = da.split(",");
        }
        // Each id in da is matched against the options' "id", and that option's "xx" is appended
        // with no separator; ids with no match are skipped. For example, da "3,5" with option 3
        // having xx "A" and option 5 having xx "C" gives "AC".
        String zqda = "";
        for (int i = 0; i < zqdaArray.length; i++) {
            for (int j = 0; j < acDao.getOption().size(); j++) {
                if (zqdaArray[i].equals(acDao.getOption().get(j).get("id"))) {
                    zqda += acDao.getOption().get(j).get("xx");
                    break;
                }
            }
        }

        // The same mapping applied to the chosen ids from answer.
        String sxda = "";
        for (int i = 0; i < anwserArray.length; i++) {
            for (int j = 0; j < acDao.getOption().size(); j++) {
                if (anwserArray[i].equals(acDao.getOption().get(j).get("id"))) {
                    sxda += acDao.getOption().get(j).get("xx");
                    break;
                }
            }
        }
        // Only an exact "A" becomes 对. Anything else becomes 错, including the empty string left
        // when nothing matched, so "AB" would also show 错.
        if (tx.equals("pdt")) {
            if (zqda.equals("A")) {
                zqda = "对";
            } else {
                zqda = "错";
            }
            if (sxda.equals("A")) {
                sxda = "对";
            } else {
                sxda = "错";
            }
        }
        // isTrue "1" shows the right icon and text in #4bc7c7, and "2" shows the wrong icon and
        // text in #f95307. Any other value hides the icon and the chosen answer and shows only the
        // correct answer.
        if (acDao.isTrue.equals("1")) {
            answerRes.setVisibility(View.VISIBLE);
            answerRes.setImageResource(R.drawable.exercise_right);
            tvDtjg.setText(Html.fromHtml("<font color=\"#4bc7c7\">正确答案：" + zqda + "</font>"));
            tvSxda.setText(Html.fromHtml("<font color=\"#4bc7c7\">已选答案：" + sxda + "</font>"));
        } else if (acDao.isTrue.equals("2")) {
            answerRes.setVisibility(View.VISIBLE);
            answerRes.setImageResource(R.drawable.exercise_wrong);
            tvDtjg.setText(Html.fromHtml("<font color=\"#f95307\">正确答案：" + zqda + "</font>"));
            tvSxda.setText(Html.fromHtml("<font color=\"#f95307\">已选答案：" + sxda + "</font>"));
        } else {
            answerRes.setVisibility(View.GONE);
            tvSxda.setVisibility(View.GONE);
            tvDtjg.setText(Html.fromHtml("<font color=\"#959595\">未答题！</font><font color=\"#f95307\">正确答案：" + zqda + "</font>"));
        }

        HtmlImageGetterUtil htmlImageGetterUtil1 = new HtmlImageGetterUtil(this, tvDajx, 70);
        tvDajx.setText(Html.fromHtml(acDao.dajx, htmlImageGetterUtil1, new HtmlTagHandler(this)));
        tvDajx.setMovementMethod(LinkMovementMethod.getInstance());

        // hideLoading is reached only through initData, so when there are no options this method
        // leaves the loading views as they are.
        if (acDao.getOption() != null && acDao.getOption().size() != 0) {
            initData(acDao.getOption(), anwserArray);
        }
    }

    private void initData(ArrayList<Map<String, String>> list, String[] anwserArray) {
        ExerciseOptionAdapter adapter = new ExerciseOptionAdapter(this, list, anwserArray, tx);
        tvXx.setAdapter(adapter);
        //listView的高度
        ListViewUtil.setListViewHeightBasedOnChildren(tvXx);
        hideLoading();
    }

    private void loadExceptionView(String info) {
        // No dialog is shown once the activity is finishing, since a dialog needs a live window;
        // the progress indicator is hidden either way.
        if (!isFinishing()) {
            showCustomDialog(R.string.note, info);
        }
        showProgress(false);
    }


    // 回退图标
    @OnClick(R.id.toolbar_leftbtn)
    void close() {
        // Clears the requested orientation and stops the DLNA service before finishing. onDestroy
        // stops the service again, and stopping a service that is already stopped has no effect.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        stopDLNAService();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBackPressed, which turns landscape back to portrait and closes the
        // screen in portrait, and is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loaded state: the progress indicator, the refreshing view and the no-data view are all
     * hidden.
     */
    private void hideLoading() {
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.GONE);
    }

    /**
     * Failure state: only the no-data view stays visible, and that view is also the retry button.
     */
    private void showNoData() {
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.view_no_data_refreshable)
    void refresh() {
        layoutRefreshing.setVisibility(View.VISIBLE);
        getData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes only for tag "2", where the video player is used; exercises are locked to
        // portrait.
        if (tag.equals("2")) {
            if (videoView != null) {
                // Landscape goes full screen and hides the toolbar. The two screen sizes read here
                // are assigned crosswise, so readings of 1080 and 1920 give the player a height of
                // 1080 and a width of 1920.
                if (newConfig.orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    //当切换为横屏时屏幕为横屏
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().getDecorView().invalidate();

                    //隐藏标题
                    rel_title.setVisibility(View.GONE);

                    //width和height要反过来
                    float width = DensityUtil.getWidthInPx(this);
                    float height = DensityUtil.getHeightInPx(this);
                    videoView.getLayoutParams().height = (int) width;
                    videoView.getLayoutParams().width = (int) height;
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Portrait clears the full-screen and no-limits flags and shows the toolbar.
                    // The player is sized to the screen width and 200 dp of height, for example
                    // 600 px at a density of 3.
                    rel_title.setVisibility(View.VISIBLE);
                    WindowManager.LayoutParams attr = getWindow().getAttributes();
                    attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setAttributes(attr);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                    //当切换为竖屏时屏幕为竖屏,宽度是自适应的
                    float width = DensityUtil.getWidthInPx(this);
                    float height = DensityUtil.dip2px(this, 200.f);
                    videoView.getLayoutParams().height = (int) height;
                    videoView.getLayoutParams().width = (int) width;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the service here as well covers exits that do not pass through close.
        super.onDestroy();
        stopDLNAService();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only turns the screen to portrait, and five seconds later the timer's
        // message gives orientation back to the sensor. In portrait, back closes the screen
        // through close.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // A daemon timer thread, so it does not keep the process alive; a new Timer is created
            // for each back press in landscape.
            Timer timer = new Timer(true);
            timerTask = new TimerTask() {
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    if (timerTask != null) {
                        timerTask.cancel();
                    }
                }
            };
            //5s后执行一次
            timer.schedule(timerTask, 5000);
        } else {
            close();
        }

    }
}

/*
 * Shows one question with its correct answer, its explanation and the child's answer images.
 * onCreate binds the views, reads the id, zyid and ytlx extras, creates the AcademicDao and sends
 * the request through getData. The reply comes back in onRequestSuccess, which renders the HTML
 * fields tg, da and dajx and then either fills the image list or shows tvWdt. A failure, or a
 * reply whose status is not 0, shows the no-data layout; tapping that layout calls refresh, which
 * sends the same request again.
 */
package cn.com.valvovel.par.academic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.adapter.StudentsAnswerAdapter;
import cn.com.valvovel.par.academic.dao.AcademicDao;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.IntentUtil;
import cn.com.valvovel.par.utils.image.HtmlImageGetterUtil;
import cn.com.valvovel.par.utils.image.HtmlTagHandler;
import cn.com.valvovel.par.utils.image.ImagePreviewActivity;

import com.talroro.arad.Arad;

import org.apache.http.message.BasicNameValuePair;

/**
 * 问答题页
 */
public class WendtDetailActivity extends MyBaseActivity {

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    // 数据加载框
    @Bind(R.id.view_refreshing)
    LinearLayout layoutRefreshing;
    // 无数据提示
    @Bind(R.id.view_no_data_refreshable)
    LinearLayout layoutNodata;

    @Bind(R.id.ac_wendt_detail_tg)
    TextView tvTg;
    @Bind(R.id.ac_wendt_detail_xsda)
    ListView lvXsda;
    @Bind(R.id.ac_wendt_detail_zqda)
    TextView tvZqda;
    @Bind(R.id.ac_wendt_detail_dajx)
    TextView tvDajx;
    @Bind(R.id.ac_wendt_detail_xsda_text)
    TextView tvWdt;

    private AcademicDao acDao;

    private String id;

    private String zyid;

    private String ytlx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wendt_detail_activity);
        // Must follow setContentView, because the bound views are looked up in the layout set
        // there. Before this line every @Bind field is null.
        ButterKnife.bind(this);

        // 设置标题栏
        toolbarTitle.setText("问答题");

        toolbarLeftBtn.setVisibility(View.VISIBLE);
        showProgress(true);

        Intent intent = getIntent();
        // Each missing extra becomes "-1" and is passed to getWendtDetail unchanged, so the
        // request is sent even without extras.
        if(intent.hasExtra("id")){
            this.id = intent.getStringExtra("id");
        }else{
            this.id = "-1";
        }

        if(intent.hasExtra("zyid")){
            this.zyid = intent.getStringExtra("zyid");
        }else{
            this.zyid = "-1";
        }

        if(intent.hasExtra("ytlx")){
            this.ytlx = intent.getStringExtra("ytlx");
        }else{
            this.ytlx = "-1";
        }

        this.acDao = new AcademicDao(this);

        getData();
    }

    private void getData(){
        // 获取孩子ID
        String child_uid = Arad.preferences.getString("child_uid"+Arad.preferences.getString("uid"));
        acDao.getWendtDetail(child_uid, App.bjid, this.id, this.zyid, this.ytlx);

    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);

        // Only status 0 fills the page and hides the loading views. Any other status shows the
        // no-data view.
        if(acDao.getStatus() == 0){
            HtmlImageGetterUtil htmlImageGetter = new HtmlImageGetterUtil(this, tvTg, 70);
            tvTg.setText(Html.fromHtml(acDao.tg, htmlImageGetter, new HtmlTagHandler(this)));
            // LinkMovementMethod makes links in the rendered HTML respond to taps; without it they
            // are displayed but do nothing.
            tvTg.setMovementMethod(LinkMovementMethod.getInstance());

            // A null or empty image list shows tvWdt instead of the list. Both visibilities are
            // set in each branch because this method runs again after every refresh.
            if(  (acDao.getImageUrls() == null) || (acDao.getImageUrls().size() == 0) ){
                // 需要隐藏需答题ListView
                lvXsda.setVisibility(View.GONE);
                tvWdt.setVisibility(View.VISIBLE);
            }else{
                tvWdt.setVisibility(View.GONE);
                lvXsda.setVisibility(View.VISIBLE);

                StudentsAnswerAdapter adapter = new StudentsAnswerAdapter(this, acDao.getImageUrls());
                lvXsda.setAdapter(adapter);
                lvXsda.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // 打开大图
                        String url = acDao.getImageUrls().get(position).get("url");
                        IntentUtil.start_activity_no_anim(WendtDetailActivity.this, ImagePreviewActivity.class,
                                new BasicNameValuePair("imageUrl", url));
                    }
                });
            }

            HtmlImageGetterUtil htmlImageGetter2 = new HtmlImageGetterUtil(this, tvZqda, 70);
            tvZqda.setText(Html.fromHtml(acDao.da, htmlImageGetter2, new HtmlTagHandler(this)));
            tvZqda.setMovementMethod(LinkMovementMethod.getInstance());

            HtmlImageGetterUtil htmlImageGetter3 = new HtmlImageGetterUtil(this, tvDajx, 70);
            tvDajx.setText(Html.fromHtml(acDao.dajx, htmlImageGetter3, new HtmlTagHandler(this)));
            tvDajx.setMovementMethod(LinkMovementMethod.getInstance());

            // Reached only after all three HTML fields are set, so the loading views disappear
            // with the page already complete.
            hideLoading();
        }else{
            showNoData();
        }

    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        showNoData();
    }

    @Override
    public void onNoConnect() {
        super.onNoConnect();
    }

    /**
     * 关闭按钮点击事件
     */
    @OnClick(R.id.toolbar_leftbtn)
    void onClickToolbarLeft(){
        finish();
    }

    /**
     * hideLoading and showNoData differ only in layoutNodata: it is gone once content is shown and
     * visible when there is none.
     */
    private void hideLoading(){
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.GONE);
    }

    private void showNoData(){
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }

    /**
     * 重新获取数据
     */
    @OnClick(R.id.view_no_data_refreshable)
    void refresh(){
        // Only the refreshing layout is shown here. The reply again ends in hideLoading or
        // showNoData, and both of those hide it.
        layoutRefreshing.setVisibility(View.VISIBLE);
        getData();
    }
}

/*
 * Shows one order's details for the order number passed as the intent extra "jyddh". onCreate
 * binds the views, shows progress and asks PayMyOrderDetailDao to load the order. The response is
 * handled in onRequestSuccess for tag 1, which fills the text views from the returned map, or in
 * onRequestFaild, which shows the no-data layout. A tap on the no-data layout repeats the request.
 * The pay button starts PayToPayWapAtOnceActivity with the same order number. The order's "status"
 * value decides whether the pay button shows, how the amount is worded and how much the validity
 * line includes.
 */
package cn.com.valvovel.par.payservice.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.payservice.dao.PayMyOrderDetailDao;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.Arad;

import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 订单详情界面
 *
 */
public class PayMyOrderDetailActivity extends MyBaseActivity {


    @Bind({R.id.toolbar_leftbtn})
    ImageView toolbarLeftBtn;
    @Bind({R.id.toolbar_title})
    TextView toolbarTitle;

    /**
     * jyddh is the order number from the intent, reused by toPay and refresh.
     */
    private String jyddh,spmc,spxq,jyje,notify_url;
    private PayMyOrderDetailDao payMyOrderDetailDao;


    @Bind({R.id.pay_my_order_detail_jyddh})
    TextView tvJyddh;
    @Bind({R.id.pay_my_order_detail_input_time})
    TextView tvCjsj;
    @Bind({R.id.pay_my_order_detail_gmr})
    TextView tvGmr;
    @Bind({R.id.pay_my_order_detail_hzxm})
    TextView tvHzxm;
    @Bind({R.id.pay_my_order_detail_xxmc})
    TextView tvXxmc;
    @Bind({R.id.pay_my_order_detail_zzfwmc})
    TextView tvZzfwmc;
    @Bind({R.id.pay_my_order_detail_ddje})
    TextView tvDdje;
    @Bind({R.id.pay_my_order_detail_yxsc})
    TextView tvYxsc;
    @Bind({R.id.pay_my_order_detail_yfje})
    TextView tvYfje;
    @Bind({R.id.pay_my_order_detail_yfje_wzf})
    TextView tvWzf;
    @Bind({R.id.btn_pay_my_order_detail_to_pay})
    Button btnToPay;

    @Bind({R.id.view_no_data_refreshable})
    LinearLayout layoutNodata;
    @Bind({R.id.view_refreshing})
    LinearLayout layoutRefreshing;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_my_order_detail_activity);
        ButterKnife.bind(this);
        showProgress(true);
        toolbarTitle.setText("我的订单");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        payMyOrderDetailDao = new PayMyOrderDetailDao(this);

        jyddh = getIntent().getStringExtra("jyddh");
        // Without the extra, no request is sent, so neither response callback runs.
        if(jyddh != null){
            payMyOrderDetailDao.getMyOrderDetailData(jyddh);
        }

    }

    @OnClick(R.id.toolbar_leftbtn)
    void onClickToolbarLeft() {
        finish();
    }


    @OnClick(R.id.btn_pay_my_order_detail_to_pay)
    void toPay(){
        // Passes the order number to the payment screen under the key "jyddh".
        IntentUtil.start_activity(this, PayToPayWapAtOnceActivity.class, new BasicNameValuePair("jyddh", jyddh));
    }

    @Override
    public void onRequestSuccess(int tag) {
        super.onRequestSuccess(tag);
        // 刷新页面数据
        if (tag == 1) {
            // A dao status of "0" means no order data, so the empty-state layout is shown instead
            // of the details.
            if(payMyOrderDetailDao.getStatus().equals("0")){
                showProgress(false);
                layoutRefreshing.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
            }else{
                Map<String,Object> data = payMyOrderDetailDao.getData();
                spmc = (String)data.get("zzfwmc");
                spxq = (String)data.get("ddmc");
                jyje = (String)data.get("ddje");
                notify_url = payMyOrderDetailDao.getNotifyUrl();
                //没有支付则显示立即支付按钮
                if(data.get("status").toString().equals("0")){
                    // A status of "0" means the order is unpaid, so only then can the user pay
                    // from here.
                    btnToPay.setVisibility(View.VISIBLE);
                }else{
                    btnToPay.setVisibility(View.GONE);
                }
                // 应付金额
                if (data.get("ddje") != null) {
                    // Amount wording by status: "0" shows tvWzf and labels the amount as payable;
                    // "1" labels it as paid; any other status hides tvWzf and keeps the payable
                    // label. For example, status "1" with ddje "99.00" renders a grey paid label
                    // followed by an orange ¥99.00.
                    if(data.get("status").toString().equals("0")){
                        tvWzf.setVisibility(View.VISIBLE);
                        // In the HTML, &#160; is a non-breaking space, &#058; a colon and &#165;
                        // the yen sign. The amount is drawn in #f95307.
                        tvYfje.setText(Html.fromHtml("应付总额&#160;&#058;&#160;<font color=\"#f95307\" >" + "&#165;" + data.get("ddje")
                                + "</font>"));
                    }else if(data.get("status").toString().equals("1")){
                        tvWzf.setVisibility(View.GONE);
                        tvYfje.setText(Html.fromHtml("<font color=\"#444444\">已付总额&#160;&#058;&#160;</font><font color=\"#f95307\">" + "&#165;" + data.get("ddje")
                                + "</font>"));
                    }else{
                        tvWzf.setVisibility(View.GONE);
                        tvYfje.setText(Html.fromHtml("<font color=\"#444444\">应付总额&#160;&#058;&#160;</font><font color=\"#f95307\" >" + "&#165;" + data.get("ddje")
                                + "</font>"));
                    }

                    // The fee line uses a plain string with the full-width ￥ sign, not HTML.
                    tvDdje.setText("资费：￥"+data.get("ddje"));
                }
                // 订单号
                if (data.get("jyddh") != null) {
                    // Each field below is written only when the map has a value, so a missing key
                    // leaves that view with its layout text.
                    tvJyddh.setText("订单编号：" + data.get("jyddh"));
                }
                // 创建时间
                if (data.get("input_time") != null) {
                    tvCjsj.setText("订单时间：" + data.get("input_time"));
                }
                // 购买人
                tvGmr.setText("购买人：" +Arad.preferences.getString("realname"));

                // 孩子姓名
                if (data.get("hzxm") != null) {
                    tvHzxm.setText("学生：" + data.get("hzxm"));
                }
                // 学校名称
                if (data.get("xxmc") != null) {
                    tvXxmc.setText("学校：" + data.get("xxmc"));
                }
                // 服务名称
                if (data.get("zzfwmc") != null) {
                    tvZzfwmc.setText("服务名称：" + data.get("zzfwmc"));
                }
                // 有效时长
                if (data.get("status").toString().equals("0") || data.get("status").toString().equals("1")) {//未支付或已支付
                    if (data.get("yxsc") != null) {
                        tvYxsc.setText("有效期：" + data.get("yxsc") + "天（" + data.get("qsrq")
                                + "-" + data.get("dqrq") + "）");
                    }
                }else if (data.get("yxsc") != null) {
                    tvYxsc.setText("有效期：" + data.get("yxsc") + "天");
                }
                // The details are filled, so the progress, refreshing and no-data views are all
                // cleared.
                showProgress(false);
                layoutRefreshing.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onRequestFaild(String errNo, String errMsg) {
        super.onRequestFaild(errNo, errMsg);
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.view_no_data_refreshable)
    void refresh() {
        layoutRefreshing.setVisibility(View.VISIBLE);
        if(jyddh != null){
            payMyOrderDetailDao.getMyOrderDetailData(jyddh);
        }
    }

}

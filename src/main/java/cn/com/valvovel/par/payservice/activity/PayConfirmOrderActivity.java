/*
 * Shows the confirmation page for one service order and lets the user pick a payment option before
 * paying. onCreate reads the order ids from the launching intent and the stored account, then asks
 * PayConfirmOrderDao for the order details. The base class calls back onRequestSuccess or
 * onRequestFaild, which fill the text views or switch to the retry panel. Both back paths return
 * result code 20 with the order number, which the server reply may have replaced.
 */
package cn.com.valvovel.par.payservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.payservice.dao.PayConfirmOrderDao;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.Arad;

import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class PayConfirmOrderActivity extends MyBaseActivity {


    @Bind(R.id.toolbar_title)
    TextView titleName;
    @Bind(R.id.pay_confirm_order_gmr)
    TextView tvGmr;
    @Bind(R.id.pay_confirm_order_hzxm)
    TextView tvHzxm;
    @Bind(R.id.pay_confirm_order_xxmc)
    TextView tvXxmc;
    @Bind(R.id.pay_confirm_order_zzfwmc)
    TextView tvZzfwmc;
    @Bind(R.id.pay_confirm_order_ddje)
    TextView tvDdje;
    @Bind(R.id.pay_confirm_order_yxsc)
    TextView tvYxsc;
    @Bind(R.id.pay_confirm_order_yfje)
    TextView tvYfje;
    @Bind(R.id.rb_zfb)
    RadioButton rbZfb;
    @Bind(R.id.rb_cft)
    RadioButton rbCft;
    @Bind(R.id.view_no_data_refreshable)
    LinearLayout layoutNodata;
    @Bind(R.id.view_refreshing)
    LinearLayout layoutRefreshing;
    /**
     * Created in onCreate with this activity as its result target, so replies arrive in
     * onRequestSuccess and onRequestFaild below.
     */
    PayConfirmOrderDao payConfirmOrderDao;

    private App app;
    private String zzfwzfid;
    private String zzfwid;
    /**
     * Filled from preferences in onCreate and sent again on each refresh.
     */
    String account = "";
    private String jyddh;//交易订单号
    private String spmc;//商品名称
    private String spxq;//商品详情
    private String jyje;//交易金额
    private String ddje;//订单金额
    private String notify_url;//异步通知接口
    private String ddsj;//订单时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (App) getApplication();
        setContentView(R.layout.pay_confirm_order_activity);
        ButterKnife.bind(this);
        showProgress(false);
        payConfirmOrderDao = new PayConfirmOrderDao(this);
        titleName.setText("我的订单");
        Intent intent = getIntent();
        jyddh = intent.getStringExtra("jyddh");
        zzfwzfid = intent.getStringExtra("zzfwzfid");
        zzfwid = intent.getStringExtra("zzfwid");
        account = Arad.preferences.getString("account");

        payConfirmOrderDao.getOrderInfoData(account, jyddh, zzfwzfid, zzfwid);

        // Each button unchecks the other by hand when it becomes checked, so at most one payment
        // option is selected. Unchecking one leaves the other as it is.
        rbZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbCft.setChecked(false);
                }
            }
        });
        rbCft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbZfb.setChecked(false);
                }
            }
        });
    }

    @OnClick(R.id.toolbar_leftbtn)
    void goBack() {
        Intent intent = new Intent();
        intent.putExtra("jyddh", jyddh);
        // The caller receives result code 20 and the current jyddh, and onKeyDown repeats these
        // same steps for the hardware back key.
        setResult(20, intent);
        finish();
    }

    @OnClick(R.id.btn_pay_confirm_order_to_pay)
    void toPay() {
        // Alipay opens the pay page for this tariff. With the second option checked only a notice
        // is shown; with neither checked the user is asked to choose.
        if (!rbZfb.isChecked()) {
            if (rbCft.isChecked()) {
                Toast.makeText(this, "申请中", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Passes only the two service ids, and PayToPayWapActivity receives nothing else from
            // this screen.
            IntentUtil.start_activity(this, PayToPayWapActivity.class, new BasicNameValuePair("zzfwid", zzfwid), new BasicNameValuePair("zzfwzfid", zzfwzfid));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default handling does not finish the
        // activity a second time. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("jyddh", jyddh);
            setResult(20, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        switch (requestCode) {
            case 1:
                if (payConfirmOrderDao.getStatus().equals("0")) {//如果返回失败，显示不能刷新界面
                    showProgress(false);
                    layoutRefreshing.setVisibility(View.GONE);
                    layoutNodata.setVisibility(View.VISIBLE);

                } else {//如果请求成功，显示正常界面
                    // Each value is read from the reply map, and a key whose value is null leaves
                    // its text view as laid out.
                    Map<String, String> map = payConfirmOrderDao.getData();
                    spmc = map.get("zzfwmc");
                    spxq = map.get("ddmc");
                    jyje = map.get("ddje");
                    // notify_url comes from a separate DAO getter rather than from the data map.
                    notify_url = payConfirmOrderDao.getNotifyUrl();
                    ddsj = map.get("input_time");
                    // A jyddh in the reply replaces the one from the intent, so later refreshes
                    // and the result sent back use the server's value.
                    if (map.get("jyddh") != null) {
                        jyddh = map.get("jyddh");
                    }
                    // 应付总金额
                    if (map.get("ddje") != null) {
                        // With ddje "30" the total reads 应付总额：￥30, with the label in grey and the
                        // amount in orange through Html font tags, and the fee line shows 资费：￥30.
                        tvYfje.setText(Html.fromHtml("<font color=\"#444444\">应付总额：</font><font color=\"#f95307\">￥" + map.get("ddje") + "</font>"));
                        tvDdje.setText("资费：￥" + map.get("ddje"));
                        ddje = map.get("ddje");
                    }
                    // 购买人
                    tvGmr.setText("购买人：" + Arad.preferences.getString("realname"));
                    // 学生
                    if (map.get("hzxm") != null) {
                        tvHzxm.setText("学生：" + map.get("hzxm"));
                    }
                    // 学校名称
                    if (map.get("xxmc") != null) {
                        tvXxmc.setText("学校名称：" + map.get("xxmc"));
                    }

                    // 服务名称
                    if (map.get("zzfwmc") != null) {
                        tvZzfwmc.setText("服务名称：" + map.get("zzfwmc"));
                    }
                    // 有效时长
                    if (map.get("yxsc") != null) {
                        // With yxsc "30" the line reads 有效期：30天（ followed by qsrq, a dash, dqrq
                        // and the closing bracket.
                        tvYxsc.setText("有效期：" + map.get("yxsc") + "天（" + map.get("qsrq") + "-" + map.get("dqrq") + "）");
                    }
                    // Both overlay panels are hidden only after every field is set, so the filled
                    // details appear all at once.
                    showProgress(false);
                    layoutRefreshing.setVisibility(View.GONE);
                    layoutNodata.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        // Any request failure ends on the same retry panel as a status "0" reply.
        super.onRequestFaild(errorNo, errorMessage);
        showProgress(false);
        layoutRefreshing.setVisibility(android.view.View.GONE);
        layoutNodata.setVisibility(android.view.View.VISIBLE);
    }

    @OnClick(R.id.view_no_data_refreshable)
    void refresh() {
        // Shows the loading panel and resends with the current jyddh, which may already be the
        // server's value from an earlier reply.
        layoutRefreshing.setVisibility(android.view.View.VISIBLE);
        payConfirmOrderDao.getOrderInfoData(account, jyddh, zzfwzfid, zzfwid);
    }
}

/*
 * Introduces a service the user has not bought and orders its first tariff. It uses the same dao
 * request and the same code 1 handling as the detail page, but reads only the first row: its id,
 * name, description and tariff. The buy button does nothing until a successful load has set
 * zzfwzfid. Tapping the no-data view repeats the request.
 */
package cn.com.valvovel.par.payservice.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.payservice.dao.PayServiceDetailDao;
import cn.com.valvovel.par.utils.IntentUtil;

import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 服务介绍
 * Shown in place of a paid page that is not bought yet. It introduces the service zzfwid (name
 * zzfwmc, description bz, first tariff zfxsdw/zfje) and orders that tariff through
 * PayConfirmOrderActivity.
 */
public class PayServiceIntroduceActivity extends MyBaseActivity {

    private TextView tvZzfwmc;
    private TextView tvBz;
    private TextView tvZf;
    private LinearLayout layoutNodata;
    private LinearLayout layoutRefreshing;

    private PayServiceDetailDao payServiceDetailDao;
    /**
     * Read from the intent in onCreate, then used by the retry and by the order extras.
     */
    private String zzfwid;
    /**
     * Tariff ordered by the buy button; null until the service is loaded.
     */
    private String zzfwzfid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_service_introduce_activity);
        ImageView toolbarLeftBtn = (ImageView) findViewById(R.id.toolbar_leftbtn);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        tvZzfwmc = (TextView) findViewById(R.id.pay_service_introduce_zzfwmc);
        tvBz = (TextView) findViewById(R.id.pay_service_introduce_bz);
        tvZf = (TextView) findViewById(R.id.pay_service_introduce_zf);
        layoutNodata = (LinearLayout) findViewById(R.id.view_no_data_refreshable);
        layoutRefreshing = (LinearLayout) findViewById(R.id.view_refreshing);
        toolbarTitle.setText("服务介绍");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        toolbarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.pay_service_introduce_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.start_activity(PayServiceIntroduceActivity.this, PayProtocolActivity.class);
            }
        });
        findViewById(R.id.btn_pay_service_introduce_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before loading, or after a failure, the tap is ignored without any message.
                if (zzfwzfid != null) {
                    IntentUtil.start_activity(PayServiceIntroduceActivity.this, PayConfirmOrderActivity.class,
                            new BasicNameValuePair("zzfwid", zzfwid),
                            new BasicNameValuePair("zzfwzfid", zzfwzfid));
                }
            }
        });
        // Retry shows the refreshing overlay and sends the same request; the callbacks hide it
        // again.
        layoutNodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutRefreshing.setVisibility(View.VISIBLE);
                payServiceDetailDao.getPayServiceDetailData(zzfwid);
            }
        });

        // Stays up until the data has loaded or showNoData runs.
        showProgress(true);
        zzfwid = getIntent().getStringExtra("zzfwid");
        payServiceDetailDao = new PayServiceDetailDao(this);
        payServiceDetailDao.getPayServiceDetailData(zzfwid);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 1) {
            List<Map<String, Object>> data = payServiceDetailDao.getData();
            // A status of "0", a null list and an empty list all show the no-data view.
            if (payServiceDetailDao.getStatus().equals("0") || data == null || data.size() == 0) {
                showNoData();
                return;
            }
            Map<String, Object> zf = data.get(0);
            // Only the first row's id becomes the tariff to order; any other rows are ignored.
            zzfwzfid = String.valueOf(zf.get("id"));
            tvZzfwmc.setText(String.valueOf(zf.get("zzfwmc")));
            // Rendered as HTML; when it is absent, the view keeps its current text.
            if (zf.get("bz") != null) {
                tvBz.setText(Html.fromHtml(String.valueOf(zf.get("bz"))));
            }
            // Built as HTML so the label and the price can have different font colors; for
            // example, zfxsdw "1个月" and zfje "30" show "资费：1个月  ￥30".
            tvZf.setText(Html.fromHtml("<font color=\"#444444\">资费：</font>" + zf.get("zfxsdw")
                    + "  <font color=\"#f95307\">￥" + zf.get("zfje") + "</font>"));
            showProgress(false);
            layoutRefreshing.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        showNoData();
    }

    private void showNoData() {
        // Used for both an empty reply and a network failure, and it leaves the retry tap
        // available.
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }
}

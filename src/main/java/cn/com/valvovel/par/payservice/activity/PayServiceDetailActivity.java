/*
 * Lets the user pick one tariff of a service and order it. onCreate shows progress and requests
 * the service; onRequestSuccess, under code 1, either shows the no-data view or fills the page and
 * builds one RadioButton per row, then checks the first. Tapping the no-data view repeats the same
 * request, and the reply comes back through the same callbacks. The buy button reads the tariff id
 * from the checked button's tag.
 */
package cn.com.valvovel.par.payservice.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.payservice.dao.PayServiceDetailDao;
import cn.com.valvovel.par.utils.IntentUtil;

import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 服务详情
 * Loads the service zzfwid through PayServiceDetailDao. Every data row is one tariff of the
 * service (id, zfxsdw, zfje); the first row also gives the service name zzfwmc and its
 * description bz. The chosen tariff goes on to PayConfirmOrderActivity.
 */
public class PayServiceDetailActivity extends MyBaseActivity {

    private TextView tvZzfwmc;
    private TextView tvBz;
    private RadioGroup rgZf;
    private LinearLayout layoutNodata;
    private LinearLayout layoutRefreshing;

    private PayServiceDetailDao payServiceDetailDao;
    /**
     * Taken from the intent; it is reused by the retry and passed on to the confirm page.
     */
    private String zzfwid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_service_detail_activity);
        ImageView toolbarLeftBtn = (ImageView) findViewById(R.id.toolbar_leftbtn);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        tvZzfwmc = (TextView) findViewById(R.id.pay_service_detail_zzfwmc);
        tvBz = (TextView) findViewById(R.id.pay_service_detail_bz);
        rgZf = (RadioGroup) findViewById(R.id.pay_service_detail_zf);
        layoutNodata = (LinearLayout) findViewById(R.id.view_no_data_refreshable);
        layoutRefreshing = (LinearLayout) findViewById(R.id.view_refreshing);
        toolbarTitle.setText("服务详情");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        toolbarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.pay_service_detail_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.start_activity(PayServiceDetailActivity.this, PayProtocolActivity.class);
            }
        });
        findViewById(R.id.btn_pay_service_detail_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBuy();
            }
        });
        // Retry shows the refreshing overlay on top of the no-data view; either callback hides it
        // again.
        layoutNodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutRefreshing.setVisibility(View.VISIBLE);
                payServiceDetailDao.getPayServiceDetailData(zzfwid);
            }
        });

        // Hidden only once the data has loaded or by showNoData.
        showProgress(true);
        zzfwid = getIntent().getStringExtra("zzfwid");
        payServiceDetailDao = new PayServiceDetailDao(this);
        payServiceDetailDao.getPayServiceDetailData(zzfwid);
    }

    private void toBuy() {
        // The tariff id is the tag of the checked button.
        RadioButton checked = (RadioButton) rgZf.findViewById(rgZf.getCheckedRadioButtonId());
        // Before the tariffs load, the group is empty and nothing is checked, so a buy tap gets
        // this prompt instead.
        if (checked == null) {
            Toast.makeText(this, "请选择资费", Toast.LENGTH_SHORT).show();
            return;
        }
        IntentUtil.start_activity(this, PayConfirmOrderActivity.class,
                new BasicNameValuePair("zzfwid", zzfwid),
                new BasicNameValuePair("zzfwzfid", (String) checked.getTag()));
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 1) {
            List<Map<String, Object>> data = payServiceDetailDao.getData();
            // A status of "0", a null list and an empty list all lead to the same no-data view.
            if (payServiceDetailDao.getStatus().equals("0") || data == null || data.size() == 0) {
                showNoData();
                return;
            }
            // The name comes from the first row only; String.valueOf turns a missing value into
            // the text "null".
            tvZzfwmc.setText(String.valueOf(data.get(0).get("zzfwmc")));
            // The description is rendered as HTML; when it is absent, the view keeps whatever text
            // it already has.
            if (data.get(0).get("bz") != null) {
                tvBz.setText(Html.fromHtml(String.valueOf(data.get(0).get("bz"))));
            }
            // Clears the buttons from an earlier load, so a retry does not add duplicates.
            rgZf.removeAllViews();
            for (Map<String, Object> zf : data) {
                RadioButton rb = new RadioButton(this);
                // Each button needs its own id so the group can track which one is checked.
                rb.setId(View.generateViewId());
                // Holds the tariff id as text; toBuy reads it back as the zzfwzfid extra.
                rb.setTag(String.valueOf(zf.get("id")));
                // Example: zfxsdw "1个月" and zfje "30" give the label "1个月  ￥30".
                rb.setText(zf.get("zfxsdw") + "  ￥" + zf.get("zfje"));
                rgZf.addView(rb);
            }
            // Checking the first tariff means buy works right after loading, without an extra tap.
            rgZf.check(rgZf.getChildAt(0).getId());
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
        // Used for both an empty reply and a network failure, and it offers the retry tap.
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows the paid order's number, amount and time from the intent extras. The left toolbar button,
 * the done button and the Back key all lead to goPayMain, so every way out of this screen ends at
 * PayMainActivity.
 */
package cn.com.valvovel.par.payservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;

/**
 * 支付成功
 * Shows the order the pay page reported as paid (extras jyddh, ddje, ddsj). Leaving it returns to
 * PayMainActivity and closes the pay screens above it.
 */
public class PayPaySuccessActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_pay_success_activity);
        ImageView toolbarLeftBtn = (ImageView) findViewById(R.id.toolbar_leftbtn);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        TextView tvJyddh = (TextView) findViewById(R.id.pay_pay_success_jyddh);
        TextView tvDdje = (TextView) findViewById(R.id.pay_pay_success_ddje);
        TextView tvDdsj = (TextView) findViewById(R.id.pay_pay_success_ddsj);
        toolbarTitle.setText("支付成功");
        toolbarLeftBtn.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // The text is built by string concatenation, so a missing extra shows as "null".
        tvJyddh.setText("订单编号：" + intent.getStringExtra("jyddh"));
        tvDdje.setText("支付金额：￥" + intent.getStringExtra("ddje"));
        tvDdsj.setText("订单时间：" + intent.getStringExtra("ddsj"));

        // One listener is shared by the toolbar button and the done button, so both behave the
        // same.
        View.OnClickListener done = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPayMain();
            }
        };
        toolbarLeftBtn.setOnClickListener(done);
        findViewById(R.id.btn_pay_pay_success_done).setOnClickListener(done);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goPayMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back to the service list and my orders, where the paid order now shows.
     */
    private void goPayMain() {
        Intent intent = new Intent(this, PayMainActivity.class);
        // CLEAR_TOP reuses an existing PayMainActivity in the task and closes everything above it;
        // the pay_success extra tells it that a payment just completed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("pay_success", "1");
        startActivity(intent);
        // Also finishes this screen, in case it was not cleared above PayMainActivity.
        defaultFinish();
    }
}

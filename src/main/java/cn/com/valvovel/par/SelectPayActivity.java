/*
 * Payment-method screen. It shows an optional price from the launching intent and lets the user
 * pick one of two methods. The choice is recorded in payTag, and only that method's marker is
 * shown. Clicks arrive through the generated binder, and back, by button or key, finishes the
 * screen.
 */
package cn.com.valvovel.par;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.home.MyBaseActivity;

/**
 * 选择支付方式
 */
public class SelectPayActivity extends MyBaseActivity {
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftbtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tag_select_zhifubao)
    RelativeLayout tagSelectZhifubao;
    @Bind(R.id.tag_select_wechat)
    RelativeLayout tagSelectWechat;
    @Bind(R.id.tv_price)
    TextView tvPrice;

    private int payTag; //支付方式 1.支付宝 2.微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay);
        ButterKnife.bind(this);
        // payTag is not saved in the bundle, so a recreated activity starts again at 1.
        payTag=1;
        initView();
    }

    private void initView(){
        toolbarLeftbtn.setVisibility(View.VISIBLE);
        toolbarTitle.setText("选择支付方式");
        // "0" doubles as no price. If the extra is absent or equals "0", tvPrice keeps its layout
        // text; an extra of "68" shows as ￥68.
        String price="0";
        if(getIntent().hasExtra("price")){
            price=getIntent().getStringExtra("price");
        }
        if(!price.equals("0")){
            tvPrice.setText("￥"+price);
        }
    }

    @OnClick({R.id.ll_pay_zhifubao , R.id.ll_pay_wechat ,R.id.tv_pay})
    void onClick(View v){
        switch (v.getId()){
            case R.id.tv_pay://点击支付
                break;
            // Each payment case shows its own marker and hides the other, so exactly one is
            // visible after a row click. It also sets payTag to match: 1 here, 2 for WeChat.
            case R.id.ll_pay_zhifubao:
                tagSelectZhifubao.setVisibility(View.VISIBLE);
                tagSelectWechat.setVisibility(View.GONE);
                payTag=1;
                break;
            case R.id.ll_pay_wechat:
                tagSelectZhifubao.setVisibility(View.GONE);
                tagSelectWechat.setVisibility(View.VISIBLE);
                payTag=2;
                break;
        }
    }

    @OnClick(R.id.toolbar_leftbtn)void close(){
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // close() only calls finish(). The back key is still passed to super.onKeyDown afterwards,
        // and that call's result is returned.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            close();
        }
        return super.onKeyDown(keyCode, event);
    }
}

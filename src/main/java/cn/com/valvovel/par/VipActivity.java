/*
 * VIP purchase screen. It sets the toolbar title and finishes on the back button. Each of four buy
 * buttons launches SelectPayActivity with a fixed price string, and five other views are sent to
 * onClick.
 */
package cn.com.valvovel.par;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.IntentUtil;

import org.apache.http.message.BasicNameValuePair;

/**
 * 开通VIP
 */
public class VipActivity extends MyBaseActivity {
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftbtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        // Binding comes before initView because initView dereferences toolbarLeftbtn and
        // toolbarTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        toolbarLeftbtn.setVisibility(View.VISIBLE);
        toolbarTitle.setText("开通VIP");
    }

    @OnClick(R.id.toolbar_leftbtn)void close(){
        finish();
    }

    /**
     * Each button maps to one price string: tv_buy1 to "25", tv_buy2 to "68", tv_buy3 to "138",
     * tv_buy4 to "248". The pair's name "price" matches the key that SelectPayActivity's initView
     * looks up, and that screen shows a "68" extra as ￥68.
     */
    @OnClick({R.id.tv_buy1 , R.id.tv_buy2 , R.id.tv_buy3 , R.id.tv_buy4})void buy(View v){
        // An id outside the four falls through the switch with no action.
        switch (v.getId()){
            case R.id.tv_buy1://弹出支付框
                IntentUtil.start_activity(this, SelectPayActivity.class, new BasicNameValuePair("price","25"));
                break;
            case R.id.tv_buy2:
                IntentUtil.start_activity(this,SelectPayActivity.class,new BasicNameValuePair("price","68"));
                break;
            case R.id.tv_buy3:
                IntentUtil.start_activity(this,SelectPayActivity.class,new BasicNameValuePair("price","138"));
                break;
            case R.id.tv_buy4:
                IntentUtil.start_activity(this,SelectPayActivity.class,new BasicNameValuePair("price","248"));
                break;
        }
    }
    @OnClick({R.id.ll_keyezhuizong , R.id.ll_xueqingfenxi ,R.id.ll_ceyanfenxi , R.id.ll_zhuangjiazixun , R.id.tv_hyfwxy})void onClick(View v){
        switch (v.getId()){
            case R.id.ll_keyezhuizong:
                break;
            case R.id.ll_xueqingfenxi:
                break;
            case R.id.ll_ceyanfenxi:
                break;
            case R.id.ll_zhuangjiazixun:
                break;
            case R.id.tv_hyfwxy:
                break;
        }
    }
}

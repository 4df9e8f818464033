/*
 * Toolbar screen: after inflating its layout, it binds the toolbar views, shows the back and right
 * buttons and sets the title, and the back button finishes the screen.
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

/**
 * 咨询界面
 */
public class ConsultActivity extends MyBaseActivity {
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftbtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_rightbtn)
    ImageView toolbarRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in it and
        // fails if they are absent. initView comes last because it dereferences the bound fields.
        setContentView(R.layout.activity_consult);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        toolbarLeftbtn.setVisibility(View.VISIBLE);
        toolbarTitle.setText("咨询");
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setImageResource(R.drawable.duihao);
    }

    @OnClick(R.id.toolbar_leftbtn)void close(){
        finish();
    }

    @OnClick(R.id.toolbar_rightbtn)void commit(){

    }

    @Override
    public boolean setupToolBarRightButton(ImageView rightButton) {
        return true;
    }
}

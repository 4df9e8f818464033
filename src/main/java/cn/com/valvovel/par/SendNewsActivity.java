/*
 * Toolbar screen. The left button shows the toolbar_close drawable and finishes the activity, and
 * the right button shows the duihao drawable and is bound to commit.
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
 * 新鲜事
 */
public class SendNewsActivity extends MyBaseActivity {
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftbtn;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.toolbar_rightbtn)
    ImageView toolbarRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after the layout is set. initView runs only after binding because
        // it uses the bound fields directly.
        setContentView(R.layout.activity_send_news);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        toolbarLeftbtn.setVisibility(View.VISIBLE);
        toolbarLeftbtn.setImageResource(R.drawable.toolbar_close);
        title.setText("新鲜事");
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setImageResource(R.drawable.duihao);
        // Removes any padding the layout gave the right button, so the drawable uses the button's
        // full area.
        toolbarRight.setPadding(0,0,0,0);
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

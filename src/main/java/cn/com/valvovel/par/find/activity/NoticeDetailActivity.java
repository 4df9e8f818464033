/*
 * Shows one notice passed in through Intent extras and logs it as read. onCreate binds the views
 * and reads the notice id, time, publisher, content, read flag, avatar url and class id. It then
 * fills the screen and asks the dao to record a read when the flag is "0". Leaving by the toolbar
 * button or by the back key sets the same result code 40 before finishing.
 */
package cn.com.valvovel.par.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.find.dao.NoticeDao;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.DateUtil;
import cn.com.valvovel.par.utils.image.ImageUtil;

public class NoticeDetailActivity extends MyBaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbatLeftBtn;
    @Bind(R.id.user_name)
    TextView tvName;
    @Bind(R.id.user_image)
    ImageView userImage;
    @Bind(R.id.public_time)
    TextView publicTime;
    @Bind(R.id.notice_content)
    TextView tvContent;

    private NoticeDao dao;
    private String nid;
    private String time;
    private String publisher;
    private String content;
    private String isread;
    private String imgUrl;
    private String classid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.par_notice_detail_activity);
        ButterKnife.bind(this);
        dao = new NoticeDao(this);
        toolbarTitle.setText("通知");
        toolbatLeftBtn.setVisibility(View.VISIBLE);
        Intent i = getIntent();

        // Each missing extra becomes an empty string, so the text setters below never receive
        // null.
        nid = i.hasExtra("nid")?i.getStringExtra("nid"):"";
        time = i.hasExtra("time")?i.getStringExtra("time"):"";
        publisher = i.hasExtra("name")?i.getStringExtra("name"):"";
        content = i.hasExtra("content")?i.getStringExtra("content"):"";
        // A missing read flag defaults to "0", which counts as unread and triggers the read log at
        // the end of onCreate.
        isread = i.hasExtra("isread")?i.getStringExtra("isread"):"0";
        imgUrl = i.hasExtra("imageUrl")?i.getStringExtra("imageUrl"):"";
        classid = i.hasExtra("classid")?i.getStringExtra("classid"):"";
        publicTime.setText(DateUtil.getDateFromDatestamp(time));
        // A fixed suffix is appended to the publisher name, so an absent name still shows the
        // suffix alone.
        tvName.setText(publisher+"老师");
        tvContent.setText(content);
        ImageUtil.loadUserFace(this, imgUrl,userImage, 80);
        // Only unread notices call addNotifyLog, so reopening a notice whose flag is "1" sends
        // nothing.
        if(isread.equals("0"))
            dao.addNotifyLog(nid, classid);
    }

    @Override
    public void onRequestSuccess(int tag) {
        super.onRequestSuccess(tag);
        // Only tag 2 is examined; other tags stop after the base class handling.
        switch (tag) {
            case 2:
                String status = dao.getStatus();
                if(status.equals("1"))
                {
                }
                break;
        }
    }
    @OnClick(R.id.toolbar_leftbtn)
    void close() {
        setResult(40);
        this.finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys return false without going through super.onKeyDown, so the base class never
        // handles them.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult(40);
            this.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}

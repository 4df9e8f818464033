/*
 * Shows the teacher's rating of a homework: the "pj" extra puts a mark on one of four grade
 * images, and the "py" extra fills the comment text. It only displays data and sends no requests;
 * the back button and the system back key both simply finish.
 */
package cn.com.valvovel.par.academic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;

/**
 * 点评
 */
public class RemarkActivity extends MyBaseActivity {

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.ac_py)
    TextView zypy;
    @Bind(R.id.iv_you)
    ImageView ivYou;
    @Bind(R.id.iv_liang)
    ImageView ivLiang;
    @Bind(R.id.iv_zhong)
    ImageView ivZhong;
    @Bind(R.id.iv_cha)
    ImageView ivCha;

    private String pj;
    private String py;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_exer_comments_activity);
        ButterKnife.bind(this);
        toolbarTitle.setText("作业评价");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        Intent intent =getIntent();
        // Absent extras become "", so the comparisons below never run on a missing value and the
        // comment shows empty.
        pj =intent.hasExtra("pj") ?intent.getStringExtra("pj"):"";
        py =intent.hasExtra("py") ?intent.getStringExtra("py"):"";
        // "1" to "4" mark ivYou, ivLiang, ivZhong or ivCha in that order; any other value,
        // including "", marks none.
        if(pj.equals("1")){
            ivYou.setImageResource(R.drawable.homework_mark);
        }else if(pj.equals("2")){
            ivLiang.setImageResource(R.drawable.homework_mark);
        }else if(pj.equals("3")){
            ivZhong.setImageResource(R.drawable.homework_mark);
        }else if(pj.equals("4")){
            ivCha.setImageResource(R.drawable.homework_mark);
        }
        zypy.setText(py);
    }
    @OnClick(R.id.toolbar_leftbtn)
    void onClickToolbarLeft(){
        finish();
    }

    /**
     * Finishes the activity directly instead of calling the base class's back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}

/*
 * Shows one homework item and lets the user sign it. onCreate reads the homework fields from the
 * intent with defaults, sends a detail request and fills the views from those intent values at
 * once. onRequestSuccess then refines the screen: an id 4 reply decides whether the attachment
 * button shows and resets the sign button from the server's flag. An id 8 reply with status 0
 * marks the homework signed and sets a result for the calling screen. The DAO's attachment list is
 * shared by the id 4 handler and setBtnFj.
 */
package cn.com.valvovel.par.academic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.dao.AcademicDao;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.DateUtil;

import com.talroro.arad.Arad;

public class HomeworkInfoActivity extends MyBaseActivity {
	private String bjid;
	private String zyid; // 作业id
	private String zymc; // 作业名称
    private String wcsj; // 完成时间
    private String kmmc; // 科目名称
    private String isSign; // 1表示已签，0表示未签
    /**
     * Kept as a string and parsed to an int only when the sign result is returned; the default is
     * "-1".
     */
    private String position;
    /**
     * Picks the result code sent back after signing: "1" gives 20, anything else gives 10.
     */
    private String type;
    private String tName; //创建人名称
    private String createTime; //创建时间

    private AcademicDao acDao;

    private String content;

    @Bind(R.id.time_and_publisher)
    TextView createInfo;

    @Bind(R.id.ac_homework_deadline)
    TextView tvWcsj;// 完成时间

    @Bind(R.id.ac_homework_kmmc)
    TextView tvKmmc;// 科目名称

    @Bind(R.id.ac_homework_zymc)
    TextView tvZymc;// 作业名称

    @Bind(R.id.ac_homework_content)
    TextView tvContent;// 作业内容

    @Bind(R.id.toolbar_title)
    TextView toolbatTitle;

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;

    @Bind(R.id.toolbar_rightbtn)
    ImageView toolbarRightBtn;

    @Bind(R.id.btn_ac_homework_sign)
    Button btnSign;


    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.ac_homework_activity);
        ButterKnife.bind(this);
        acDao = new AcademicDao(this);

        Intent intent = getIntent();
        kmmc = intent.hasExtra("kmmc") ? intent.getStringExtra("kmmc") : "";
        wcsj = intent.hasExtra("wcsj") ? intent.getStringExtra("wcsj") : "";
        zymc = intent.hasExtra("zymc") ? intent.getStringExtra("zymc") : "";
        bjid = intent.hasExtra("bjid") ? intent.getStringExtra("bjid") : "";
        toolbatTitle.setText(zymc);
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        // The right button is shown before any reply arrives; the id 4 handler hides it when there
        // are no attachments.
        toolbarRightBtn.setVisibility(View.VISIBLE);
        content = intent.hasExtra("content") ? intent.getStringExtra("content") : "";
        zyid = intent.hasExtra("zyid") ? intent.getStringExtra("zyid") : "";
        // The default "0" makes a missing extra render the button as unsigned and clickable.
        isSign = intent.hasExtra("isSign") ? intent.getStringExtra("isSign") : "0";
        position = intent.hasExtra("position") ? intent.getStringExtra("position") : "-1";
        type = intent.hasExtra("type") ? intent.getStringExtra("type") : "-1";
        createTime = intent.hasExtra("create_time") ? intent.getStringExtra("create_time") : "";
        tName = intent.hasExtra("tname") ? intent.getStringExtra("tname") : "";
        getData();
        // The request is only sent here, so initViews draws from the intent values first and a
        // later reply may overwrite the sign button.
        initViews();
    }

    private void getData() {
        // Unlike the course screen, Arad.preferences is read without a null check, so it must
        // already be set up when this screen opens.
        String childid = Arad.preferences.getString("child_uid"+Arad.preferences.getString("uid"));
        acDao.getHomeworkInfo(childid,bjid, zyid);
    }

    private void initViews() {
        String create = DateUtil.getDateFromDatestamp(createTime);
        createInfo.setText(create + "   " + tName);
        tvKmmc.setText("科目：" + kmmc);
        String strDate = DateUtil.getDateFromDatestamp(wcsj);
        tvWcsj.setText("完成时间：" + strDate);
        tvZymc.setText("作业名称：" + zymc);
        // A null or empty content hides the text view instead of leaving a blank gap.
        if (content == null || content.equals("")) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
        }
        // Signed ("1") makes the button unclickable with red text and 已签; any other value leaves
        // it clickable with green text and 签字.
        if(isSign.equals("1"))
        {
            btnSign.setBackgroundResource(R.drawable.btn_hw_sign_bg);
            btnSign.setClickable(false);
            btnSign.setTextColor(getResources().getColor(R.color.red_button_nomal_color));
            btnSign.setText("已签");
        }else
        {
            btnSign.setClickable(true);
            btnSign.setTextColor(getResources().getColor(R.color.green_button_normal_color));
            btnSign.setText("签字");
            btnSign.setBackgroundResource(R.drawable.btn_hw_unsign_bg);
        }
    }




    @Override
    public void onRequestSuccess(int id) {
        super.onRequestSuccess(id);

        if (id == 4) {
            // For id 4 only a zero status changes anything; otherwise the intent-based view stays
            // as drawn.
            if(acDao.getStatus() == 0)
            {
                //判断是否有附件
                if(acDao.getFjInfo() != null && acDao.getFjInfo().size() != 0)
                {
                    toolbarRightBtn.setImageResource(R.drawable.toolbar_watch_fj);
                    toolbarRightBtn.setPadding(0, 0, 12, 0);
                    toolbarRightBtn.setVisibility(View.VISIBLE);
                }else
                {
                    toolbarRightBtn.setVisibility(View.GONE);
                }

                // The server's sign flag overrides the intent's, and a null flag counts as
                // unsigned.
                if(acDao.getIsSign() != null && acDao.getIsSign().equals("1"))
                {
                    btnSign.setClickable(false);
                    btnSign.setTextColor(getResources().getColor(R.color.red_button_nomal_color));
                    btnSign.setText("已签");
                    btnSign.setBackgroundResource(R.drawable.btn_hw_sign_bg);
                }else
                {
                    btnSign.setClickable(true);
                    btnSign.setTextColor(getResources().getColor(R.color.green_button_normal_color));
                    btnSign.setText("签字");
                    btnSign.setBackgroundResource(R.drawable.btn_hw_unsign_bg);
                }
            }
        }else if(id == 8)
        {
            // On status 0 the button is locked in the signed state and the position is handed back
            // to the caller.
            if(acDao.getStatus() == 0)
            {
                btnSign.setClickable(false);
                btnSign.setTextColor(getResources().getColor(R.color.red_button_nomal_color));
                btnSign.setText("已签");
                btnSign.setBackgroundResource(R.drawable.btn_hw_sign_bg);

                Intent intent = new Intent();
                // The default "-1" is returned as -1.
                intent.putExtra("position", Integer.parseInt(position));
                // For example, type "-1" from a missing extra gives result code 10, and type "1"
                // gives 20.
                if(type.equals("1"))
                    setResult(20, intent);
                else
                    setResult(10, intent);

                Toast.makeText(this, "点击签字，表示您已确认学生完成本次作业",Toast.LENGTH_LONG).show();
            }else
            {
                // Any nonzero status shows the DAO's info message and leaves the button as it was.
                Toast.makeText(this, acDao.getInfo(),Toast.LENGTH_LONG).show();
            }

        }
    }

    @OnClick(R.id.toolbar_leftbtn)
	void onClickToolbarLeft() {
        finish();
	}

    @OnClick(R.id.toolbar_rightbtn)
    void setBtnFj()
    {
        // The attachment check is repeated here, so a tap while the list is null or empty does
        // nothing.
        if(acDao.getFjInfo() != null && acDao.getFjInfo().size() != 0)
        {
            Intent intent = new Intent();
            intent.putExtra("fjInfo", acDao.getFjInfo());
            intent.setClass(this, FujianActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @Override
    public boolean setupToolBarRightButton(ImageView rightButton) {
        return true;
    }

    @OnClick(R.id.btn_ac_homework_sign)
    void setSign()
    {
        // Uses the same child id key as getData; the button only switches to signed when an id 8
        // reply with status 0 arrives.
        String childId = Arad.preferences.getString("child_uid"+Arad.preferences.getString("uid"));
        acDao.homeworkSign(childId, bjid, zyid);
    }

}

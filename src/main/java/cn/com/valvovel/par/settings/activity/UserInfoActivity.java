/*
 * Shows the user's profile and starts the editors for each item. onCreate shows a progress
 * indicator and calls dao.getMe(); in onRequestSuccess, request 1 fills the text views, caches the
 * address in preferences under "jtzz" and builds the sex-choice adapter. Choosing a sex writes
 * "sex" to preferences, updates the label and calls editSex; its reply (request 2) is retried once
 * on a non-"0" status through count, after which setResult(104) runs. Name, account and ID editors
 * return with request 111 and trigger a fresh getMe, while the mobile and address editors are
 * handled by result codes 10 and 20, which read the values back from preferences.
 */
package cn.com.valvovel.par.settings.activity;

import android.content.DialogInterface;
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
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.login.adapter.DialogListViewAdapter;
import cn.com.valvovel.par.settings.dao.EditUserInfoDao;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.Arad;

public class UserInfoActivity extends MyBaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView title;

    /**
     * Found with findViewById in onCreate rather than bound, so unbind in the binder does not
     * clear these.
     */
    TextView userName;
    TextView userLoginAccount;
    TextView userCard;
    TextView userSex;
    TextView userMobile;
    TextView userAddress;
    View sexLayout;
    View mobileLayout;
    View addressLayout;
    /**
     * Created only when the profile request succeeds; the sex dialog uses it.
     */
    DialogListViewAdapter adapter;
    /**
     * Paired by index with the dialog's which argument: 0 is 男 with sex_male, 1 is 女 with
     * sex_female.
     */
    String[] names = {"男", "女"};
    int[] images = {R.drawable.sex_male, R.drawable.sex_female};
    /**
     * Holds the last chosen code (1 or 2) so a retry in onRequestSuccess resends the same value.
     */
    int sexCode = 0;
    private EditUserInfoDao dao;
    int count = 0; //修改性别失败时只重试一次

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stu_userinfo_activity);
        ButterKnife.bind(this);
        // Hidden in onRequestSuccess, which does so for every request code, including edit-sex
        // replies.
        showProgress(true);
        dao = new EditUserInfoDao(this);
        dao.getMe();
        title.setText("个人信息");
        toolbarLeftBtn.setVisibility(View.VISIBLE);

        userName = (TextView) findViewById(R.id.userinfo_name);
        userLoginAccount = (TextView) findViewById(R.id.userinfo_login_account);
        userCard = (TextView) findViewById(R.id.userinfo_sfzjh);
        userSex = (TextView) findViewById(R.id.userinfo_sex);
        userMobile = (TextView) findViewById(R.id.userinfo_mobile);
        userAddress = (TextView) findViewById(R.id.userinfo_address);

        sexLayout = findViewById(R.id.sex_layout);
        // These three rows use this activity's onClick; the name, account and ID rows go through
        // the bound onclick.
        sexLayout.setOnClickListener(this);

        mobileLayout = findViewById(R.id.mobile_layout);
        mobileLayout.setOnClickListener(this);
        addressLayout = findViewById(R.id.address_layout);
        addressLayout.setOnClickListener(this);

    }

    @OnClick(R.id.toolbar_leftbtn)
    void close() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.sex_layout: {
                showCustomDialog(R.string.sex, adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choice 0 stores "1", choice 1 stores "2", the same codes
                        // onRequestSuccess maps back to 男 and 女. The preference and label change
                        // before the server replies.
                        switch (which) {
                            case 0:
                                Arad.preferences.putString("sex", "1");
                                Arad.preferences.flush();
                                userSex.setText("男");
                                sexCode = 1;
                                dao.editSex(sexCode);
                                break;
                            case 1:
                                Arad.preferences.putString("sex", "2");
                                Arad.preferences.flush();
                                userSex.setText("女");
                                sexCode = 2;
                                dao.editSex(sexCode);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            }
            case R.id.mobile_layout: {
                // The request codes 100 and 200 are not checked when the result comes back;
                // onActivityResult branches on result codes 10 and 20 instead.
                IntentUtil.start_activity_for_result(this, EditUserMobileActivity.class, 100);
                break;
            }
            case R.id.address_layout: {
                IntentUtil.start_activity_for_result(this, EditUserAddressActivity.class, 200);
                break;
            }
            default:
                break;
        }
    }

    @OnClick({R.id.ll_name, R.id.ll_account, R.id.ll_sfzh})
    void onclick(View view) {
        // All three editors share request code 111, so onActivityResult re-fetches the whole
        // profile whichever one returned.
        switch (view.getId()) {
            case R.id.ll_name:
                IntentUtil.start_activity_for_result(this, EditRealNameActivity.class, 111);
                break;
            case R.id.ll_account:
                IntentUtil.start_activity_for_result(this, EditUserNameActivity.class, 111);
                break;
            case R.id.ll_sfzh:
                IntentUtil.start_activity_for_result(this, EditUserSfzhActivity.class, 111);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here: close finishes the activity, and the super call is
        // skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code. 10 refreshes the mobile label from
        // the "telephone" preference and 20 refreshes the address from "jtzz".
        if (resultCode == 10) {
            userMobile.setText(Arad.preferences.getString("telephone"));
        } else if (resultCode == 20) {
            // The address label is replaced only when the cached value is non-null and non-empty;
            // otherwise the previous text stays.
            if(Arad.preferences.getString("jtzz")!=null&&!Arad.preferences.getString("jtzz").equals("")) {
                userAddress.setText(Arad.preferences.getString("jtzz"));
            }
        }
        //姓名，学号，身份证，拉取数据
        if (requestCode == 111) {
            // Runs for any result code, including a cancelled editor.
            dao.getMe();
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // Request 1 is the getMe reply; the views are updated only when the status is "0".
        if (requestCode == 1) {
            if (dao.getStatus().equals("0")) {
                userName.setText(dao.getMeBean().getRealname());
                userLoginAccount.setText(dao.getMeBean().getUsername());
                // Sex codes "1" and "2" map to 男 and 女; any other value clears the label.
                if (dao.getMeBean().getSex().equals("1")) {
                    userSex.setText("男");
                } else if (dao.getMeBean().getSex().equals("2")) {
                    userSex.setText("女");
                } else {
                    userSex.setText("");
                }
                // Caching the address keeps the "jtzz" preference that the result-code-20 branch
                // reads in step with the server's value.
                Arad.preferences.putString("jtzz", dao.getMeBean().getJtzz());
                Arad.preferences.flush();
                userCard.setText(dao.getMeBean().getSfzjh());
                userMobile.setText(dao.getMeBean().getTelephone());
                userAddress.setText(dao.getMeBean().getJtzz());
                adapter = new DialogListViewAdapter(this, names, images);
            }

        }
        // Request 2 is the editSex reply. Trace: the first failure with count 0 resends sexCode
        // and sets count to 1; once count is 1, every later reply, success or failure, only calls
        // setResult(104). A success while count is 0 also calls setResult(104).
        if (requestCode == 2) {

            if(!dao.getStatus().equals("0")&& count ==0) {
                dao.editSex(sexCode);
                count++;
            }else {

                setResult(104);
            }
        }
    }
}

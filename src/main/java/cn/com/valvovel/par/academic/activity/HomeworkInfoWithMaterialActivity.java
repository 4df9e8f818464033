/*
 * Shows one homework as three list pages in a ViewPager kept in step with a three-button tab
 * group, and lets the parent sign it. onCreate reads the intent extras, wires the tabs and asks
 * AcademicDao for the homework. The reply comes back in onRequestSuccess, which sets the title,
 * attachment button, sign button and pages, or shows the no-data view. Sign and attachment clicks
 * reuse the same dao and read its state. hasFj remembers whether there are attachments so onStart
 * can restore the button.
 */
package cn.com.valvovel.par.academic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.adapter.HomeworkFragmentAdapter;
import cn.com.valvovel.par.academic.dao.AcademicDao;
import cn.com.valvovel.par.academic.fragment.ListViewFragment;
import cn.com.valvovel.par.home.MyBaseActivity;

import com.talroro.arad.Arad;

import java.util.ArrayList;
import java.util.List;

public class HomeworkInfoWithMaterialActivity extends MyBaseActivity {

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbatTitle;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.rg_tab)
    RadioGroup rgTab;
    @Bind(R.id.btn_ac_homework_sign)
    Button btnSign;
    @Bind(R.id.toolbar_rightbtn)
    ImageView btnFJ;
    /**
     * One instance serves both the load and the sign requests, and every getter read after a reply
     * comes from it.
     */
    private AcademicDao acDao;
    /**
     * Stays null until the first code 4 reply; onRequestFaild treats null as "no pages built yet".
     */
    private List<Fragment> fragmentList;
    private String zymc;
    private String zyid;
    private String bjid;
    /**
     * Kept as a string and parsed to an int only when a sign succeeds; defaults to "-1".
     */
    private String position;
    private String type;
    /**
     * Set in onRequestSuccess and read in onStart.
     */
    private boolean hasFj = false;
    @Bind(R.id.view_no_data_refreshable)
    LinearLayout layoutNodata;
    @Bind(R.id.view_refreshing)
    LinearLayout layoutRefreshing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_homework_with_material_activity);
        ButterKnife.bind(this);
        // The progress stays up until hideLoading or showNoData runs.
        showProgress(true);
        btnFJ.setVisibility(View.GONE);
        acDao = new AcademicDao(this);
        Intent intent = getIntent();
        // Extras that are absent default to "", so getData and setSign still send a value.
        zyid = intent.hasExtra("zyid") ? intent.getStringExtra("zyid") : "";
        zymc = intent.hasExtra("zymc") ? intent.getStringExtra("zymc") : "";
        bjid = intent.hasExtra("bjid") ? intent.getStringExtra("bjid") : "";
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        // Must come after ButterKnife.bind, because initView uses the bound rgTab and viewPager.
        initView();
        position = intent.hasExtra("position") ? intent.getStringExtra("position") : "-1";
        type = intent.hasExtra("type") ? intent.getStringExtra("type") : "-1";
        getData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On first launch onStart runs before any reply, so hasFj is false and the button stays
        // hidden. When the screen returns to the front, for example from FujianActivity, this
        // re-applies the attachment button.
        if(hasFj){
            btnFJ.setImageResource(R.drawable.toolbar_watch_fj);
            btnFJ.setPadding(0,0,12,0);
            btnFJ.setVisibility(View.VISIBLE);
        }else {
            btnFJ.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // The first tab is checked before its listener is set, so this initial check does not move
        // the pager, which has no adapter yet.
        rgTab.check(R.id.rb_xxzl);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps tab ids to page indexes: rb_xxzl to 0, rb_jcxt to 1, rb_kzxt to 2. Any
                // other id is ignored.
                switch (checkedId) {
                    case R.id.rb_xxzl:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_jcxt:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.rb_kzxt:
                        viewPager.setCurrentItem(2);
                        break;
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This is the reverse mapping. When a swipe selects page 1, rb_jcxt is checked,
                // and the tab listener then asks for page 1, which is already shown, so the round
                // trip ends there.
                switch (position) {
                    case 0:
                        rgTab.check(R.id.rb_xxzl);
                        break;
                    case 1:
                        rgTab.check(R.id.rb_jcxt);
                        break;
                    case 2:
                        rgTab.check(R.id.rb_kzxt);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getData() {
        // The child's uid is read from preferences under "child_uid" plus the logged-in uid; for
        // example uid "42" gives the key "child_uid42". The reply arrives in onRequestSuccess or
        // onRequestFaild.
        acDao.getHomeworkInfo(Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")), bjid, zyid);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Code 4 is handled as the homework reply, and a status of 0 takes the path that fills the
        // pages.
        if (requestCode == 4) {
            if (acDao.getStatus() == 0) {
                // With no attachments the full title is shown. Otherwise the button appears and
                // initFjView may shorten the title.
                if (acDao.getFjInfo() == null || acDao.getFjInfo().size() == 0) {
                    hasFj = false;
                    toolbatTitle.setText(zymc);
                    btnFJ.setVisibility(View.GONE);
                } else {
                    hasFj = true;
                    btnFJ.setImageResource(R.drawable.toolbar_watch_fj);
                    btnFJ.setPadding(0,0,12,0);
                    btnFJ.setVisibility(View.VISIBLE);
                    initFjView();
                }
                // Only an isSign of "1" shows the signed, unclickable style; null or any other
                // value leaves the button clickable.
                if (acDao.getIsSign() != null && acDao.getIsSign().equals("1")) {
                    btnSign.setClickable(false);
                    btnSign.setTextColor(getResources().getColor(R.color.red_button_nomal_color));
                    btnSign.setText("已签");
                    btnSign.setBackgroundResource(R.drawable.btn_hw_sign_bg);
                } else {
                    btnSign.setClickable(true);
                    btnSign.setTextColor(getResources().getColor(R.color.green_button_normal_color));
                    btnSign.setText("签字");
                    btnSign.setBackgroundResource(R.drawable.btn_hw_unsign_bg);
                }
                // Exactly three fragments are always added, in the order of tab indexes 0, 1 and
                // 2. An empty or null list still gets a fragment with no arguments, so the page
                // count always matches the tabs.
                fragmentList = new ArrayList<Fragment>();
                if (acDao.getScHomeworkInfo() == null || acDao.getScHomeworkInfo().size() == 0) {
                    ListViewFragment fragment = new ListViewFragment();
                    fragmentList.add(fragment);
                } else {
                    ListViewFragment fragment = new ListViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", acDao.getScHomeworkInfo());
                    fragment.setArguments(bundle);
                    fragmentList.add(fragment);
                }
                if (acDao.getJcHomeworkInfo() == null || acDao.getJcHomeworkInfo().size() == 0) {
                    ListViewFragment fragment = new ListViewFragment();
                    fragmentList.add(fragment);
                } else {
                    ListViewFragment fragment = new ListViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", acDao.getJcHomeworkInfo());
                    fragment.setArguments(bundle);
                    fragmentList.add(fragment);
                }
                if (acDao.getKzHomeworkInfo() == null || acDao.getKzHomeworkInfo().size() == 0) {
                    ListViewFragment fragment = new ListViewFragment();
                    fragmentList.add(fragment);
                } else {
                    ListViewFragment fragment = new ListViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", acDao.getKzHomeworkInfo());
                    fragment.setArguments(bundle);
                    fragmentList.add(fragment);
                }
                // A new adapter is made on each reply, so a refresh replaces the old pages.
                HomeworkFragmentAdapter adapter = new HomeworkFragmentAdapter(getSupportFragmentManager(), fragmentList);
                viewPager.setAdapter(adapter);
                hideLoading();
            } else {
                // A non-zero status still builds three empty pages, so the tabs keep working
                // beneath the no-data view.
                fragmentList = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    ListViewFragment fragment = new ListViewFragment();
                    fragmentList.add(fragment);
                }
                HomeworkFragmentAdapter adapter = new HomeworkFragmentAdapter(getSupportFragmentManager(), fragmentList);
                viewPager.setAdapter(adapter);
                showNoData();
            }
        } else if (requestCode == 8) {
            // Code 8 is handled as the sign reply.
            if (acDao.getStatus() == 0) {
                btnSign.setClickable(false);
                btnSign.setTextColor(getResources().getColor(R.color.red_button_nomal_color));
                btnSign.setText("已签");
                btnSign.setBackgroundResource(R.drawable.btn_hw_sign_bg);
                Intent intent = new Intent();
                // The position extra goes back to the caller as an int; for example "3" becomes 3,
                // and an absent extra becomes -1.
                intent.putExtra("position", Integer.parseInt(position));
                // A type of "1" gives result code 20; any other type, including the default "-1",
                // gives 10.
                if (type.equals("1")) {
                    setResult(20, intent);
                } else {
                    setResult(10, intent);
                }
                Toast.makeText(this,"点击签字，表示您已确认学生完成本次作业",Toast.LENGTH_LONG).show();
            } else {
                // A failed sign shows the dao's info text and leaves the button as it was.
                Toast.makeText(this, acDao.getInfo(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void initFjView() {
        // Titles longer than 15 characters keep their first 13 plus "...". A 20-character title
        // becomes 16 characters, and running this again on that result keeps it at 16.
        if (zymc.length() > 15) {
            zymc = zymc.substring(0, 13) + "...";
        }
        toolbatTitle.setText(zymc);
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        // Only a failed homework load (the first, or a refresh) covers the pages; a failed sign
        // leaves the loaded homework on screen.
        if (fragmentList == null || layoutRefreshing.getVisibility() == View.VISIBLE) {
            showNoData();
        }
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close() {
        finish();
    }

    @Override
    public boolean setupToolBarRightButton(ImageView rightButton) {
        return true;
    }

    @OnClick(R.id.toolbar_rightbtn)
    void setBtnFj() {
        // The check is made again at click time, and the attachment list is handed to
        // FujianActivity under "fjInfo".
        if (acDao.getFjInfo() != null && acDao.getFjInfo().size() != 0) {
            Intent intent = new Intent();
            intent.putExtra("fjInfo", acDao.getFjInfo());
            intent.setClass(this, FujianActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * The result is handled by the code 8 branch of onRequestSuccess, which disables the button
     * only when the sign succeeds.
     */
    @OnClick(R.id.btn_ac_homework_sign)
    void setSign() {
        // Sends the same child uid key as getData, and the homework's class, the bjid extra.
        acDao.homeworkSign(Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")), bjid, zyid);
    }

    /**
     * Both this and showNoData stop the progress and the refreshing view; they differ only in
     * whether the no-data view shows.
     */
    private void hideLoading() {
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.GONE);
    }

    private void showNoData() {
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.view_no_data_refreshable)
    void refresh() {
        // A visible layoutRefreshing marks a refresh in progress, and onRequestFaild checks it to
        // decide whether to show no-data again.
        layoutRefreshing.setVisibility(View.VISIBLE);
        getData();
    }

}

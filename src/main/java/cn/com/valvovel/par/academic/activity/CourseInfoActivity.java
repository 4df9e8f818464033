/*
 * Shows one course's info as a fully expanded list. onCreate binds views, reads the course id and
 * name from the intent (defaulting to "-1" and empty) and sends a request through the DAO. A reply
 * with id 5 fills the list and hides the placeholders when status is 0 and the xtz list is
 * non-empty; otherwise the no-data view appears. A failure also shows that view, and tapping it
 * shows the refreshing layout and repeats the request.
 */
package cn.com.valvovel.par.academic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.adapter.CourseInfoAdapter;
import cn.com.valvovel.par.academic.dao.AcademicDao;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.MyBaseActivity;

import com.talroro.arad.Arad;
import com.talroro.arad.Preferences;

public class CourseInfoActivity extends MyBaseActivity {
    private AcademicDao acDao;
    private String classid;
    @Bind(R.id.ac_course_info_list)
    ExpandableListView elv;
    private String kcmc; // 课程名称
    private String kcid;
    private CourseInfoAdapter cfa;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.ac_course_info_activity);
        ButterKnife.bind(this);
        showProgress(true);
        acDao = new AcademicDao(this);

        elv.setGroupIndicator(null);
        Intent intent = getIntent();
        kcid = intent.hasExtra("kcid") ? intent.getStringExtra("kcid") : "-1";
        kcmc = intent.hasExtra("kcmc") ? intent.getStringExtra("kcmc") : "";
        classid = intent.hasExtra("bjid") ? intent.getStringExtra("bjid") : "";
        toolbarTitle.setText(kcmc);
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        getData();
    }

    private void getData() {

        // Preferences may not be set up yet, so they are created here over the private
        // "arad_preferences" store before being read.
        if(Arad.preferences == null){
            Arad.preferences = new Preferences(getSharedPreferences("arad_preferences",Context.MODE_PRIVATE));
        }

        // The key is "child_uid" joined with the stored uid, so for uid 42 the child id is read
        // from child_uid42.
        String childid = Arad.preferences.getString("child_uid"+Arad.preferences.getString("uid"));

        acDao.getCourseInfo(childid, App.bjid, kcid, 1);
    }

    @Override
    public void onRequestSuccess(int id) {
        super.onRequestSuccess(id);

        if (id == 5) {
            // A zero status and a non-empty xtz list are both required; a null or empty list leads
            // to the no-data view even on status 0.
            if(acDao.getStatus() == 0 && acDao.getXtzList() != null && acDao.getXtzList().size() != 0)
            {
                cfa = new CourseInfoAdapter(this, acDao.getCourseInfo(), acDao.getXtzList());
                elv.setAdapter(cfa);
                int groupCount = cfa.getGroupCount();
                // Expands every group so all children show at once; with 3 groups this calls
                // expandGroup for 0, 1 and 2.
                for (int i=0; i<groupCount; i++) {
                    elv.expandGroup(i);
                }
                hideLoading();
            }
            else
            {
                showNoData();
            }
        }
    }

    @Override
    public void onRequestFaild(String pageName, String message) {
        super.onRequestFaild(pageName, message);
        showNoData();
    }

    @OnClick(R.id.toolbar_leftbtn)
    void onClickToolbarLeft() {
        finish();
    }

    private void hideLoading()
    {
        showProgress(false);
        // Hides both placeholder layouts so only the list shows, including a refreshing layout
        // that refresh made visible.
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.GONE);
    }

    private void showNoData()
    {
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }


    @Bind(R.id.view_refreshing)
    LinearLayout layoutRefreshing;

    @Bind(R.id.view_no_data_refreshable)
    LinearLayout layoutNodata;

    @OnClick(R.id.view_no_data_refreshable)
    void refresh() {
        // The refreshing layout stays visible until a later success or failure callback hides it
        // through hideLoading or showNoData.
        layoutRefreshing.setVisibility(View.VISIBLE);
        getData();
    }

}

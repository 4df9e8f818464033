/*
 * Shows the detail rows of one homework warning. The subject id, the class id and the header texts
 * arrive as intent extras, with defaults when an extra is absent. The list always begins with a
 * header map built from those texts. Each successful reply from the dao appends its rows after the
 * header and sets a new adapter. Pull-to-refresh rebuilds the list from the header alone before
 * asking again, while failures or a nonzero status show the no-data view.
 */
package cn.com.valvovel.par.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.find.adapter.HomeworkWarDetailAdapter;
import cn.com.valvovel.par.find.dao.HomeworkWarnDao;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.custom.listview.interf.OnRefreshListener;
import cn.com.valvovel.par.utils.custom.listview.view.NewRefreshListView;

import com.talroro.arad.Arad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkWarnDetailActivity extends MyBaseActivity {


    @Bind(R.id.news_homework_warn_detail_list)
    NewRefreshListView listview;
    @Bind(R.id.view_no_data_refreshable)
    LinearLayout layoutNodata;
    @Bind(R.id.view_refreshing)
    LinearLayout layoutRefreshing;

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_bjname)
    TextView tvBjname;

    private HomeworkWarnDao hwDao;
    private String xkid;
    private String classid;
    private String xkmc;
    private String info;
    /**
     * Each entry is a map. Entry 0 holds the header under the keys finish_time and description,
     * and the dao rows follow it.
     */
    private List<Map> list;
    private String bjname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_hw_warn_detail_actiivty);
        ButterKnife.bind(this);
        toolbarTitle.setText("作业预警");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        showProgress(true);
        Intent intent = getIntent();
        // A missing xkid becomes "-1"; every other missing extra becomes an empty string.
        xkid = intent.hasExtra("xkid") ? intent.getStringExtra("xkid") : "-1";
        xkmc = intent.hasExtra("xkmc") ? intent.getStringExtra("xkmc") : "";
        info = intent.hasExtra("info") ? intent.getStringExtra("info") : "";
        classid = intent.hasExtra("classid") ? intent.getStringExtra("classid") : "";
        bjname = intent.hasExtra("bjname") ? intent.getStringExtra("bjname") : "";

        // The list must exist before initData adds the header to it.
        list = new ArrayList<>();
        initData();
        // The dao is created before getData, which uses it to send the request.
        hwDao = new HomeworkWarnDao(this);
        getData();
        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A fresh list holding only the header means the reply's rows replace the earlier
                // ones instead of piling up after them.
                list = new ArrayList<Map>();
                initData();
                getData();
            }

            @Override
            public void onLoadMoring() {
            }
        });
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("finish_time", xkmc);
        map.put("description", info);
        list.add(map);
    }


    private void getData() {
        // Asks for the detail using the parent uid, the child uid stored under "child_uid" plus
        // that uid, the subject id and the class id.
        hwDao.getWarnDetail(Arad.preferences.getString("uid"), Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")), xkid, classid);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (hwDao.getStatus() == 0) {
            // The rows are appended after whatever the list already holds, and a new adapter is
            // built over the whole list.
            list.addAll(hwDao.getWarnDetailList());
            HomeworkWarDetailAdapter adapter = new HomeworkWarDetailAdapter(this, list);
            listview.setAdapter(adapter);
            listview.setShowLoadMoving(false);
            listview.onRefreshFinish();
            // The class name label is filled only after a successful reply.
            tvBjname.setText(bjname);
            hideLoading();
        } else {
            showNoData();
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        showNoData();
    }

    @OnClick(R.id.toolbar_leftbtn)
    void onClickToolbarLeft() {
        finish();
    }

    private void hideLoading()

    {
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.GONE);
    }

    private void showNoData()

    {
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
        listview.onRefreshFinish();
    }

    @OnClick(R.id.view_no_data_refreshable)
    void refresh() {
        layoutRefreshing.setVisibility(View.VISIBLE);
        getData();
    }

}

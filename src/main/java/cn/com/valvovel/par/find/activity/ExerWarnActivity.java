/*
 * Shows homework warnings for the child stored in preferences, one class at a time. onCreate asks
 * the dao for the class list. When the case 3 reply arrives, the classes fill subList, initData
 * selects the first one and asks for its warnings. The case 1 reply then fills the list adapter.
 * The toolbar spinner opens a popup for choosing another class, which stores classid, bjmc and
 * currentPosition and reloads. Failed or empty replies show the no-data view, and clicking that
 * view requests the data again.
 */
package cn.com.valvovel.par.find.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.adapter.AcadmicSubPopListAdapter;
import cn.com.valvovel.par.academic.bean.ObjListEntity;
import cn.com.valvovel.par.find.adapter.HomeworkWarnAdapter;
import cn.com.valvovel.par.find.bean.Clazz;
import cn.com.valvovel.par.find.dao.HomeworkWarnDao;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.custom.listview.interf.OnRefreshListener;
import cn.com.valvovel.par.utils.custom.listview.view.NewRefreshListView;

import com.talroro.arad.Arad;

import java.util.ArrayList;
import java.util.List;

public class ExerWarnActivity extends MyBaseActivity {

    @Bind(R.id.toolbar_title)
    TextView title;

    @Bind(R.id.news_homework_warn_list)
    NewRefreshListView listView;
    @Bind(R.id.view_no_data_refreshable)
    LinearLayout layoutNodata;
    @Bind(R.id.view_refreshing)
    LinearLayout layoutRefreshing;
    @Bind(R.id.spinner)
    RelativeLayout toolbarSpinner;
    @Bind(R.id.ac_title)
    LinearLayout layout;


    private HomeworkWarnAdapter adapter;
    private PopupWindow pop;
    private View pop_view;
    private ListView classList;
    private List<Clazz> clazzs;
    private AcadmicSubPopListAdapter subPopListAdapter;
    /**
     * Refilled with one (id, class name) entry per Clazz on each class reply. It must stay an
     * ArrayList because showSelectKM casts it to one.
     */
    private List<ObjListEntity> subList = new ArrayList<>();
    private HomeworkWarnDao dao;
    /**
     * Stays null until a class is selected, and getData checks it to decide which request to send.
     */
    private String classid;
    private String kmid;
    private String bjmc;
    /**
     * Index in subList of the shown class, passed to the popup adapter. It starts at 0 to match
     * initData, which selects the first entry.
     */
    private int currentPosition = 0;

    @Bind(R.id.pop_title)
    TextView popTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_exer_warn_fragment);
        // Binding must come before any use of title, listView or the other bound fields below.
        ButterKnife.bind(this);
        dao = new HomeworkWarnDao(this);
        title.setText("作业预警");
        showProgress(true);
        getClassInfo();
        // Pull-to-refresh reloads through getData; load-more does nothing.
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMoring() {
            }
        });
    }

    @OnClick(R.id.spinner)
    void onClickSpinner() {
        // Until a class reply has filled clazzs, tapping the spinner does nothing.
        if (clazzs != null && clazzs.size() != 0) {
            showSelectKM();
        }
    }

    private void showSelectKM() {
        // A new view, adapter and PopupWindow are built on every open. root and classList are the
        // same view, looked up twice.
        pop_view = LayoutInflater.from(this).inflate(
                R.layout.par_academic_pop, null);
        View root = pop_view.findViewById(R.id.par_academic_pop_classlist);
        classList = (ListView) pop_view
                .findViewById(R.id.par_academic_pop_classlist);
        subPopListAdapter = new AcadmicSubPopListAdapter(this,
                (ArrayList<ObjListEntity>) subList, currentPosition);
        classList.setAdapter(subPopListAdapter);
        getListViewHeightBasedOnChildren(classList);
        pop = new PopupWindow(pop_view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#43000000")));
        // The popup is anchored just below the ac_title layout. Focusable and outside-touch are
        // set after showing, and update() applies them.
        pop.showAsDropDown(layout, 0, 0);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.update();
        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.push_bottom_in);
        root.startAnimation(anim);
        classList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                classid = subList.get(position).getId();
                Log.d("length", subList.get(position).getName().length() + "");
                // Names longer than 9 characters lose their first 5. For example, a 12-character
                // name is shown as its last 7, the same rule initData uses.
                if(subList.get(position).getName().length() > 9){
                    bjmc = subList.get(position).getName().substring(5);
                }else {
                    bjmc = subList.get(position).getName();
                }
                currentPosition = position;
                popTitle.setText(bjmc);
                // classid is already set, so getData goes straight to the warning request for the
                // chosen class.
                getData();
                pop.dismiss();
            }
        });
    }

    /**
     * Adds up the measured height of every item view plus one divider between each pair. Returns 0
     * when there is no adapter. Example: 3 items of 40 px and a 1 px divider give 120 + 2 = 122.
     */
    public int getListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // 最后得到整个ListView完整显示需要的高度
        return totalHeight + listView.getDividerHeight()
                * (listAdapter.getCount() - 1);
    }

    private void getClassInfo() {
        // The child id is read under the key "child_uid" followed by the stored uid. The reply
        // comes back in onRequestSuccess, where case 3 reads the class list.
        dao.getClassInfo(Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close() {
        finish();
    }

    @OnClick(R.id.view_no_data_refreshable)
    void setRefresh() {
        showProgress(true);
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null until the first non-empty warning reply.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void getData() {
        // classid stays null until the class list has loaded or a class is picked. Until then the
        // class list is asked for again, and its reply asks for the warnings.
        if (classid == null) {
            getClassInfo();
            return;
        }
        // Asks for warnings using the parent uid, the child uid and the selected class id.
        dao.getWarnList(Arad.preferences.getString("uid"), Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")), classid);
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        showNoData();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // A nonzero dao status shows no data whatever the request code. With status 0, codes other
        // than 1 and 3 change nothing.
        if (dao.getStatus() == 0) {
            switch (requestCode) {
                case 1:
                    if (dao.getWarnInfoList() != null && dao.getWarnInfoList().size() != 0) {
                        // A new adapter replaces the old one on each reply. The load-more footer
                        // is hidden and the pull-to-refresh state is ended before the loading
                        // views are cleared.
                        adapter = new HomeworkWarnAdapter(this, dao.getWarnInfoList());
                        listView.setAdapter(adapter);
                        listView.setShowLoadMoving(false);
                        listView.onRefreshFinish();
                        hideLoading();
                    } else {
                        showNoData();
                    }
                    break;
                case 3:
                    if (dao.getClazzList() != null && dao.getClazzList().size() > 0) {
                        clazzs = dao.getClazzList();
                        // Cleared first so a repeated class reply does not duplicate entries.
                        subList.clear();
                        for (Clazz c : clazzs) {
                            subList.add(new ObjListEntity(c.getId(),c.getBjmc()));
                        }
                        initData();
                    } else {
                        showNoData();
                    }
                    break;
            }
        } else {
            showNoData();
        }
    }

    private void initData(){
        // 班级名称超过9个字符时去掉前5个字符
        if(subList.get(0).getName().length() > 9) {
            bjmc = subList.get(0).getName().substring(5);
        }else{
            bjmc = subList.get(0).getName();
        }
        popTitle.setText(bjmc);
        classid = subList.get(0).getId();
        getData();
        // With only one class there is nothing to choose, so the spinner is hidden.
        if(subList.size()  == 1){
            toolbarSpinner.setVisibility(View.GONE);
        }else if(subList.size() > 1){
            toolbarSpinner.setVisibility(View.VISIBLE);
        }else{
            toolbarSpinner.setVisibility(View.GONE);
            showNoData();
        }
    }

    @Override
    public void onNoConnect() {
        layoutNodata.setVisibility(View.VISIBLE);
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
    }

    private void hideLoading() {
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.GONE);
    }

    private void showNoData() {
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
        listView.onRefreshFinish();
    }

    @OnClick(R.id.view_no_data_refreshable)
    void refresh() {
        layoutRefreshing.setVisibility(View.VISIBLE);
        getData();
    }

}

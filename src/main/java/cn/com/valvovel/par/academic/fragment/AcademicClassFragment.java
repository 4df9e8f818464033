/*
 * Shows a paged list of courses for the child stored in preferences, loading ten entries per page
 * through AcademicDao, which answers through the request callbacks below. The field page is shared
 * state: a pull-to-refresh or a tap on the no-data view resets it to 1, load-more raises it by
 * one, and showNoData lowers it again when a later page fails. A first page replaces the adapter,
 * and later pages are appended to it. onCreate must run before onCreateView, because the view
 * setup already calls loadData through dao.
 */
package cn.com.valvovel.par.academic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.activity.AcademicTrack2Activity;
import cn.com.valvovel.par.academic.adapter.AcademicCourseListAdapter;
import cn.com.valvovel.par.academic.dao.AcademicDao;
import cn.com.valvovel.par.utils.custom.listview.interf.OnRefreshListener;
import cn.com.valvovel.par.utils.custom.listview.view.NewRefreshListView;

import com.talroro.arad.Arad;
import com.talroro.arad.base.BaseFragment;

import java.util.ArrayList;
import java.util.Map;

public class AcademicClassFragment extends BaseFragment {
    @Bind(R.id.view_no_data_refreshable)
    LinearLayout layoutNodata;
    @Bind(R.id.view_refreshing)
    LinearLayout layoutRefreshing;
    @Bind(R.id.pre_acadmicelist)
    NewRefreshListView lvPre;
    @Bind(R.id.tv_refreshable_no_data) TextView child_no_class;
    @Bind(R.id.notice_noclass) TextView notice_noclass;
    @Bind(R.id.go_gone1) TextView go_gone1;
    @Bind(R.id.go_gone2) TextView go_gone2 ;
    /**
     * Page number of the request in flight or last loaded, counted from 1.
     */
    private int page;
    private AcademicDao dao;
    /**
     * Holds only the latest page returned, not the whole list; on later pages just that page goes
     * to adapter.addItem.
     */
    private ArrayList<Map<String, Object>> appendClassList = new ArrayList<Map<String,Object>>();
    private AcademicCourseListAdapter adapter;
    /**
     * Subject filter passed to every course-list request.
     */
    private String xkid;
    /**
     * The xkid stored here and in the arguments is replaced in onCreateView, so it does not decide
     * what is loaded.
     */
    public static AcademicClassFragment newInstance(String xkid) {
        AcademicClassFragment f = new AcademicClassFragment();
        f.xkid = xkid;
        Bundle bundle = new Bundle();
        bundle.putString("xkid", xkid);
        f.setArguments(bundle);
        return f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dao is created with this fragment as its callback target, and loadData needs it in
        // place.
        dao = new AcademicDao(this);
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.par_acadmic_fragment, null);
        ButterKnife.bind(this,view);
		showProgress(true);
        // The argument value is overwritten at once by the host's kmid, and that cast means the
        // host must be an AcademicTrack2Activity.
        xkid = getArguments().getString("xkid");
        xkid = ((AcademicTrack2Activity)getActivity()).kmid;
        page = 1;
        loadData(page);
        // The class id is read under "child_class_id" followed by the current uid; a value of "-1"
        // means the child has no class, so the tap hint is hidden and the notice is shown instead.
        if(Arad.preferences.getString("child_class_id" + Arad.preferences.getString("uid")).equals("-1")){
            child_no_class.setVisibility(View.GONE);
            go_gone1.setVisibility(View.GONE);
            go_gone2.setVisibility(View.GONE);
            notice_noclass.setVisibility(View.VISIBLE);
            notice_noclass.setText("您的孩子尚未分班，分班后请重新登录！");
        }else{
            notice_noclass.setVisibility(View.GONE);
            go_gone1.setVisibility(View.VISIBLE);
            child_no_class.setVisibility(View.VISIBLE);
            go_gone1.setText("点击");
            go_gone2.setVisibility(View.VISIBLE);
        }
        lvPre.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                loadData(page);
            }

            @Override
            public void onLoadMoring() {
                // Load-more asks for the next page; if it fails, showNoData steps page back so the
                // same page is asked for again.
                page = page +1;
                loadData(page);
            }
        });
		return view;
	}
    @OnClick(R.id.view_no_data_refreshable)
    void refresh(){
        showProgress(true);
        page = 1;
        loadData(page);
    }
    @Override
    public void onRequestSuccess(int requestCode) {
        showProgress(false);
        // Only request code 3 with status 0 fills the list. Anything else shows the no-data view.
        if(requestCode==3 && dao.getStatus()==0)
            dealData();
        else
            showNoData();
    }
    /**
     * A failed request and a lost connection both end in showNoData, which also gives back a later
     * page number.
     */
    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        showNoData();
        showProgress(false);
    }
    @Override
    public void onNoConnect() {
        showNoData();
        showProgress(false);
    }

    /**
     * Ten entries are requested per page, and the footer stays only while a page comes back full:
     * a first page of 10 shows it and one of 7 hides it. A later page of 10 keeps it and one of 4
     * removes it. An empty later page only turns the footer off, and page keeps its raised value.
     */
    private void dealData(){
        if(dao.getJkCouseInfo()!=null&&dao.getJkCouseInfo().size()!=0){
            if(page==1){
                if(dao.getJkCouseInfo().size()>9){
                    lvPre.setShowLoadMoving(true);
                }else{
                    lvPre.setShowLoadMoving(false);//不满一页则不显示底部条
                }
                appendClassList = dao.getJkCouseInfo();
                if(adapter!=null){
                    adapter = null;
                }
                // Each first page gets a fresh adapter, so a refresh replaces the shown rows
                // rather than appending to them.
                adapter = new AcademicCourseListAdapter(getActivity(), appendClassList);
                lvPre.setAdapter(adapter);
            }else{
                if(dao.getJkCouseInfo().size()<10){
                    lvPre.setShowLoadMoving(false);
                }else{
                    lvPre.setShowLoadMoving(true);
                }
                appendClassList = dao.getJkCouseInfo();
                // Appending needs the adapter that an earlier first page created.
                adapter.addItem(appendClassList);
            }
            adapter.notifyDataSetChanged();
            lvPre.setVisibility(View.VISIBLE);
            lvPre.onRefreshFinish();
            hideLoading();
        }else{
            if(page==1)
                showNoData();
            else{
                lvPre.setShowLoadMoving(false);
                lvPre.onRefreshFinish();
            }
        }
    }
	private void loadData(int page) {
        // The child uid and class id come from preferences keyed by the current uid; 10 is the
        // page size that dealData's footer checks rely on.
        dao.getCourseList(Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")), Arad.preferences.getString("child_class_id" + Arad.preferences.getString("uid")), xkid, page, 10, 2);
	}
	/**
	 * Hides both status layouts after rows are shown.
	 */
	private void hideLoading(){
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.GONE);
    }
    private void showNoData(){
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
        // A later page that failed or was refused is given back, so the next load-more asks for
        // it again, and the list's refresh header or load-more footer stops.
        if(page>1)
            page = page -1;
        lvPre.onRefreshFinish();
    }
}

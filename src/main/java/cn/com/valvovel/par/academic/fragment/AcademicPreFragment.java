/*
 * Shows a paged homework list for the child stored in preferences, asking AcademicDao for ten
 * entries per page and filling the list when the dao calls back. The field page is shared with the
 * refresh callbacks: refresh and the no-data tap reset it to 1, load-more raises it, and
 * showNoData lowers it again after a later page fails. A first page builds a new adapter and later
 * pages append to it. Results from another screen arrive through onFragmentResult and mark one row
 * signed, which needs that adapter to exist already.
 */
package cn.com.valvovel.par.academic.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import cn.com.valvovel.par.academic.activity.AcademicTrackActivity;
import cn.com.valvovel.par.academic.adapter.AcademicHomeworkAdapter;
import cn.com.valvovel.par.academic.dao.AcademicDao;
import cn.com.valvovel.par.utils.custom.listview.interf.OnRefreshListener;
import cn.com.valvovel.par.utils.custom.listview.view.NewRefreshListView;
import cn.com.valvovel.par.utils.listener.onFragmentResultListener;

import com.talroro.arad.Arad;
import com.talroro.arad.base.BaseFragment;

import java.util.ArrayList;
import java.util.Map;

@SuppressLint("ValidFragment")
public class AcademicPreFragment extends BaseFragment implements onFragmentResultListener {
    @Bind(R.id.view_no_data_refreshable)
    LinearLayout layoutNodata;
    @Bind(R.id.view_refreshing)
    LinearLayout layoutRefreshing;
    @Bind(R.id.pre_acadmicelist)
    NewRefreshListView lvPre;
    @Bind(R.id.tv_refreshable_no_data)
    TextView child_no_class;
    @Bind(R.id.notice_noclass)
    TextView notice_noclass;
    @Bind(R.id.go_gone1)
    TextView go_gone1;
    @Bind(R.id.go_gone2)
    TextView go_gone2;
    private AcademicHomeworkAdapter adapter;
    private int page;
    private AcademicDao dao;
    private String xkid;
    private ArrayList<Map<String, Object>> appendPreList = new ArrayList<Map<String, Object>>();

    /**
     * The no-argument constructor is what the framework uses to recreate the fragment.
     */
    public AcademicPreFragment() {
    }

    /**
     * The xkid set here is replaced in onCreateView by the host's kmid, so it does not decide what
     * is loaded.
     */
    public AcademicPreFragment(String xkid) {
        this.xkid = xkid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dao calls back into this fragment and must exist before onCreateView calls loadData.
        dao = new AcademicDao(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.par_acadmic_fragment, null);
        ButterKnife.bind(this, view);
        // This read needs arguments to be set on the fragment; the value is overwritten at once by
        // the kmid of the host, which must be an AcademicTrackActivity.
        xkid = getArguments().getString("xkid");
        xkid = ((AcademicTrackActivity) getActivity()).kmid;
        // The footer is shown before the first load, and dealData then sets it from the size of
        // the page.
        lvPre.setShowLoadMoving(true);
        showProgress(true);
        page = 1;
        loadData(page);
        // A stored class id of "-1" means the child has no class, so the notice replaces the tap
        // hint.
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
                page = page +1;
                loadData(page);
            }
        });
        return view;
    }
    @OnClick(R.id.view_no_data_refreshable)
    void setRefresh(){
        showProgress(true);
        page = 1;
        loadData(page);
    }
    @Override
    public void onRequestSuccess(int requestCode) {
        showProgress(false);
        // Only request code 2 with status 0 fills the list; any other result shows the no-data
        // view.
        if(requestCode == 2 && dao.getStatus() == 0)
            dealData();
        else
            showNoData();
    }
    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        showNoData();
        showProgress(false);
    }
    /**
     * Pages are ten entries long, so the footer stays only after a full page: a first page of 10
     * shows it and one of 6 hides it. An empty later page just drops the footer, and page keeps
     * its raised value.
     */
    private void dealData(){
        if(dao.getPreCouseInfo()!=null&&dao.getPreCouseInfo().size()!=0){
            if(page==1){
                if(dao.getPreCouseInfo().size()>9){
                    lvPre.setShowLoadMoving(true);
                }else{
                    lvPre.setShowLoadMoving(false);//不满一页则不显示底部条
                }
                appendPreList = dao.getPreCouseInfo();
                // A new adapter per first page makes a refresh replace the rows rather than add to
                // them.
                adapter = new AcademicHomeworkAdapter(getActivity(), appendPreList,1);
                lvPre.setAdapter(adapter);
            }else{
                if(dao.getPreCouseInfo().size()<10){
                    lvPre.setShowLoadMoving(false);
                }else{
                    lvPre.setShowLoadMoving(true);
                }
                appendPreList = dao.getPreCouseInfo();
                // Appending relies on the adapter built by an earlier first page.
                adapter.addItem(appendPreList);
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
        // The child uid and class id are read from preferences under keys ending in the current
        // uid; 10 is the page size that dealData's footer checks assume.
        dao.getHomeworkList(Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")), Arad.preferences.getString("child_class_id" + Arad.preferences.getString("uid")), xkid, page, 10,1,-1);
    }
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
    /**
     * No data (the screen closed unsigned) or a position of -1 means no row to update. Otherwise
     * that row is marked signed, which needs page 1 already loaded.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        int positon = data == null ? -1 : data.getIntExtra("position",-1);
        if(positon!=-1){
            adapter.updateData(positon,"signature","1");//已签名
        }
    }
    /**
     * Clears the bound view fields once the view is gone; the next onCreateView binds fresh views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

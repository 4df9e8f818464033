/*
 * Shows a paged list of parent notices fetched through NoticeDao. loadview resets page to 1 and
 * requests it, and addMore asks for the next page. The dao reports back through onRequestSuccess,
 * onRequestFaild or onNoConnect. The shared page field decides whether a result replaces the list
 * or extends it, and a full page of 20 rows turns the load-more footer on. showNodata and
 * hideLoading toggle the no-data and refreshing panels.
 */
package cn.com.valvovel.par.find.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.find.adapter.NoticeAdapter;
import cn.com.valvovel.par.find.dao.NoticeDao;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.custom.listview.interf.OnRefreshListener;
import cn.com.valvovel.par.utils.custom.listview.view.NewRefreshListView;

import java.util.List;
import java.util.Map;

 public class ParnoticeActivity extends MyBaseActivity {

	@Bind(R.id.toolbar_title) TextView title;

	@Bind(R.id.view_no_data_refreshable) LinearLayout layoutNodata;
	@Bind(R.id.view_refreshing) LinearLayout layoutRefreshing;
	@Bind(R.id.notice_list) NewRefreshListView lvNotice;

	private NoticeDao noticeDao;
    private static final int INIT_GET_DATA = 1;
    private NoticeAdapter adapter;
    /**
     * Last page requested; 1 means the list is being built from scratch.
     */
    private int page;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.par_notice_activity);
		ButterKnife.bind(this);
		title.setText("家长通知");
        noticeDao = new NoticeDao(this);
        showProgress(true);
        // Pull-to-refresh reloads from page 1, and scrolling to the end asks for the next page.
        lvNotice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadview();
            }

            @Override
            public void onLoadMoring() {
                addMore();
            }
        });
        loadview();
    }

    @OnClick(R.id.toolbar_leftbtn)
	void close() {
		this.finish();
	}

    /**
     * The retry shows both the progress indicator and the refreshing panel until the first page
     * answers.
     */
    @OnClick(R.id.view_no_data_refreshable)
    void setRefresh() {
        showProgress(true);
        layoutRefreshing.setVisibility(View.VISIBLE);
        loadview();
    }

    private void loadview() {
        page = 1;
        noticeDao.getNotices(page);
    }

    /**
     * page is raised before the request. A failed request sets it back to the last page shown.
     */
    private void addMore() {
        page += 1;
        noticeDao.getNotices(page);
    }

    @Override public void onRequestSuccess(int tag) {
        super.onRequestSuccess(tag);
        showProgress(false);
        // Only tag INIT_GET_DATA is handled; any other tag just hides the progress indicator.
        switch (tag) {
            case INIT_GET_DATA:
                String status = noticeDao.getStatus();
                // A status of "0" with rows fills the list. An empty list, or any other status,
                // ends loading the same way below.
                if (status.equals("0")) {
                    List<Map> notices = noticeDao.getData();
                    if (notices==null || notices.size() == 0) {
                        // On the first page there is nothing to show, so the no-data panel appears
                        // and the footer is turned off. On later pages the rows already shown stay
                        // and only the footer stops.
                        if (page == 1) {
                            showProgress(false);
                            showNodata();
                            lvNotice.setDivider(null);
                            lvNotice.setShowLoadMoving(false);
                        } else {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            lvNotice.onRefreshFinish();
                            lvNotice.setShowLoadMoving(false);
                        }
                    }else{
                        initData(notices);
                    }
                }
                else {
                    if (page == 1) {
                        showProgress(false);
                        showNodata();
                        lvNotice.setDivider(null);
                        lvNotice.setShowLoadMoving(false);
                    } else {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        lvNotice.onRefreshFinish();
                        lvNotice.setShowLoadMoving(false);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String strMsg) {
        super.onRequestFaild(errorNo, strMsg);
        showProgress(false);
        lvNotice.onRefreshFinish();
        if (adapter == null) {
            showNodata();
        } else {
            // The rows shown stay. They fill pages of 20, so the next load-more asks for the page
            // after them.
            layoutRefreshing.setVisibility(View.GONE);
            // Rounds up: 40 rows give (40 + 19) / 20 = 2, so the next load-more asks for page 3.
            page = (adapter.getCount() + 19) / 20;
        }
    }

    @Override
    public void onNoConnect() {
        showProgress(false);
        lvNotice.onRefreshFinish();
        if (adapter == null) {
            showNodata();
        } else {
            // The rows shown stay. They fill pages of 20, so the next load-more asks for the page
            // after them.
            layoutRefreshing.setVisibility(View.GONE);
            page = (adapter.getCount() + 19) / 20;
        }
    }

    /**
     * On page 1 a new adapter replaces the list. A page of 20 or more rows turns the load-more
     * footer on and fewer turns it off: 20 rows keep it on, while 7 rows mark the end. Later pages
     * are appended with addItem, and the final notifyDataSetChanged redraws the list with them.
     */
    private void initData(final List<Map> notices) {
        if (page == 1) {
            adapter = new NoticeAdapter(this, notices);
            if (notices.size() > 19) {
                adapter.notifyDataSetChanged();
                lvNotice.onRefreshFinish();
                lvNotice.setShowLoadMoving(true);
            } else {
                adapter.notifyDataSetChanged();
                lvNotice.onRefreshFinish();
                lvNotice.setShowLoadMoving(false);
            }
            // setAdapter runs after the footer state is chosen, so the new list starts with the
            // right footer.
            lvNotice.setAdapter(adapter);
        } else {
            if (notices .size() < 20){
                adapter.notifyDataSetChanged();
                lvNotice.onRefreshFinish();
                lvNotice.setShowLoadMoving(false);
            } else {
                adapter.notifyDataSetChanged();
                lvNotice.onRefreshFinish();
                lvNotice.setShowLoadMoving(true);
            }
            adapter.addItem(notices);
        }
        adapter.notifyDataSetChanged();
        lvNotice.onRefreshFinish();
        hideLoading();
    }

    /**
     * Used after rows arrive, so neither status panel covers the list.
     */
    private void hideLoading() {
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.GONE);
    }

    private void showNodata() {
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }

}

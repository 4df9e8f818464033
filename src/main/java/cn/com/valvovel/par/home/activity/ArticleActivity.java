/*
 * Lists articles page by page through ArticleDao, which reports back through this activity's
 * INetResult callbacks. The page field holds the page last requested, so the success callback,
 * which gets only a request code, can tell whether to replace the list or append to it. Page 0
 * builds a fresh adapter and later pages append through addItem. A failed load rolls page back so
 * the next pull-up asks for the same page again. The noData view doubles as a retry button.
 */
package cn.com.valvovel.par.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.home.adapter.ArticleAdapter;
import cn.com.valvovel.par.home.bean.Article;
import cn.com.valvovel.par.home.dao.ArticleDao;
import cn.com.valvovel.par.utils.custom.listview.interf.OnRefreshListener;
import cn.com.valvovel.par.utils.custom.listview.view.NewRefreshListView;

import com.talroro.arad.utils.MessageUtils;

import java.util.List;

/**
 * 所有文章（首页"查看全部"），下拉刷新第一页，上拉加载下一页，每页10条
 */
public class ArticleActivity extends MyBaseActivity implements View.OnClickListener {

    private ImageView toolbarLeftBtn;
    private TextView toolbarTitle;
    private NewRefreshListView listView;
    private TextView noData;

    /**
     * Created with this activity, so its results arrive in onRequestSuccess, onRequestFaild and
     * onNoConnect below.
     */
    private ArticleDao dao;
    private ArticleAdapter adapter;
    // 当前页，从0开始
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_article_activity);
        toolbarLeftBtn = (ImageView) findViewById(R.id.toolbar_leftbtn);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        listView = (NewRefreshListView) findViewById(R.id.article_listview);
        noData = (TextView) findViewById(R.id.article_no_data);

        toolbarTitle.setText("全部文章");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        toolbarLeftBtn.setOnClickListener(this);
        noData.setOnClickListener(this);

        dao = new ArticleDao(this);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 0, and onRequestSuccess then replaces the
                // adapter instead of appending.
                load(0);
            }

            @Override
            public void onLoadMoring() {
                // For example, after pages 0 and 1 have loaded, page is 1 and this requests page
                // 2.
                load(page + 1);
            }
        });
        // The progress view is shown only for the first load and the retry tap; each callback
        // hides it again.
        showProgress(true);
        load(0);
    }

    private void load(int p) {
        // page is set before the request goes out, because the callbacks read it to decide between
        // replacing, appending or rolling back.
        page = p;
        dao.getArticle(p);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_leftbtn:
                defaultFinish();
                break;
            case R.id.article_no_data:
                showProgress(true);
                load(0);
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only request code 1 is handled; any other code is ignored.
        if (requestCode == 1) {
            showProgress(false);
            List<Article> list = dao.getList();
            // A null list counts as empty.
            boolean empty = list == null || list.size() == 0;
            if (page == 0) {
                if (empty) {
                    showNoData();
                } else {
                    adapter = new ArticleAdapter(this, list);
                    listView.setAdapter(adapter);
                    noData.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            } else if (!empty) {
                // An empty later page adds nothing, and the line below hides load-more.
                adapter.addItem(list);
            }
            // 满一页才能继续加载
            listView.setShowLoadMoving(!empty && list.size() >= 10);
            // Ends the refresh or load-more indicator in every success case; loadFailed does the
            // same on failure.
            listView.onRefreshFinish();
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        loadFailed();
    }

    @Override
    public void onNoConnect() {
        super.onNoConnect();
        loadFailed();
    }

    private void loadFailed() {
        showProgress(false);
        listView.onRefreshFinish();
        MessageUtils.showShortToast(this, "加载失败");
        // For example, if page 2 fails, page drops to 1, so the next pull-up requests 2 again.
        if (page > 0) {
            // 下次上拉重新加载这一页
            page--;
        } else if (adapter == null) {
            // Only a failed first load with nothing yet on screen shows noData; a failed refresh
            // keeps the list already shown.
            showNoData();
        }
    }

    private void showNoData() {
        noData.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }
}

/*
 * Shows one exam's per-subject results as a table, with a fixed column of seven row labels on the
 * left and a grid with one column per subject on the right. onCreate builds the labels, reads
 * ksid, type and smalltype from the launching intent and asks EAExamDetailDao to load the data.
 * The DAO reports back through onRequestSuccess or onRequestFaild. On success with code 1 the grid
 * is sized and filled from the DAO's list, and a tap on its last row opens the per-subject
 * breakdown. An empty list or a failure shows the no-data view instead.
 */
package cn.com.valvovel.par.examanalysis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.examanalysis.adapter.EARightTableAdapter;
import cn.com.valvovel.par.examanalysis.dao.EAExamDetailDao;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.studyanalysis.adapter.SALeftTableAdapter;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.Arad;
import com.talroro.arad.http.INetResult;

import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 本次测验各科详情
 */
public class EAExamDetailActivity extends MyBaseActivity implements INetResult {

    @Bind(R.id.exam_left_title)
    ListView mExamLeftTitle;
    @Bind(R.id.exam_right_gridview)
    GridView mExamRightGridview;

    /**
     * Seven row labels; the click handler assumes the seventh row, index 6, is the details row,
     * matching the last label.
     */
    private String[] leftTitles;
    private EAExamDetailDao edDao;

    private String ksid;
    private String type;
    private String smalltype;

    @Bind(R.id.view_no_data)
    LinearLayout layoutNodata;
    @Bind(R.id.view_refreshing)
    LinearLayout layoutRefreshing;
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_examination_analysis_detail_activity);

        ButterKnife.bind(this);
        String childname;
        // The name is read from Arad.preferences on each use. An empty or missing name falls back
        // to a fixed two-line placeholder.
        if (!TextUtils.isEmpty(Arad.preferences.getString("child_name"))) {
            if (Arad.preferences.getString("child_name").length() > 4) {
                // Fits the child's name into a two-line cell. Names longer than four characters
                // keep three, so "ABCDE" becomes "AB\nC...". Three or four characters become
                // "AB\nCD", and one or two stay on the first line.
                childname = Arad.preferences.getString("child_name").substring(0, 2) + "\n" + Arad.preferences.getString("child_name").substring(2, 3) + "...";
            } else {
                int cut = Math.min(2, Arad.preferences.getString("child_name").length());
                childname = Arad.preferences.getString("child_name").substring(0, cut) + "\n" + Arad.preferences.getString("child_name").substring(cut);
            }
        } else {
            childname = "我的\n孩子";
        }

        leftTitles = new String[]{"", childname, "班级\n平均", "班级\n最高", "班级\n最低", "年级\n最高", "详情"};
        edDao = new EAExamDetailDao(this);
        // The progress indicator stays up until one of the request callbacks turns it off.
        showProgress(true);
        Intent intent = getIntent();
        ksid = intent.getStringExtra("ksid");
        type = intent.getStringExtra("type");
        smalltype = intent.getStringExtra("smalltype");
        // Starts the load; the outcome comes back through this activity's INetResult callbacks.
        edDao.UnifiedTestDetailData(ksid, type, smalltype);
        toolbarTitle.setText("本次测验各科详情");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.toolbar_leftbtn)
    void onClickToolbarLeft(){
        finish();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        if (requestCode == 1) {
            // Only request code 1 is handled. A null or empty subject list hides the refreshing
            // view and shows no-data, leaving the table without adapters.
            if (edDao.getExamDetailList() == null || edDao.getExamDetailList().size() == 0) {
                showProgress(false);
                layoutRefreshing.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
                return;
            }
            //左侧数据
            final SALeftTableAdapter leftTableAdapter = new SALeftTableAdapter(
                    this, leftTitles);
            mExamLeftTitle.setAdapter(leftTableAdapter);
            //右侧数据
            final int kmCount = edDao.getExamDetailList().size();
            mExamRightGridview.setNumColumns(kmCount);  //科目个数列
            final EARightTableAdapter rightTableAdapter = new EARightTableAdapter(
                    this, edDao.getExamDetailList());
            mExamRightGridview.setAdapter(rightTableAdapter);
            //动态设置GrideView控件宽度
            LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams)mExamRightGridview.getLayoutParams();
            // Each column is one title width plus one divider line, so for three subjects the grid
            // is 3 × (title width + divider) pixels wide.
            linearParams2.width=(getResources()
                    .getDimensionPixelSize(R.dimen.parent_sa_right_title_width) + getResources()
                    .getDimensionPixelSize(R.dimen.divider_line_height)) * kmCount;    //GrideView的控件宽度
            mExamRightGridview.setLayoutParams(linearParams2);
            mExamRightGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid fills row by row, so position / kmCount is the row and position %
                    // kmCount is the subject. With 5 subjects, position 32 is row 6, column 2,
                    // which is the third subject in the list.
                    if (position / (kmCount) == 6) {  //第7行为详情行
                        String subjectKsid = edDao.getExamDetailList().get(position % (kmCount)).get("ksid");
                        String kmmc = edDao.getExamDetailList().get(position % (kmCount)).get("kmmc");

                        // The chosen subject's own ksid, not the exam's, is passed on together
                        // with its name kmmc.
                        IntentUtil.start_activity(EAExamDetailActivity.this, EASimpleCoursePercentActivity.class,
                                new BasicNameValuePair("ksid", subjectKsid),
                                new BasicNameValuePair("kmmc", kmmc));
                    }
                }
            });
            rightTableAdapter.notifyDataSetChanged();

            showProgress(false);
            layoutRefreshing.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        // Any failure shows the no-data view, the same as an empty result.
        showProgress(false);
        layoutRefreshing.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoConnect() {

    }
}

/*
 * Shows a private-message conversation with one contact and lets the user send new messages to
 * them. SixinDetailDao does the fetching and sending, and its results come back through
 * onRequestSuccess: request code 1 carries a page of messages and code 2 the outcome of a send.
 * initData reverses each page and blanks repeated dates. On page 1 it builds a new adapter; on
 * later pages it puts older messages at the top. The fields page, totalHeight, currentTime and
 * replyMode carry state between the refresh callbacks, initData and the adapter.
 */
package cn.com.valvovel.par.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.find.dao.SixinDetailDao;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.DateUtil;
import cn.com.valvovel.par.utils.custom.listview.interf.OnRefreshListener;
import cn.com.valvovel.par.utils.custom.listview.view.ReverseRefreshListView;
import cn.com.valvovel.par.utils.image.ImageUtil;

import com.talroro.arad.Arad;
import com.talroro.arad.utils.MessageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SixinDetailActivity extends MyBaseActivity implements View.OnClickListener {

    ImageView btnGoback;

    TextView titleName;

    Button btnSendSixin;
    ReverseRefreshListView lvSixinDetail;

    EditText etSixinContent;
    /**
     * Rows built by the most recent initData call; on later pages these are the prepended rows
     * only, not the whole conversation.
     */
    List<Map> list;

    private SixinDetailDao sixinDetailDao;

    String tuid;
    String tname;
    String isDelete;
    SixinDetailAdapter adapter;
    LinearLayout layoutBottom;

    /**
     * Becomes true the first time the adapter renders a message from someone other than the stored
     * uid, and is never cleared here.
     */
    boolean replyMode = false;

    // 私信年月分隔
    private String currentTime = "0";

    /**
     * Page number of the request in flight; onRequestSuccess and initData read it to decide
     * between replacing and prepending.
     */
    int page;

    /**
     * Running sum of measured row heights kept by the adapter for short lists; only the
     * pull-to-refresh callback resets it.
     */
    int totalHeight = 0;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.par_sixin_detail_activity);
        sixinDetailDao = new SixinDetailDao(this);
        showProgress(true);
        layoutBottom = (LinearLayout) findViewById(R.id.par_sixin_detail_bottom);
        Intent intent = getIntent();
        tuid = intent.getStringExtra("tuid");
        tname = intent.getStringExtra("tname");

        // 是否删除私信
        if (intent.hasExtra("is_del")) {
            isDelete = intent.getStringExtra("is_del");
        } else {
            isDelete = "0";
        }

        // 老师删除私信时，或者不是家长用户时，隐藏底部的发私信布局
        if (isDelete.equals("1") || Long.parseLong(Arad.preferences.getString("child_class_id"
                + Arad.preferences.getString("uid")).split(",")[0]) <= 0) {
            // The second test parses the first comma-separated entry stored under "child_class_id"
            // plus the user's uid; zero or less hides the input bar.
            layoutBottom.setVisibility(View.GONE);// 隐藏
        } else {
            layoutBottom.setVisibility(View.VISIBLE);// 显示
        }

        titleName = (TextView) findViewById(R.id.toolbar_title);
        titleName.setText(tname);

        btnGoback = (ImageView) findViewById(R.id.toolbar_leftbtn);
        btnGoback.setOnClickListener(this);
        btnGoback.setVisibility(View.VISIBLE);

        btnSendSixin = (Button) findViewById(R.id.btn_send_sixin);
        btnSendSixin.setOnClickListener(this);

        lvSixinDetail = (ReverseRefreshListView) findViewById(R.id.sixin_detail_list);

        // 获取手机屏幕高
        WindowManager wm = this.getWindowManager();
        // Screen height in pixels; the adapter uses it to size the filler under a short
        // conversation.
        screenHeight = wm.getDefaultDisplay().getHeight();
        Log.i("screenHeight", "" + screenHeight);

        etSixinContent = (EditText) findViewById(R.id.sixin_content);
        etSixinContent.setOnClickListener(this);
        etSixinContent.setHint("发私信：");
        btnSendSixin.setText("发私信");
        // Starts the page-1 request; its result arrives later as request code 1.
        loadview();
        // 监听滑动 收起键盘
        lvSixinDetail.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(lvSixinDetail.getWindowToken(), 0);
                // Returning false lets the list still handle the touch for scrolling after the
                // keyboard is hidden.
                return false;
            }
        });

        lvSixinDetail.setOnRefreshListener(new OnRefreshListener() {

            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh() {
                // 刷新时使总高度为0 让ListView重新计算总高度
                totalHeight = 0;
                loadview();
            }

            /**
             * 上拉刷新
             */
            @Override
            public void onLoadMoring() {
                addMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_leftbtn:
                // Result code 30 is set both here and in onKeyDown, so both ways of leaving report
                // the same result to the caller.
                setResult(30);
                finish();
                break;

            case R.id.btn_send_sixin:
                String content = etSixinContent.getText().toString().trim();
                // Trimming means a whitespace-only message gets the dialog; otherwise the send
                // result arrives as request code 2.
                if (content == null || content.equals("")) {
                    showCustomDialog(R.string.note, "请输入私信内容！");
                } else {
                    sixinDetailDao.sendSixin(tuid, content);
                }
                break;
            default:
                break;
        }
    }

    private void loadview() {
        // Resetting to 1 makes initData replace the adapter instead of prepending to it.
        page = 1;
        sixinDetailDao.getSixinDetail(tuid, page);
    }

    private void addMore() {
        // Incremented before the request, so the result handler sees the page that was asked for.
        page++;
        sixinDetailDao.getSixinDetail(tuid, page);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(30);
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Request code 1 is a page fetch, and status "1" means the server accepted it.
        if (requestCode == 1) {
            if (sixinDetailDao.getStatus().equals("1")) {
                List<Map> data = sixinDetailDao.getData();
                if (data == null || data.size() == 0) {
                    // An empty first page only hides the progress indicator; the list keeps
                    // whatever it showed.
                    if (page == 1) {// 第一页获取到的数据为空时显示暂无数据
                        showProgress(false);
                    } else {// 非第一页无数据
                        adapter.notifyDataSetChanged();
                        lvSixinDetail.onRefreshFinish();
                        // isShowLoadMoving is a static flag on ReverseRefreshListView, so clearing
                        // it affects every instance.
                        ReverseRefreshListView.isShowLoadMoving = false;
                    }
                } else {
                    initData(data);
                }
            } else {
                if (page == 1) {// 第一页获取到的数据为空时显示暂无数据
                    showProgress(false);
                } else {// 非第一页无数据
                    adapter.notifyDataSetChanged();
                    lvSixinDetail.onRefreshFinish();
                    ReverseRefreshListView.isShowLoadMoving = false;
                }
            }
        } else if (requestCode == 2) {
            // Request code 2 is the result of sendSixin.
            if (sixinDetailDao.getStatus().equals("1")) {
                MessageUtils.showLongToast(this, sixinDetailDao.getInfo());
                etSixinContent.setText("");
                // Reloads from page 1, so initData rebuilds the adapter with the sent message.
                loadview();
            } else {
                showCustomDialog(R.string.note, sixinDetailDao.getInfo());
            }
        }
    }

    /**
     * Turns one page of server maps into adapter rows. Note that it edits the "time" entry of each
     * map in place.
     */
    private void initData(List<Map> messages) {
        // Starting from an empty string makes the first row always carry its date.
        currentTime = "";
        list = new ArrayList<Map>();
        try {
            // 反序处理返回的数据，并按日期分隔，同一日期只显示一次
            for (int i = messages.size() - 1; i >= 0; i--) {
                Map<String, Object> map = messages.get(i);
                String timeStamp = (String) map.get("time");
                String strTime = DateUtil.DatestampToDate(timeStamp);

                if (strTime.equals(currentTime)) {
                    map.put("time", "");
                } else {
                    map.put("time", strTime);
                    currentTime = strTime;
                }
                list.add(map);
            }

            if (page == 1) {
                adapter = new SixinDetailAdapter(this, list);
                // 消息大于19条时
                if (list.size() > 19) {
                    adapter.notifyDataSetChanged();
                    lvSixinDetail.onRefreshFinish();
                    ReverseRefreshListView.isShowLoadMoving = true;
                } else {
                    adapter.notifyDataSetChanged();
                    lvSixinDetail.onRefreshFinish();
                    ReverseRefreshListView.isShowLoadMoving = false;
                }
                lvSixinDetail.setAdapter(adapter);
            } else {
                if (list.size() < 20) {
                    adapter.notifyDataSetChanged();
                    lvSixinDetail.onRefreshFinish();
                    ReverseRefreshListView.isShowLoadMoving = false;
                } else {
                    adapter.notifyDataSetChanged();
                    lvSixinDetail.onRefreshFinish();
                    ReverseRefreshListView.isShowLoadMoving = true;
                }
                // Prepends this page so older messages appear above the rows already shown.
                adapter.addItem(list);
            }
            adapter.notifyDataSetChanged();
            lvSixinDetail.onRefreshFinish();
            showProgress(false);
            // On page 1 this selects past the last row, scrolling to the newest message. On later
            // pages list.size() is the number of prepended rows, so the previously first row stays
            // in view.
            lvSixinDetail.setSelection(list.size());

        } catch (Exception e) {
        }
    }

    /**
     * Renders each message either on the user's own side or the other party's side. It may switch
     * the input bar into reply mode and, for short lists, pads the last row so the list fills the
     * screen.
     */
    class SixinDetailAdapter extends BaseAdapter {
        Context context;
        List<Map> items;
        LayoutInflater inflater;

        public SixinDetailAdapter(Context context, List<Map> items) {
            super();
            this.context = context;
            this.items = items;
            getLayoutInflater();
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A new row is inflated on every call, so the filler added below belongs only to this
            // returned view.
            View view2 = inflater.inflate(R.layout.par_sixin_detail_item, null);
            LinearLayout layoutSixinItem = (LinearLayout) view2.findViewById(R.id.sixin_item_layout);
            LinearLayout layoutTea = (LinearLayout) view2.findViewById(R.id.teacher);
            LinearLayout layoutPar = (LinearLayout) view2.findViewById(R.id.parent);
            TextView time = (TextView) view2.findViewById(R.id.time);
            Map<String, String> map = items.get(position);

            String strTime = map.get("time");
            // An empty time means initData found the same date as the row above, so the date
            // header is hidden.
            if (strTime.equals("")) {
                time.setVisibility(View.GONE);
            } else {
                time.setText(strTime);
            }

            String sendUid = "";
            if (map.containsKey("send_uid")) {
                sendUid = map.get("send_uid");
            }
            // Rows without send_uid skip both branches and keep the inflated layout's default
            // visibility.
            if (!sendUid.equals("")) {
                // Messages sent by the stored uid use the parent-side layout; all others use the
                // teacher-side layout.
                if (sendUid.equals(Arad.preferences.getString("uid"))) {
                    layoutTea.setVisibility(View.GONE);
                    layoutPar.setVisibility(View.VISIBLE);
                    ImageView parImage = (ImageView) view2.findViewById(R.id.par_head_image);
                    String uid = map.get("send_uid");
                    // The avatar URL is the stored image base URL, then the sender uid, then the
                    // stored image type suffix.
                    String imageUrl = Arad.preferences.getString("image_base_url") + uid
                            + Arad.preferences.getString("image_base_type");
                    ImageUtil.loadUserFace(context, imageUrl, parImage, 80);

                    TextView content = (TextView) view2.findViewById(R.id.par_content);
                    content.setText(map.get("content"));
                } else {
                    // 是老师 改变底部content状态
                    if (replyMode == false) {
                        // Set before changing the labels, so the hint and button text switch at
                        // most once.
                        replyMode = true;
                        etSixinContent.setHint("回复：");
                        btnSendSixin.setText("回复");
                    }
                    layoutPar.setVisibility(View.GONE);
                    layoutTea.setVisibility(View.VISIBLE);
                    ImageView teaImage = (ImageView) view2.findViewById(R.id.tea_head_image);
                    String uid = map.get("send_uid");
                    String imageUrl = Arad.preferences.getString("image_base_url") + uid
                            + Arad.preferences.getString("image_base_type");
                    ImageUtil.loadUserFace(context, imageUrl, teaImage, 80);

                    TextView content = (TextView) view2.findViewById(R.id.tea_content);
                    content.setText(map.get("content"));
                }
            }

            // Padding is computed only for conversations of fewer than 10 rows.
            if (items.size() < 10) {
                // 测量view
                measureView(layoutSixinItem);
                // Each call adds this row's height times the row count. For example, three rows of
                // 100 px add 300 each, giving 900 after three calls. Adding 90 at the last
                // position gives 990, so on a 1920 px screen a 930 px filler is appended.
                totalHeight += layoutSixinItem.getMeasuredHeight() * items.size();
                Log.i("view.getHeight()", "" + layoutSixinItem.getMeasuredHeight());
                Log.i("totalHeight", totalHeight + "");
                if (position == items.size() - 1) {
                    totalHeight += 90;
                    Log.i("totalHeight", totalHeight + "");
                    // 脚布局
                    if (totalHeight < screenHeight) {
                        // The filler takes the view_bg colour and the leftover height, and goes
                        // inside the last row's layout.
                        LinearLayout layout = new LinearLayout(context);
                        layout.setBackgroundColor(context.getResources().getColor(R.color.view_bg));
                        LinearLayout.LayoutParams ll_lpara = new LinearLayout.LayoutParams(
                                (ViewGroup.MarginLayoutParams.MATCH_PARENT),
                                screenHeight - totalHeight);
                        layout.setLayoutParams(ll_lpara);
                        measureView(layout);
                        Log.i("layout", layout.getMeasuredHeight() + "");
                        layoutSixinItem.addView(layout);
                        measureView(layoutSixinItem);
                    }
                }
            }
            return view2;

        }

        /**
         * Inserting at index i keeps the given list's order at the top, ahead of existing rows.
         */
        public void addItem(List<Map> item) {
            for (int i = 0; i < item.size(); i++) {
                items.add(i, item.get(i));
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Measures a view that may not be laid out yet, so that getMeasuredHeight returns a usable
     * value. With no layout params it assumes match-parent width and wrap-content height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The width is resolved against a zero-size unspecified parent spec, so only the height
        // result matters to callers.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec;
        // A positive fixed height, such as the filler's, is measured exactly; any other height is
        // measured unconstrained.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

}

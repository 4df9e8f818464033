/*
 * Drives the parent app's discovery tab and the screens it opens under Robolectric, against the
 * in-memory Backend tables. Each test seeds or edits those tables, logs in and writes the child
 * preferences through the helpers, then starts activities with start() and checks views, started
 * intents, dialogs, toasts and backend rows. Clicks and scrolls go through click() and loadMore(),
 * which idle the main looper so posted work runs before the asserts. Asynchronous loads are
 * awaited with TestSupport.waitFor, often inside rows(). Network loss is simulated with
 * network(null) and undone by passing back the saved NetworkInfo.
 */
package cn.com.valvovel.par.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;
import cn.com.valvovel.par.R;
import cn.com.valvovel.par.TestSupport;
import cn.com.valvovel.par.academic.activity.HomeworkInfoActivity;
import cn.com.valvovel.par.find.activity.ExerSignActivity;
import cn.com.valvovel.par.find.activity.ExerWarnActivity;
import cn.com.valvovel.par.find.activity.HomeworkWarnDetailActivity;
import cn.com.valvovel.par.find.activity.NoticeDetailActivity;
import cn.com.valvovel.par.find.activity.ParnoticeActivity;
import cn.com.valvovel.par.find.activity.PyqActivity;
import cn.com.valvovel.par.find.activity.SixinDetailActivity;
import cn.com.valvovel.par.find.activity.ZhpjActivity;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.NewParentHomeActivity;
import cn.com.valvovel.par.home.login.activity.LoginActivity;
import cn.com.valvovel.par.utils.custom.listview.view.NewRefreshListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talroro.arad.Arad;
import com.umeng.comm.core.utils.ResFinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discovery tab and its screens: signing, warnings, notices, evaluation, friends feed, messages. */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest {
    @Before
    public void setUp() {
        // Runs before every test so each one starts from the backend state TestSupport.backend
        // sets up; clearing App.isLogin makes each test a guest until it logs in itself.
        TestSupport.backend();
        App.isLogin = false;
    }

    /** wangfang logged in, with the preferences the home tab's child load writes (child 2001, its classes). */
    static void child(String classes) throws Exception {
        TestSupport.loginAs("wangfang");
        // The class id value is a comma-separated list such as "401,411"; the tests pass "-1" to
        // get the screens' text for a child not yet placed in a class.
        String[][] prefs = {{"child_uid1001", "2001"}, {"child_class_id1001", classes}, {"child_name", "王小明"},
                {"school_id", "301"}, {"child_school_id", "301"}, {"child_school_name", "实验小学"}};
        for (String[] p : prefs) Arad.preferences.putString(p[0], p[1]);
        // Flushed after all the puts so the screens started next read the new values.
        Arad.preferences.flush();
    }

    static void click(View v) {
        v.performClick();
        // Idling the main looper runs the handlers the click posted, so started intents, dialogs
        // and list changes are visible to the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next() {
        // Each call consumes one started intent, so assertNext followed by assertNull(next())
        // proves exactly one activity was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertNext(Class<?> c) {
        Intent i = next();
        // Comparing against a null class name when nothing started makes the assertion fail with a
        // message instead of a NullPointerException.
        assertEquals(c.getName(), i == null ? null : i.getComponent().getClassName());
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        // setup() takes the activity through create, start, resume and visible, so its first load
        // has begun when this returns.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The list's own adapter (without the refresh header and footer), once set. */
    static Adapter rows(ListView list) {
        // The lists are filled asynchronously, so this waits until an adapter exists before
        // reading it.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        Adapter a = list.getAdapter();
        // Unwrapping keeps header and footer views out of counts and positions, so getCount() and
        // row(list, 0) refer to data rows only.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static View row(ListView list, int i) {
        // A null convertView makes the adapter build a new row from its current data rather than
        // returning the one on screen.
        return rows(list).getView(i, null, list);
    }

    /** All texts shown in the view, joined by "|". */
    static String texts(View v) {
        // A hidden or gone view adds nothing, even if its children are visible, so only text a
        // user could see is collected.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Buttons and EditTexts are TextViews too, so their labels are collected; for example a
        // visible group holding texts "A" and "B" yields "A|B|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static String dialog() {
        // Reads the most recent dialog only; tests check it with contains() because the title and
        // buttons are joined in as well.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static int shown(View parent, int id) {
        return parent.findViewById(id).getVisibility();
    }

    static int shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    static boolean red(View row) {
        ImageView icon = row.findViewById(R.id.iv_icon_warn);
        // A row with no drawable counts as not red; otherwise the shadow tells which drawable
        // resource the icon was created from.
        return icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.icon_warn_red;
    }

    static int count(String table, String field, String value) {
        int n = 0;
        // path() yields a missing node for an absent field, whose text is the empty string, so
        // rows without the field match only an empty value.
        for (JsonNode r : Backend.table(table)) if (value.equals(r.path(field).asText())) n++;
        return n;
    }

    /** Takes the device off the network (null) or puts it back on (the network it had). */
    static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo was = cm.getActiveNetworkInfo();
        // Passing null leaves no active network; the previous info is returned so the caller can
        // restore it later with a second call.
        shadowOf(cm).setActiveNetworkInfo(info);
        return was;
    }

    /** Scrolls the list to its end as a user does to load more, and lets the request run. */
    static void loadMore(NewRefreshListView list) {
        list.goFoot();
        // goFoot() moves to the end and the idle scroll state is what makes the list ask for the
        // next page; the looper is idled so the request is issued.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ObjectNode xiaomingSchool() {
        // Returns the first school entry of user 2001 as a mutable node, so tests can change it
        // before logging in and the app then loads the changed data.
        return (ObjectNode) Backend.find("users", "uid", "2001").path("school").get(0);
    }

    // ---- Discovery tab

    @Test
    public void discoveryTabOpensNoticesWarningsAndSigning() throws Exception {
        TestSupport.loginAs("wangfang");
        NewParentHomeActivity home = Robolectric.buildActivity(NewParentHomeActivity.class).setup().get();
        // The child class preference is written by the home tab's child load, so waiting for it
        // keeps the entry clicks from running before the child is known.
        TestSupport.waitFor(() -> !Arad.preferences.getString("child_class_id1001").isEmpty());
        click(home.findViewById(R.id.btn_find));
        // For this fixture school the evaluation entry is hidden; the evaluation test shows it
        // appearing for another school id.
        assertEquals(View.GONE, shown(home, R.id.ll_remark));
        click(home.findViewById(R.id.ll_sms));
        assertNext(ParnoticeActivity.class);
        click(home.findViewById(R.id.ll_warn));
        assertNext(ExerWarnActivity.class);
        click(home.findViewById(R.id.ll_sign));
        assertNext(ExerSignActivity.class);
    }

    @Test
    public void discoveryEntriesNeedLoginAndChild() throws Exception {
        NewParentHomeActivity guest = Robolectric.buildActivity(NewParentHomeActivity.class).setup().get();
        click(guest.findViewById(R.id.btn_find));
        click(guest.findViewById(R.id.ll_warn));
        // A guest is sent to login instead of the warning screen, and the following assertNull
        // shows nothing else was started.
        assertNext(LoginActivity.class);
        assertNull(next());

        TestSupport.loginAs("lijun");
        NewParentHomeActivity noChild = Robolectric.buildActivity(NewParentHomeActivity.class).setup().get();
        click(noChild.findViewById(R.id.btn_find));
        click(noChild.findViewById(R.id.ll_sign));
        // The second account has no child, so no screen opens and the prompt dialog is shown
        // instead.
        assertNull(next());
        assertTrue(dialog().contains("确定到孩子管理界面添加孩子？"));
    }

    // ---- Homework signing

    @Test
    public void signingAHomeworkRemovesItFromTheList() throws Exception {
        child("401");
        ExerSignActivity sign = start(ExerSignActivity.class, new Intent());
        ListView list = sign.findViewById(R.id.pre_acadmicelist);
        assertEquals(2, rows(list).getCount());
        assertEquals("口算练习", text(row(list, 0), R.id.ac_hw_zymc));
        click(row(list, 0));
        // The row opens the homework detail for a result, so the result can be fed back to the
        // list below.
        ShadowActivity.IntentForResult opened = shadowOf(sign).getNextStartedActivityForResult();
        HomeworkInfoActivity info = start(HomeworkInfoActivity.class, opened.intent);
        click(info.findViewById(R.id.btn_ac_homework_sign));
        // Signing is asynchronous; the detail sets its result only once the request returns, and
        // by then the backend holds the signature row.
        TestSupport.waitFor(() -> shadowOf(info).getResultIntent() != null);
        assertEquals(1, count("signatures", "hwid", "502"));
        // Delivering the detail's own result code and intent is what makes the list drop the
        // signed row, leaving the other homework at position 0.
        shadowOf(sign).receiveResult(opened.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals(1, rows(list).getCount());
        assertEquals("朗读第三课", text(row(list, 0), R.id.ac_hw_zymc));
    }

    @Test
    public void signingListKeepsItsRowsWithoutAResultAndShowsNoDataWhenEmpty() throws Exception {
        child("401");
        ExerSignActivity sign = start(ExerSignActivity.class, new Intent());
        ListView list = sign.findViewById(R.id.pre_acadmicelist);
        assertEquals(2, rows(list).getCount());
        click(row(list, 0));
        // A cancelled result with no data must leave both rows in place.
        shadowOf(sign).receiveResult(shadowOf(sign).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, rows(list).getCount());
        // Removing from the last position down keeps index i valid for the row still present,
        // since removing row 0 first would shift row 1 to 0.
        for (int i = 1; i >= 0; i--) {
            click(row(list, i));
            Intent opened = shadowOf(sign).getNextStartedActivityForResult().intent;
            // Result code 10 with the row's position is what this screen acts on to remove that
            // row.
            shadowOf(sign).receiveResult(opened, 10, new Intent().putExtra("position", i));
        }
        assertEquals(View.VISIBLE, shown(sign, R.id.view_no_data_refreshable));

        child("-1");
        ExerSignActivity noClass = start(ExerSignActivity.class, new Intent());
        // With class id "-1" the screen shows the not-yet-placed-in-a-class notice rather than a
        // list.
        assertEquals("您的孩子尚未分班，分班后请重新登录！", text(noClass, R.id.notice_noclass));
    }

    @Test
    public void signingListLoadsTheNextPageAgainAfterLoadingItFailed() throws Exception {
        for (int i = 0; i < 9; i++) {
            // Nine more homeworks for class 401 make eleven in all, one more than the first page
            // of ten, so a second page exists; their create_time values run from 1600000000 to
            // 1600000008.
            Backend.table("homeworks").addObject().put("id", "58" + i).put("bjid", "401").put("xkid", "12")
                    .put("title", "练习" + i).put("create_time", "160000000" + i).put("finish_time", "1700086400");
        }
        child("401");
        ExerSignActivity sign = start(ExerSignActivity.class, new Intent());
        NewRefreshListView list = sign.findViewById(R.id.pre_acadmicelist);
        assertEquals(10, rows(list).getCount());
        NetworkInfo on = network(null);
        loadMore(list);
        // A failed load-more while rows are shown must not replace them with the empty view.
        assertEquals(View.GONE, shown(sign, R.id.view_no_data_refreshable));
        network(on);
        loadMore(list);
        // Only the request made back online brings the eleventh row, so the page that failed is
        // asked for again.
        TestSupport.waitFor(() -> rows(list).getCount() == 11);
        // The added homework with the smallest create_time is expected last, at position 10.
        assertEquals("练习0", text(row(list, 10), R.id.ac_hw_zymc));
    }

    // ---- Homework warnings and their detail

    @Test
    public void warningsListTheSubjectsAndTheDetailListsTheHomeworks() throws Exception {
        child("401");
        ExerWarnActivity warn = start(ExerWarnActivity.class, new Intent());
        ListView list = warn.findViewById(R.id.news_homework_warn_list);
        // One subject row, and with a single class the class picker is hidden.
        assertEquals(1, rows(list).getCount());
        assertEquals(View.GONE, shown(warn, R.id.spinner));
        assertEquals("2015级三班", text(warn, R.id.pop_title));
        View row = row(list, 0);
        assertEquals("品德与生活", text(row, R.id.warn_group_submit_info));
        assertTrue(text(row, R.id.warn_group_submit_detail).endsWith("未完成1次差评0次"));
        assertEquals(View.VISIBLE, shown(row, R.id.warn_group_new_tag));
        assertFalse(red(row));
        click(row);
        Intent opened = next();
        // The detail is opened with the subject and class ids as string extras.
        assertEquals("14", opened.getStringExtra("xkid"));
        assertEquals("401", opened.getStringExtra("classid"));

        HomeworkWarnDetailActivity detail = start(HomeworkWarnDetailActivity.class, opened);
        ListView lines = detail.findViewById(R.id.news_homework_warn_detail_list);
        // The detail fills its list asynchronously, hence the wait for both lines.
        TestSupport.waitFor(() -> rows(lines).getCount() == 2);
        assertEquals("品德与生活： 未完成1次差评0次", text(row(lines, 0), R.id.warn_child_submit_detail));
        assertTrue(text(row(lines, 1), R.id.warn_child_submit_detail).endsWith(" 观察家里的植物 未完成"));
        assertEquals("2015级三班", text(detail, R.id.tv_bjname));

        // seen in the detail: the subject is no longer new
        ExerWarnActivity again = start(ExerWarnActivity.class, new Intent());
        // INVISIBLE rather than GONE: the tag keeps its space once the subject has been seen in
        // the detail.
        assertEquals(View.INVISIBLE, shown(row(again.findViewById(R.id.news_homework_warn_list), 0), R.id.warn_group_new_tag));
    }

    @Test
    public void warningsAskForTheClassesAgainWhenTheyFailedToLoad() throws Exception {
        child("401");
        NetworkInfo on = network(null);
        ExerWarnActivity warn = start(ExerWarnActivity.class, new Intent());
        // Lets the failed class request finish so the empty view is in place before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, shown(warn, R.id.view_no_data_refreshable));
        network(on);
        // Clicking the empty view is the retry; it must load the classes again and hide itself.
        click(warn.findViewById(R.id.view_no_data_refreshable));
        TestSupport.waitFor(() -> text(warn, R.id.pop_title).equals("2015级三班"));
        assertEquals(1, rows(warn.findViewById(R.id.news_homework_warn_list)).getCount());
        assertEquals(View.GONE, shown(warn, R.id.view_no_data_refreshable));
    }

    @Test
    public void classPickerSwitchesClassAndThreeTimesTurnsTheIconRed() throws Exception {
        // A second class is added to the child's school, and its homeworks follow: three for
        // subject 12 and three for subject 13, the last one with a non-empty remark.
        ObjectNode cls = xiaomingSchool().withArray("class").addObject();
        cls.put("bjid", "411").put("njmc", "2015").put("classname", "三年级书法兴趣班");
        String[][] hws = {{"12", ""}, {"12", ""}, {"12", ""}, {"13", ""}, {"13", ""}, {"13", "4"}};
        for (int i = 0; i < hws.length; i++) {
            ObjectNode h = Backend.table("homeworks").addObject().put("id", "59" + i).put("bjid", "411").put("xkid", hws[i][0])
                    .put("title", "练习" + i).put("create_time", "1700000000").put("finish_time", "1700086400");
            // Homeworks without a remark get exercise 704 and the one with a remark gets 701.
            h.putArray("exercises").add(hws[i][1].isEmpty() ? "704" : "701");
            h.putObject("remarks").putObject("2001").put("remark", hws[i][1]);
        }
        child("401,411");
        ExerWarnActivity warn = start(ExerWarnActivity.class, new Intent());
        ListView list = warn.findViewById(R.id.news_homework_warn_list);
        // Waits for the first load before the picker is opened.
        rows(list);
        // With two classes the picker is shown.
        assertEquals(View.VISIBLE, shown(warn, R.id.spinner));

        click(warn.findViewById(R.id.spinner));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView picker = pop.getContentView().findViewById(R.id.par_academic_pop_classlist);
        assertEquals(2, picker.getAdapter().getCount());
        // The class being shown carries the select tag; the other does not.
        assertEquals(View.VISIBLE, shown(picker.getAdapter().getView(0, null, picker), R.id.select_tag));
        assertEquals(View.GONE, shown(picker.getAdapter().getView(1, null, picker), R.id.select_tag));
        // Picking the second class changes the title right away and reloads the warnings for class
        // 411.
        picker.performItemClick(picker.getAdapter().getView(1, null, picker), 1, 1);
        assertEquals("三年级书法兴趣班", text(warn, R.id.pop_title));
        TestSupport.waitFor(() -> rows(list).getCount() == 2);
        View maths = row(list, 0), english = row(list, 1);
        assertTrue(text(maths, R.id.warn_group_submit_detail).endsWith("未完成3次差评0次"));
        // The subject with a count of three in the first tally gets the red icon; the other, with
        // two and one, does not.
        assertTrue(red(maths));
        assertTrue(text(english, R.id.warn_group_submit_detail).endsWith("未完成2次差评1次"));
        assertFalse(red(english));
        // Binding position 1 into the view that showed the red row must reset the icon, so a
        // recycled row does not stay red.
        assertFalse(red(rows(list).getView(1, maths, list)));
    }

    // ---- Notices and their detail

    @Test
    public void openingAnUnreadNoticeMarksItRead() throws Exception {
        child("401");
        ParnoticeActivity notices = start(ParnoticeActivity.class, new Intent());
        ListView list = notices.findViewById(R.id.notice_list);
        assertEquals(3, rows(list).getCount());
        View first = row(list, 0);
        assertEquals("张丽", text(first, R.id.user_name));
        assertEquals("本周五下午三点召开家长会，请准时参加。", text(first, R.id.notice_detail));
        // The first notice is unread, so its tag is shown; the third has neither tag nor publish
        // time shown.
        assertEquals(View.VISIBLE, shown(first, R.id.read_tag));
        assertEquals(View.GONE, shown(row(list, 2), R.id.read_tag));
        assertEquals(View.GONE, shown(row(list, 2), R.id.public_time));
        click(first);
        ShadowActivity.IntentForResult opened = shadowOf(notices).getNextStartedActivityForResult();
        // Notices are opened with request code 400.
        assertEquals(400, opened.requestCode);
        // The row is marked read as soon as it is clicked, before the detail screen reports
        // anything.
        assertEquals(View.GONE, shown(row(list, 0), R.id.read_tag));

        NoticeDetailActivity detail = start(NoticeDetailActivity.class, opened.intent);
        assertEquals("张丽老师", text(detail, R.id.user_name));
        assertEquals("本周五下午三点召开家长会，请准时参加。", text(detail, R.id.notice_content));
        // Opening an unread notice stores one read record for it in the backend.
        TestSupport.waitFor(() -> count("notice_reads", "nid", "801") == 1);
        click(detail.findViewById(R.id.toolbar_leftbtn));
        // The back button finishes with result code 40.
        assertEquals(40, shadowOf(detail).getResultCode());

        ParnoticeActivity again = start(ParnoticeActivity.class, new Intent());
        // A new list reads the read state from the backend, so the tag stays hidden.
        assertEquals(View.GONE, shown(row(again.findViewById(R.id.notice_list), 0), R.id.read_tag));
    }

    @Test
    public void noticesPageByTwentyAndAReadNoticeIsNotMarkedAgain() throws Exception {
        for (int i = 0; i < 25; i++) {
            // Twenty-five added notices plus the three the previous test sees make 28, more than
            // the first page of 20.
            Backend.table("notices").addObject().put("nid", "7" + i).put("classid", "401").put("tuid", "3002")
                    .put("content", "通知" + i).put("time", String.valueOf(1600000000 + i * 86400));
        }
        child("401");
        ParnoticeActivity notices = start(ParnoticeActivity.class, new Intent());
        NewRefreshListView list = notices.findViewById(R.id.notice_list);
        assertEquals(20, rows(list).getCount());
        // The load-more footer is shown while more pages remain and hidden once all 28 rows are
        // in.
        assertTrue(list.isShowLoadMoving());
        // offline, the rows stay and the page is asked for again
        NetworkInfo on = network(null);
        loadMore(list);
        assertEquals(View.GONE, shown(notices, R.id.view_no_data_refreshable));
        network(on);
        loadMore(list);
        TestSupport.waitFor(() -> rows(list).getCount() == 28);
        assertFalse(list.isShowLoadMoving());

        start(NoticeDetailActivity.class, new Intent().putExtra("nid", "802").putExtra("isread", "1").putExtra("classid", "401"));
        // Gives any read request time to run before checking that none was stored for a notice
        // opened as already read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count("notice_reads", "nid", "802"));

        child("-1");
        ParnoticeActivity none = start(ParnoticeActivity.class, new Intent());
        TestSupport.waitFor(() -> shown(none, R.id.view_no_data_refreshable) == View.VISIBLE);
    }

    // ---- Comprehensive evaluation

    @Test
    public void evaluationOpensFromTheDiscoveryTabOfItsSchoolAndShowsItsPage() throws Exception {
        // Setting the school's id to this value makes the evaluation entry show on the discovery
        // tab, unlike the default fixture school.
        xiaomingSchool().put("id", "1007140989459275077");
        TestSupport.loginAs("wangfang");
        NewParentHomeActivity home = Robolectric.buildActivity(NewParentHomeActivity.class).setup().get();
        // Waits until the home tab has stored the new school id, which the entry's visibility
        // depends on.
        TestSupport.waitFor(() -> Arad.preferences.getString("school_id").equals("1007140989459275077"));
        click(home.findViewById(R.id.btn_find));
        assertEquals(View.VISIBLE, shown(home, R.id.ll_remark));
        click(home.findViewById(R.id.ll_remark));
        ZhpjActivity zhpj = start(ZhpjActivity.class, next());
        assertEquals("综合评价", text(zhpj, R.id.toolbar_title));
        WebView web = zhpj.findViewById(R.id.webview_ad);
        // A deep copy is kept because the table itself is emptied next, and a plain reference
        // would be emptied with it.
        ArrayNode rows = Backend.table("evaluations").deepCopy();
        Backend.table("evaluations").removeAll();
        TestSupport.page(web);
        // With no evaluation rows the page load leaves the retry view visible.
        assertEquals(View.VISIBLE, shown(zhpj, R.id.view_no_data_refreshable));
        click(zhpj.findViewById(R.id.view_no_data_refreshable));
        // Clicking retry shows the refreshing view until the next page load finishes.
        assertEquals(View.VISIBLE, shown(zhpj, R.id.view_refreshing));
        Backend.table("evaluations").addAll(rows);
        // Once the rows are back, the page holds the evaluation table and both the retry and
        // refreshing views are hidden.
        assertTrue(TestSupport.page(web).contains("<td>品德发展</td><td>优秀</td>"));
        assertEquals(View.GONE, shown(zhpj, R.id.view_no_data_refreshable));
        assertEquals(View.GONE, shown(zhpj, R.id.view_refreshing));
    }

    // ---- Friends feed

    @Test
    public void friendsFeedSwitchesToTheFindPage() {
        PyqActivity pyq = start(PyqActivity.class, new Intent());
        assertEquals("朋友圈", text(pyq, R.id.toolbar_title));
        // The ids come from the community library's resources, looked up by name through
        // ResFinder.
        ViewGroup feed = pyq.findViewById(ResFinder.getId("container"));
        assertEquals(View.VISIBLE, feed.getVisibility());
        // Clicking the container's second child switches from the feed to the find page.
        click(feed.getChildAt(1));
        assertEquals(View.GONE, feed.getVisibility());
        assertEquals(View.VISIBLE, pyq.findViewById(ResFinder.getId("umeng_comm_find_baset")).getVisibility());
    }

    // ---- Private messages

    static SixinDetailActivity talk(String tuid) {
        // Opens a conversation with the given recipient uid and display name.
        return start(SixinDetailActivity.class, new Intent().putExtra("tuid", tuid).putExtra("tname", "张丽"));
    }

    @Test
    public void aSentMessageShowsInTheConversation() throws Exception {
        child("401");
        SixinDetailActivity sixin = talk("3001");
        ListView list = sixin.findViewById(R.id.sixin_detail_list);
        assertEquals(2, rows(list).getCount());
        View teacher = row(list, 0);
        // Messages from the teacher use the teacher part of the row and messages sent by the
        // parent the parent part.
        assertEquals(View.VISIBLE, shown(teacher, R.id.teacher));
        assertEquals("小明最近朗读进步很大。", text(teacher, R.id.tea_content));
        assertEquals("谢谢张老师，我们会继续坚持。", text(row(list, 1), R.id.par_content));
        assertEquals("回复", text(sixin, R.id.btn_send_sixin));

        ((EditText) sixin.findViewById(R.id.sixin_content)).setText("好的，谢谢老师");
        click(sixin.findViewById(R.id.btn_send_sixin));
        TestSupport.waitFor(() -> rows(list).getCount() == 3);
        // After a successful send the toast appears, the input is emptied and the sent text is
        // added as a parent row.
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(sixin, R.id.sixin_content));
        View sent = row(list, 2);
        assertEquals(View.VISIBLE, shown(sent, R.id.parent));
        assertEquals("好的，谢谢老师", text(sent, R.id.par_content));
        // The backend holds three messages with the child's uid 2001 as sender after the send.
        assertEquals(3, count("messages", "suid", "2001"));
    }

    @Test
    public void emptyOrRefusedMessagesAreNotSentAndSeveralClassesKeepTheSendBar() throws Exception {
        child("401,411");
        SixinDetailActivity sixin = talk("3001");
        // With two classes the send bar stays visible.
        assertEquals(View.VISIBLE, shown(sixin, R.id.par_sixin_detail_bottom));
        // Waits for the conversation to load before trying to send.
        rows(sixin.findViewById(R.id.sixin_detail_list));
        ((EditText) sixin.findViewById(R.id.sixin_content)).setText("   ");
        click(sixin.findViewById(R.id.btn_send_sixin));
        // Whitespace-only input is refused with a dialog instead of being sent.
        assertTrue(dialog().contains("请输入私信内容！"));

        SixinDetailActivity nobody = talk("3999");
        ((EditText) nobody.findViewById(R.id.sixin_content)).setText("在吗");
        click(nobody.findViewById(R.id.btn_send_sixin));
        // An unknown recipient is refused by the backend, and the screen shows that refusal in a
        // dialog.
        TestSupport.waitFor(() -> dialog().contains("收信人不存在"));
        // Neither attempt adds a message, and no success toast is shown.
        assertEquals(2, Backend.table("messages").size());
        assertNull(ShadowToast.getTextOfLatestToast());
    }}

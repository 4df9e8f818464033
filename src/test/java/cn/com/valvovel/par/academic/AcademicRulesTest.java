/*
 * Checks rules shared by the academic list and detail screens, run under Robolectric against the
 * Backend tables: paging in steps of ten, refused page requests, the notice for a child with no
 * class, homework signing, error replies on detail screens, and messages for files that cannot be
 * shown. Most tests add rows with add, log in, start a screen, then make requests fail by writing
 * a different token into the user row that me returns. They then put the saved token back and
 * retry through loadMore or a click on the refreshable no-data view. Helpers such as list, row,
 * text, login, start and click come statically from AcademicJobsTest.
 */
package cn.com.valvovel.par.academic;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import backend.Backend;
import cn.com.valvovel.par.R;
import cn.com.valvovel.par.TestSupport;
import cn.com.valvovel.par.academic.activity.AcademicTrack2Activity;
import cn.com.valvovel.par.academic.activity.AcademicTrackActivity;
import cn.com.valvovel.par.academic.activity.FujianActivity;
import cn.com.valvovel.par.academic.activity.HomeworkDetailActivity;
import cn.com.valvovel.par.academic.activity.HomeworkInfoWithMaterialActivity;
import cn.com.valvovel.par.academic.activity.WendtDetailActivity;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.utils.custom.listview.view.NewRefreshListView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.com.valvovel.par.academic.AcademicJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the homework and course jobs rest on: paging, the "no class" case, signing, error replies. */
@RunWith(RobolectricTestRunner.class)
public class AcademicRulesTest {
    /**
     * App.isLogin is a static field, so it would otherwise keep the value left by an earlier test
     * in the same JVM; it is cleared after the backend tables are rebuilt.
     */
    @Before
    public void setUp() {
        TestSupport.backend();
        App.isLogin = false;
    }

    /**
     * Adds n rows with ids "90" upward, all in class 401 and course 12, and writes the given date
     * column counting down from 1600000000, so each added row is older than the one before; for n
     * = 10 the last row is 补充9 with date 1599999991.
     */
    static void add(String table, int n, String date) {
        for (int i = 0; i < n; i++) {
            Backend.table(table).addObject().put("id", "9" + i).put("bjid", "401").put("xkid", "12")
                    .put("title", "补充" + i).put(date, String.valueOf(1600000000 - i));
        }
    }

    /**
     * Tests write a different token into this row before a request they expect to be refused, and
     * write the saved value back before retrying.
     */
    static ObjectNode me() {
        return Backend.find("users", "uid", "1001");
    }

    /**
     * Calls the list's scroll callbacks directly: a scroll whose visible window runs from row 0
     * over getCount() rows, so the last row is on screen, then SCROLL_STATE_IDLE; the tests use
     * this pair to make the list ask for its next page.
     */
    static void loadMore(NewRefreshListView lv) {
        lv.onScroll(lv, 0, lv.getCount(), lv.getCount());
        lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * INVISIBLE and GONE both count as hidden; an id missing from the layout throws instead of
     * returning false.
     */
    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void homeworkListPagesByTen() throws Exception {
        add("homeworks", 10, "create_time");
        AcademicTrackActivity track = homeworks();
        NewRefreshListView lv = (NewRefreshListView) list(track, 10);
        assertEquals("口算练习", text(row(lv, 0), R.id.ac_hw_zymc));
        assertTrue(lv.isShowLoadMoving());
        loadMore(lv);
        list(track, 13);
        assertEquals("补充9", text(row(lv, 12), R.id.ac_hw_zymc));
        assertFalse(lv.isShowLoadMoving());
    }

    @Test
    public void courseListKeepsItsRowsWhenTheNextPageIsRefused() throws Exception {
        add("courses", 10, "date");
        login("401");
        AcademicTrack2Activity track = start(AcademicTrack2Activity.class, new Intent());
        NewRefreshListView lv = (NewRefreshListView) list(track, 10);
        // The real token is kept so it can be put back after the refused page.
        String token = me().path("token").asText();
        me().put("token", "expired");
        loadMore(lv);
        // The refused page shows the refreshable no-data view while the ten rows already loaded
        // stay in the adapter; after the token is restored, a tap on that view hides it and the
        // count is still 10.
        TestSupport.waitFor(() -> shown(track, R.id.view_no_data_refreshable));
        assertEquals(10, rows(lv).getCount());
        me().put("token", token);
        click(track.findViewById(R.id.view_no_data_refreshable));
        TestSupport.waitFor(() -> !shown(track, R.id.view_no_data_refreshable));
        assertEquals(10, rows(lv).getCount());
    }

    @Test
    public void theNextLoadMoreAsksAgainForARefusedPage() throws Exception {
        add("homeworks", 10, "create_time");
        add("courses", 10, "date");
        login("401");
        Activity[] lists = {start(AcademicTrackActivity.class, new Intent()), start(AcademicTrack2Activity.class, new Intent())};
        // Expected totals once the second page arrives: 13 for the homework list and 12 for the
        // course list.
        int[] all = {13, 12};
        String token = me().path("token").asText();
        for (int i = 0; i < lists.length; i++) {
            // The lambda passed to waitFor cannot capture the loop counter i, so each activity is
            // copied into a local that is effectively final.
            Activity a = lists[i];
            NewRefreshListView lv = (NewRefreshListView) list(a, 10);
            me().put("token", "expired");
            loadMore(lv);
            TestSupport.waitFor(() -> shown(a, R.id.view_no_data_refreshable));
            me().put("token", token);
            loadMore(lv);
            // The second loadMore, made with the valid token, must fetch the page that was
            // refused, so the list reaches its full count.
            list(a, all[i]);
        }
    }

    @Test
    public void aChildWithoutAClassSeesTheNoticeOnBothLists() throws Exception {
        // Logging in with class "-1" is the case the test name gives as a child without a class.
        login("-1");
        for (Activity a : new Activity[]{start(AcademicTrackActivity.class, new Intent()), start(AcademicTrack2Activity.class, new Intent())}) {
            // Both screens must finish loading, with the spinner hidden and the no-data view
            // shown, before the notice text and the hidden plain no-data label are checked.
            TestSupport.waitFor(() -> !shown(a, R.id.spinner) && shown(a, R.id.view_no_data_refreshable));
            assertFalse(shown(a, R.id.pop_title));
            assertEquals("您的孩子尚未分班，分班后请重新登录！", text(a, R.id.notice_noclass));
            assertFalse(shown(a, R.id.tv_refreshable_no_data));
        }
    }

    @Test
    public void aHomeworkIsSignedForItsOwnClassAndOnlyOnce() throws Exception {
        ObjectNode pupil = Backend.find("users", "uid", "2001");
        ((ArrayNode) pupil.path("school").get(0).path("class")).addObject().put("bjid", "402").put("classname", "兴趣班");
        login("401,402");
        AcademicTrackActivity track = start(AcademicTrackActivity.class, new Intent());
        HomeworkInfoWithMaterialActivity a = tapHomework(track, 1, HomeworkInfoWithMaterialActivity.class);
        // The sign button is pressed only after the detail has set its ViewPager adapter.
        TestSupport.waitFor(() -> ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).getAdapter() != null);
        click(a.findViewById(R.id.btn_ac_homework_sign));
        TestSupport.waitFor(() -> signature("501") != null);
        TestSupport.waitFor(() -> "已签".equals(text(a, R.id.btn_ac_homework_sign)));

        // The list row was loaded before signing, so it still offers signing; tapping it must end
        // in the already-signed toast, and the signatures table is expected to hold two rows.
        View r = row((ListView) track.findViewById(R.id.pre_acadmicelist), 1);
        assertEquals("签字", text(r, R.id.ac_hw_sign));
        click(r.findViewById(R.id.ac_hw_sign));
        TestSupport.waitFor(() -> "该作业已签字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, Backend.table("signatures").size());
    }

    @Test
    public void detailScreensShowNoDataOnAnErrorReplyAndLoadOnRetry() throws Exception {
        login("401");
        // App.bjid is set directly as well as through login.
        App.bjid = "401";
        String token = me().path("token").asText();
        // The token is replaced before either screen starts, so the first request of each fails
        // and shows the refreshable no-data view.
        me().put("token", "expired");
        Activity[] screens = {
                start(HomeworkInfoWithMaterialActivity.class, new Intent().putExtra("zyid", "501").putExtra("zymc", "朗读第三课")
                        .putExtra("bjid", "401").putExtra("position", "1").putExtra("type", "1")),
                start(WendtDetailActivity.class, new Intent().putExtra("id", "702").putExtra("zyid", "501").putExtra("ytlx", "1"))};
        for (Activity a : screens) TestSupport.waitFor(() -> shown(a, R.id.view_no_data_refreshable));
        me().put("token", token);
        for (Activity a : screens) {
            click(a.findViewById(R.id.view_no_data_refreshable));
            // After the retry both the no-data view and the refreshing view must be hidden.
            TestSupport.waitFor(() -> !shown(a, R.id.view_no_data_refreshable));
            assertFalse(shown(a, R.id.view_refreshing));
        }
        // Data loaded by the retry: three materials on the first page of the rb_xxzl tab and one
        // answer in the answer list.
        assertEquals(3, page((HomeworkInfoWithMaterialActivity) screens[0], R.id.rb_xxzl, 0).getAdapter().getCount());
        assertEquals(1, ((ListView) screens[1].findViewById(R.id.ac_wendt_detail_xsda)).getAdapter().getCount());
    }

    @Test
    public void homeworkDetailSaysWhyAFileCannotBeShown() throws Exception {
        ((ObjectNode) Backend.find("materials", "id", "611")).put("convert_status", "0");
        HomeworkInfoWithMaterialActivity a = materials();
        click(a.findViewById(R.id.toolbar_rightbtn));
        ListView files = open(FujianActivity.class).findViewById(R.id.fujian_list);
        files.performItemClick(row(files, 0), 0, 0);
        open(HomeworkDetailActivity.class);
        assertEquals("转码失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Opening resource 603 with tag "2" must report through the custom dialog that the
        // resource was deleted.
        HomeworkDetailActivity gone = start(HomeworkDetailActivity.class, new Intent().putExtra("tag", "2")
                .putExtra("id", "603").putExtra("zyid", "501").putExtra("zymc", "分数图示"));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message) != null);
        assertEquals("该资源已被删除", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message)).getText().toString());
    }
}

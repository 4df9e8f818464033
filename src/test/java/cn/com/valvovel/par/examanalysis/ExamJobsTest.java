/*
 * Drives the exam-analysis screens under Robolectric: each test starts an activity with string
 * extras, waits for the Backend replies to fill views or charts, and compares what is shown with
 * the scores in the backend tables. setUp rebuilds the backend, mounts external storage, logs in a
 * test parent and writes the current child's uid, class, name and school into Arad.preferences,
 * where the screens read them. Helpers build activities, take the next started intent from the
 * application shadow, click and drain the main looper, flatten chart data sets into "label=value"
 * strings, turn a WheelView picker and confirm it, and tap the share button. Tests depend on
 * shared state: the queue of started intents, the latest dialog, popup and toast, and static
 * fields such as App.from and EASubjectExamFragment.KMID.
 */
package cn.com.valvovel.par.examanalysis;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;
import cn.com.valvovel.par.R;
import cn.com.valvovel.par.TestSupport;
import cn.com.valvovel.par.examanalysis.activity.EADetailActivity;
import cn.com.valvovel.par.examanalysis.activity.EAExamDetailActivity;
import cn.com.valvovel.par.examanalysis.activity.EAMainActivity;
import cn.com.valvovel.par.examanalysis.activity.EASimpleCoursePercentActivity;
import cn.com.valvovel.par.examanalysis.activity.EASubjectTendencyActivity;
import cn.com.valvovel.par.examanalysis.activity.EAUnifiedTendencyActivity;
import cn.com.valvovel.par.examanalysis.fragment.EASubjectExamFragment;
import cn.com.valvovel.par.examanalysis.fragment.EAUnifiedExamFragment;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.payservice.activity.PayServiceIntroduceActivity;
import cn.com.valvovel.par.utils.Colors;
import cn.com.valvovel.par.utils.custom.WheelView;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.talroro.arad.Arad;
import com.umeng.community.share.UMShareServiceFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exam analysis: each job through the app's own screens against the backend stand-in's scores. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {
    /**
     * The backend is rebuilt first because the login and the preferences written after it refer to
     * its users and classes.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestSupport.loginAs("wangfang");
        // the current child as the home tab stores it
        String[][] child = {{"child_uid1001", "2001"}, {"child_class_id1001", "401"}, {"child_name", "王小明"},
                {"child_school_id", "301"}, {"child_school_name", "实验小学"}};
        // Two keys end in 1001, the uid the share test expects as puid, so the child entries
        // belong to the logged-in parent; flush runs once after all writes.
        for (String[] p : child) Arad.preferences.putString(p[0], p[1]);
        Arad.preferences.flush();
    }

    // ---- helpers ----

    static <T extends Activity> T start(Class<T> c, String... extras) {
        // Extras are read as name/value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the last name. setup() runs create, start and resume, so the screen has usually sent
        // its first request on return.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int n = 0; n < extras.length; n += 2) i.putExtra(extras[n], extras[n + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static Intent next() {
        // getNextStartedActivity removes the intent it returns from the queue and returns null
        // when the queue is empty, so a second call sees the next intent or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next screen the app starts. */
    static Intent awaitNext() {
        // Waits with peekNextStartedActivity, which leaves the intent queued, then takes it with
        // next; this covers screens that are started only after a reply arrives.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    static void click(View v) {
        v.performClick();
        // Running the main looper until idle lets work posted by the click listener finish before
        // the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static View root(Activity a) {
        // Searching from the decor view also finds views outside the content frame, such as the
        // toolbar title.
        return a.getWindow().getDecorView();
    }

    /** "label=value" per entry of data set n, labels from the chart's x values. */
    static List<String> entries(Chart<?> chart, int n) {
        // Each entry's label is looked up in the chart's x values by its x index, so a wrong index
        // shows as a wrong label; a bar entry of 28 labelled with the child's name prints as that
        // name followed by "=28.00".
        ChartData<?> data = (ChartData<?>) chart.getData();
        List<String> out = new ArrayList<>();
        for (Entry e : ((DataSet<?>) data.getDataSets().get(n)).getYVals()) {
            out.add(String.format("%s=%.2f", data.getXVals().get(e.getXIndex()), e.getVal()));
        }
        return out;
    }

    /** Turns the wheel of the open picker to item index and confirms. */
    static void pick(int index) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        WheelView wheel = d.findViewById(R.id.wheel_view_wv);
        // The looper is idled first so the wheel has laid out its items; the item height is taken
        // from the first row of its first child.
        shadowOf(Looper.getMainLooper()).idle();
        int item = ((android.view.ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        // Scrolling by index times the item height lines item index up with the selection, e.g.
        // index 2 with 40-pixel items scrolls to 80.
        wheel.scrollTo(0, index * item);
        long t = SystemClock.uptimeMillis();
        // The ACTION_UP makes the wheel settle on that item; 200 ms of looper time lets it finish
        // before the positive button confirms.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        click(d.findViewById(R.id.custom_dialog_positive));
    }

    /** A tap (down and up at one spot) on the draggable share button. */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Both events use the same point and the same down time, and the up follows 50 ms later,
        // so the view receives a press without a move.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- jobs ----

    @Test
    public void overviewShowsLatestUnifiedExamAndEachSubjectsLevelAfterItsIntro() {
        // The screen must be declared in the manifest, or the app could not start it.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(RuntimeEnvironment.getApplication(), EAMainActivity.class), 0));
        EAMainActivity a = start(EAMainActivity.class);
        View r = root(a);
        // The intro layout covers the first visit; after the button it is hidden and the unified
        // exam summary loads.
        assertTrue(shown(r, R.id.inform_layout));
        click(r.findViewById(R.id.btn_i_known));
        assertFalse(shown(r, R.id.inform_layout));
        TestSupport.waitFor(() -> shown(r, R.id.ea_main_unity_exam_layout));
        assertEquals("优", text(r, R.id.ea_main_unity_exam_text));
        // The total 264 is the sum of the unified exam's subject scores 85, 96 and 83 that the
        // detail tests check.
        assertEquals("五月月考:264分", text(r, R.id.ea_main_unity_exam_zf));
        GridView unity = r.findViewById(R.id.ea_main_unity_exam_subject_listview);
        assertEquals("语文：85分", text(unity.getAdapter().getView(0, null, unity), R.id.ea_main_unity_subject_cj));
        assertEquals(3, unity.getAdapter().getCount());
        // worst first: 语文 古诗默写 28/50, 英语 75/100, 数学 95/100
        GridView subjects = r.findViewById(R.id.ea_main_subject_gridview);
        String[] cells = {"差 语文：28分", "良 英语：75分", "优 数学：95分"};
        for (int i = 0; i < 3; i++) {
            View cell = subjects.getAdapter().getView(i, null, subjects);
            assertEquals(cells[i], text(cell, R.id.ea_main_subject_exam_text) + " " + text(cell, R.id.ea_main_subject_exam_cj));
        }
        assertFalse(shown(r, R.id.ea_main_no_data_layout));
        // the intro stays dismissed
        View again = root(start(EAMainActivity.class));
        assertFalse(shown(again, R.id.inform_layout));
        TestSupport.waitFor(() -> shown(again, R.id.ea_main_unity_exam_layout));
    }

    @Test
    public void detailOpensOnlyWhenTheExamServiceIsBought() {
        EAMainActivity a = start(EAMainActivity.class);
        GridView subjects = a.findViewById(R.id.ea_main_subject_gridview);
        TestSupport.waitFor(() -> subjects.getAdapter() != null);
        // Removes one intent already queued before the click, so the intent checked next comes
        // from the click.
        next();
        // the seed's order ran out long ago: the service introduction, not the detail
        click(a.findViewById(R.id.ea_main_unity_detail));
        Intent i = awaitNext();
        // With no paid order for service 801 the detail is refused: the app opens the service
        // introduction with zzfwid 801, sets App.from to 2 and starts nothing else.
        assertEquals(PayServiceIntroduceActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("801", i.getStringExtra("zzfwid"));
        assertEquals(2, App.from);
        assertNull(next());
        // paid here by the test alone
        Backend.table("pay_orders").addObject().put("jyddh", "T1").put("uid", "1001").put("hzuid", "2001").put("zzfwid", "801")
                .put("qsrq", LocalDate.now().toString()).put("dqrq", LocalDate.now().plusDays(30).toString()).put("status", 1);
        // Cell 2 of the worst-first grid is the mathematics cell, which is why the detail intent
        // carries kmid 12 and from "2".
        click(subjects.getAdapter().getView(2, null, subjects));
        i = awaitNext();
        assertEquals(EADetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("from"));
        assertEquals("12", i.getStringExtra("kmid"));
    }

    @Test
    public void detailHostSwitchesItsTwoTabsAndOpensEachTrend() {
        EADetailActivity a = start(EADetailActivity.class, "from", "1");
        TestSupport.waitFor(() -> text(root(a), R.id.ea_unified_zf).length() > 0);
        List<Fragment> tabs = a.getSupportFragmentManager().getFragments();
        // With from "1" only the unified tab fragment is added; the subject fragment is created on
        // the first switch.
        assertEquals(1, tabs.size());
        assertTrue(tabs.get(0) instanceof EAUnifiedExamFragment);
        click(a.findViewById(R.id.btn_Subject_tests));
        tabs = a.getSupportFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        // Switching tabs hides and shows fragments rather than replacing them, so both stay in the
        // manager and the unified one is hidden.
        assertTrue(tabs.get(0).isHidden());
        Fragment subject = tabs.get(1);
        assertFalse(subject.isHidden());
        TestSupport.waitFor(() -> ((Chart<?>) subject.getView().findViewById(R.id.bar_chart)).getData() != null);
        // The toolbar button opens the trend for whichever tab is visible: the subject trend for
        // kmid 11 here, and the unified trend after switching back.
        click(a.findViewById(R.id.toolbar_rightbtn));
        Intent i = next();
        assertEquals(EASubjectTendencyActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("11", i.getStringExtra("kmid"));
        assertEquals("语文", i.getStringExtra("kmmc"));
        click(a.findViewById(R.id.btn_unified_test));
        assertTrue(subject.isHidden());
        click(a.findViewById(R.id.toolbar_rightbtn));
        assertEquals(EAUnifiedTendencyActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void subjectExamChartsTheChosenExamAgainstTheClass() {
        View r = root(start(EADetailActivity.class, "from", "2", "kmid", "11"));
        Chart<?> bar = r.findViewById(R.id.bar_chart);
        PieChart pie = r.findViewById(R.id.pie_chart);
        TestSupport.waitFor(() -> bar.getData() != null);
        assertEquals("语文", text(r, R.id.sa_subject_textview));
        assertEquals("古诗默写", text(r, R.id.sa_exam_textview));
        // Bar data set 0 holds, in order, the child, class average, class highest, class lowest
        // and grade highest for the latest exam of kmid 11.
        assertEquals("[王小明=28.00, 班级平均=36.30, 班级最高=47.00, 班级最低=25.00, 年级最高=48.00]", entries(bar, 0).toString());
        assertEquals("分数段占比", pie.getCenterText());
        // the empty 35-39 band is left out, and each slice keeps its own band's label
        assertEquals("[45-50分=33.33, 40-44分=16.67, 30-34分=16.67, 0-29分=33.33]", entries(pie, 0).toString());

        click(r.findViewById(R.id.sa_subject_layout));
        // Picking subject index 1 switches to mathematics, moves the exam label to that subject's
        // latest exam and sets the static KMID to "12".
        pick(1);
        assertEquals("数学", text(r, R.id.sa_subject_textview));
        assertEquals("第三单元测验", text(r, R.id.sa_exam_textview));
        assertEquals("12", EASubjectExamFragment.KMID);
        click(r.findViewById(R.id.sa_exam_layout));
        pick(2);
        assertEquals("第一单元测验", text(r, R.id.sa_exam_textview));
        click(r.findViewById(R.id.btn_query));
        // The wait is on the first entry changing away from 28, which shows that the query for the
        // chosen exam has replaced the chart data.
        TestSupport.waitFor(() -> entries(bar, 0).get(0).equals("王小明=86.00"));
        assertEquals("[王小明=86.00, 班级平均=77.20, 班级最高=95.00, 班级最低=55.00, 年级最高=98.00]", entries(bar, 0).toString());
    }

    @Test
    public void unifiedExamShowsTheTotalsAndARadarOfEachSubject() {
        // Clearing the field makes the unified tab rebuild the preferences itself before it reads
        // the child.
        Arad.preferences = null; // as after a process restart: the tab rebuilds them from the app's preference file
        View r = root(start(EADetailActivity.class, "from", "1"));
        TestSupport.waitFor(() -> text(r, R.id.ea_unified_zf).length() > 0);
        assertEquals("五月月考", text(r, R.id.ea_unified_exam_list_textview));
        int[] boxes = {R.id.ea_unified_zf, R.id.ea_unified_bjpj, R.id.ea_unified_bjzg, R.id.ea_unified_bjzd, R.id.ea_unified_njzg};
        String[] totals = {"264", "237.7", "276", "182", "282"};
        // Totals in order: child, class average, class highest, class lowest, grade highest; 237.7
        // is the sum of the subject averages 79.2, 78.3 and 80.2 on radar set 1.
        for (int n = 0; n < 5; n++) assertEquals(totals[n], text(r, boxes[n]));
        Chart<?> radar = r.findViewById(R.id.radar_chart);
        assertEquals("[语文=85.00, 数学=96.00, 英语=83.00]", entries(radar, 0).toString());
        assertEquals("[语文=79.20, 数学=78.30, 英语=80.20]", entries(radar, 1).toString());
        assertEquals("平均成绩", ((DataSet<?>) ((ChartData<?>) radar.getData()).getDataSets().get(1)).getLabel());
        click(r.findViewById(R.id.btn_exam_detail));
        Intent i = next();
        assertEquals(EAExamDetailActivity.class.getName(), i.getComponent().getClassName());
        // The exam detail receives exam 952 with type 2 and smalltype ALL, the values the exam
        // detail tests start with.
        assertEquals("952 2 ALL", i.getStringExtra("ksid") + " " + i.getStringExtra("type") + " " + i.getStringExtra("smalltype"));
    }

    @Test
    public void shareSendsTheResultPageOverTheShareServiceOnlyForOnesOwnChild() {
        // the platforms the home screen configures
        UMShareServiceFactory.getSocialService().getConfig().setPlatforms(SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
        // The share is tried on the subject tab for kmid 12.
        Activity a = start(EADetailActivity.class, "from", "2", "kmid", "12");
        Chart<?> bar = a.findViewById(R.id.bar_chart);
        TestSupport.waitFor(() -> bar.getData() != null);
        tap(a.findViewById(R.id.btn_share));
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The share row is written before the popup opens, carrying share type 2, the parent, the
        // child, class 401, exam 903 and kmid 12.
        JsonNode row = Backend.table("shares").get(0);
        assertEquals("2 1001 2001 401 903 12", String.join(" ", row.path("share_type").asText(), row.path("puid").asText(),
                row.path("uid").asText(), row.path("bjid").asText(), row.path("ksid").asText(), row.path("kmid").asText()));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // Picking a platform must fill the share service's entity with that platform, title, text
        // and target page, toast success and close the popup.
        click(pop.getContentView().findViewById(R.id.share_weixin));
        SocializeEntity shared = UMShareServiceFactory.getSocialService().getEntity();
        assertEquals("WEIXIN 12xue--晒成绩 快来看我们家王小明的成绩哦! http://api.service.example/Parent/shareView/id/1",
                String.join(" ", shared.platform.name(), shared.media.title, shared.content, shared.media.targetUrl));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(pop.isShowing());

        // the child is no longer bound to this parent at the server
        Backend.table("children").removeAll();
        tap(a.findViewById(R.id.btn_share));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message) != null);
        assertEquals("只能分享自己孩子的成绩", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.custom_dialog_message));
        assertEquals(1, Backend.table("shares").size());
    }

    @Test
    public void examDetailTablesEverySubjectAndOpensItsScoreBands() {
        EAExamDetailActivity a = start(EAExamDetailActivity.class, "ksid", "952", "type", "2", "smalltype", "ALL");
        GridView grid = a.findViewById(R.id.exam_right_gridview);
        TestSupport.waitFor(() -> grid.getAdapter() != null);
        ListView left = a.findViewById(R.id.exam_left_title);
        assertEquals("王小\n明", text(left.getAdapter().getView(1, null, left), R.id.left_title_name));
        assertEquals(3, grid.getNumColumns());
        // 21 cells in 3 columns make 7 rows: subject names, child's scores, class averages, three
        // more score rows, and a row of 查看 links.
        assertEquals(21, grid.getAdapter().getCount());
        StringBuilder rows = new StringBuilder();
        for (int p = 0; p < 21; p++) {
            rows.append(text(grid.getAdapter().getView(p, null, grid), R.id.right_text_content)).append(p % 3 == 2 ? "|" : " ");
        }
        assertEquals("语文 数学 英语|85 96 83|79.2 78.3 80.2|90 96 95|62 57 63|94 98 95|查看 查看 查看|", rows.toString());
        // Position 19 is row 6, column 1 (19 / 3 = 6, 19 % 3 = 1), the link under mathematics, so
        // the intent carries that column's ksid and subject name.
        grid.performItemClick(grid.getAdapter().getView(19, null, grid), 19, 19);
        Intent i = next();
        assertEquals(EASimpleCoursePercentActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("9522 数学", i.getStringExtra("ksid") + " " + i.getStringExtra("kmmc"));
    }

    @Test
    public void examDetailLabelsAOneLetterOrMissingChildName() {
        // A one-character name gets a line break after it, and an empty name falls back to a fixed
        // two-line label.
        String[][] labels = {{"明", "明\n"}, {"", "我的\n孩子"}};
        for (String[] l : labels) {
            Arad.preferences.putString("child_name", l[0]);
            Arad.preferences.flush();
            ListView left = start(EAExamDetailActivity.class, "ksid", "952", "type", "2", "smalltype", "ALL").findViewById(R.id.exam_left_title);
            TestSupport.waitFor(() -> left.getAdapter() != null);
            assertEquals(l[1], text(left.getAdapter().getView(1, null, left), R.id.left_title_name));
        }
    }

    @Test
    public void bothTabsChartWithoutExternalStorage() {
        // With storage unmounted, both tabs must still fill the unified totals and the subject bar
        // chart.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        View unified = root(start(EADetailActivity.class, "from", "1"));
        TestSupport.waitFor(() -> text(unified, R.id.ea_unified_zf).length() > 0);
        Chart<?> bar = start(EADetailActivity.class, "from", "2", "kmid", "11").findViewById(R.id.bar_chart);
        TestSupport.waitFor(() -> bar.getData() != null);
    }

    @Test
    public void leavingBothTabsBeforeTheirRepliesKeepsTheAppRunning() throws Exception {
        for (String from : new String[]{"1", "2"}) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), EADetailActivity.class).putExtra("from", from);
            // Each screen is destroyed right after setup, before its replies can arrive.
            Robolectric.buildActivity(EADetailActivity.class, i).setup().pause().stop().destroy();
        }
        // The sleep gives background replies time to finish; idling then delivers their
        // main-thread callbacks to the destroyed screens, and the test passes if nothing throws.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scoreBandPieLabelsEachShareWithItsOwnBand() {
        Activity a = start(EASimpleCoursePercentActivity.class, "ksid", "9512", "kmmc", "数学");
        assertEquals("数学成绩分数段占比", text(root(a), R.id.toolbar_title));
        PieChart pie = a.findViewById(R.id.percent_pie_chart);
        TestSupport.waitFor(() -> pie.getData() != null);
        // 90-100 and 60-69 are empty: one before the first slice, one between slices
        assertEquals("[80-89分=50.00, 70-79分=16.67, 0-59分=33.33]", entries(pie, 0).toString());
        assertEquals("分数段占比", pie.getCenterText());
    }

    @Test
    public void subjectTrendPlotsTheRankOfEachExamWithRankOneOnTop() throws Exception {
        Activity a = start(EASubjectTendencyActivity.class, "kmid", "12", "kmmc", "数学");
        assertEquals("数学历次测验趋势分析", text(root(a), R.id.toolbar_title));
        Chart<?> line = a.findViewById(R.id.sa_tendency_line_chart);
        TestSupport.waitFor(() -> line.getData() != null);
        assertEquals("数学成绩", text(root(a), R.id.sa_tendency_xkname));
        assertEquals("[测验1=3.00, 测验2=2.00, 测验3=1.00]", entries(line, 0).toString());
        // invertYAxis is a private field of BarLineChartBase, so it is read by reflection; true
        // puts rank 1 at the top of the axis.
        Field invert = BarLineChartBase.class.getDeclaredField("invertYAxis");
        invert.setAccessible(true);
        assertTrue(invert.getBoolean(line));
    }

    @Test
    public void unifiedTrendDrawsALineOfRanksPerSubjectWithExams() {
        Activity a = start(EAUnifiedTendencyActivity.class);
        ListView list = a.findViewById(R.id.sa_tendency_listview);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // 品德与生活 had no unified exam
        assertEquals(3, list.getAdapter().getCount());
        String[] lines = {"语文[期中考试=3.00, 五月月考=3.00]", "数学[期中考试=2.00, 五月月考=1.00]", "英语[期中考试=3.00, 五月月考=3.00]"};
        for (int n = 0; n < 3; n++) {
            View row = list.getAdapter().getView(n, null, list);
            Chart<?> chart = row.findViewById(R.id.ea_tendency_line_chart);
            assertEquals(lines[n], text(row, R.id.ea_tendency_xkname) + entries(chart, 0));
            // Each row's line takes its color from Colors.colors at the row's index.
            assertEquals(Colors.colors[n], ((DataSet<?>) ((ChartData<?>) chart.getData()).getDataSets().get(0)).getColor(0));
        }
    }

    @Test
    public void everyScreenShowsNoDataWhenTheServerHasNoScores() {
        // With no score rows the screens still get their exam lists, but every result request
        // comes back with no data.
        Backend.table("exam_scores").removeAll();
        View main = root(start(EAMainActivity.class));
        TestSupport.waitFor(() -> shown(main, R.id.ea_main_no_data_layout));
        assertFalse(shown(main, R.id.ea_main_unity_exam_layout));
        // the exams are still listed, but their results answer status 0
        View unified = root(start(EADetailActivity.class, "from", "1"));
        TestSupport.waitFor(() -> shown(unified, R.id.view_no_data));
        // The unified total stays empty instead of showing a stale or zero value.
        assertEquals("", text(unified, R.id.ea_unified_zf));
        View subject = root(start(EADetailActivity.class, "from", "2", "kmid", "12"));
        TestSupport.waitFor(() -> shown(subject, R.id.view_no_data));
        Activity[] screens = {start(EAExamDetailActivity.class, "ksid", "952", "type", "2", "smalltype", "ALL"),
                start(EASimpleCoursePercentActivity.class, "ksid", "9512", "kmmc", "数学"),
                start(EASubjectTendencyActivity.class, "kmid", "12", "kmmc", "数学"), start(EAUnifiedTendencyActivity.class),
                start(EASubjectTendencyActivity.class)};
        for (Activity s : screens) TestSupport.waitFor(() -> shown(root(s), R.id.view_no_data));
    }
}

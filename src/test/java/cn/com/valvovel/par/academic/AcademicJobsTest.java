/*
 * Runs homework tracking and classroom observation through the app's own screens against the seed
 * data of the test backend. Each test logs the seed parent in with a current child, through login
 * or homeWithChild, builds a first screen and then follows the intents the app starts. open takes
 * the next started intent, checks its class and builds the activity from it, so every screen gets
 * the extras the app gave it. Data arrives in HTTP replies posted to the main looper, so lists are
 * read through their adapters only after list, page or waitFor has seen the expected rows. Effects
 * that reach the backend, such as signatures, are checked in its tables.
 */
package cn.com.valvovel.par.academic;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import backend.Backend;
import cn.com.valvovel.par.R;
import cn.com.valvovel.par.TestSupport;
import cn.com.valvovel.par.academic.activity.AcademicTrack2Activity;
import cn.com.valvovel.par.academic.activity.AcademicTrackActivity;
import cn.com.valvovel.par.academic.activity.CourseDetailActivity;
import cn.com.valvovel.par.academic.activity.CourseInfoActivity;
import cn.com.valvovel.par.academic.activity.FujianActivity;
import cn.com.valvovel.par.academic.activity.HomeworkDetailActivity;
import cn.com.valvovel.par.academic.activity.HomeworkInfoActivity;
import cn.com.valvovel.par.academic.activity.HomeworkInfoWithMaterialActivity;
import cn.com.valvovel.par.academic.activity.ParZhuguantiDetailActivity;
import cn.com.valvovel.par.academic.activity.RemarkActivity;
import cn.com.valvovel.par.academic.activity.WendtDetailActivity;
import cn.com.valvovel.par.academic.adapter.HomeworkFragmentAdapter;
import cn.com.valvovel.par.academic.fragment.AcademicClassFragment;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.NewParentHomeActivity;
import cn.com.valvovel.par.utils.image.ImagePreviewActivity;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Homework tracking and classroom observation, each job through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AcademicJobsTest {
    @Before
    public void setUp() {
        TestSupport.backend();
        App.isLogin = false;
    }

    // ---- helpers ----

    /** wangfang logged in with xiaoming current, as the home tab stores him. */
    static void login(String classes) throws Exception {
        // The child keys carry the logged-in uid 1001. child_uid1001 names child 2001, and
        // child_class_id1001 holds the class list the screens load homework for.
        TestSupport.loginAs("wangfang");
        Arad.preferences.putString("child_uid1001", "2001");
        Arad.preferences.putString("child_class_id1001", classes);
        Arad.preferences.flush();
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        // setup takes the activity from create to resumed and visible, so its views exist by the
        // time this returns.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Builds the screen the app asked for last, which must be c. */
    static <T extends Activity> T open(Class<T> c) {
        // Consumes the next started intent. When there is none, the assertion reports null instead
        // of failing with a NullPointerException.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(c.getName(), i == null ? null : i.getComponent().getClassName());
        return start(c, i);
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(View v) {
        // idle runs only the main looper tasks that are already due, so it does not wait for
        // replies still on their way; tests use TestSupport.waitFor for those.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View v, int id) {
        // Non-breaking spaces become plain spaces, so expected strings can be written with
        // ordinary spaces.
        return ((TextView) v.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static int image(Activity a, int id) {
        return image(a.getWindow().getDecorView(), id);
    }

    static int image(View v, int id) {
        // Returns the resource id the ImageView's drawable was created from, read through
        // Robolectric's drawable shadow, so tests can compare it with R.drawable values.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The rows of a list, without its header and footer. */
    static ListAdapter rows(ListView lv) {
        ListAdapter a = lv.getAdapter();
        // A list with header or footer views wraps its adapter in HeaderViewListAdapter.
        // Unwrapping it makes position 0 the first data row.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static View row(ListView lv, int i) {
        // Builds a new row view with no view to reuse, so the result shows the adapter's data at
        // the moment of the call rather than a view that is on screen.
        return rows(lv).getView(i, null, lv);
    }

    /** The list of a homework or course screen once it shows n rows. */
    static ListView list(Activity a, int n) {
        // The wait ends only when the adapter exists and holds exactly n rows. A list still
        // loading, or one with another count, keeps it waiting until the 30-second limit fails the
        // test.
        TestSupport.waitFor(() -> {
            ListView lv = a.findViewById(R.id.pre_acadmicelist);
            return lv != null && lv.getAdapter() != null && rows(lv).getCount() == n;
        });
        return a.findViewById(R.id.pre_acadmicelist);
    }

    static NewParentHomeActivity homeWithChild() throws Exception {
        TestSupport.loginAs("wangfang");
        // Home loads the children after login and stores the class list under the uid's key.
        // Waiting for that key makes the home tab's links usable.
        NewParentHomeActivity home = Robolectric.buildActivity(NewParentHomeActivity.class).setup().get();
        TestSupport.waitFor(() -> !Arad.preferences.getString("child_class_id1001").isEmpty());
        return home;
    }

    static AcademicTrackActivity homeworks() throws Exception {
        // Class 401 is the one whose seed homework fills the list with three rows.
        login("401");
        return start(AcademicTrackActivity.class, new Intent());
    }

    /** Taps homework row i of the list and builds the screen it starts for a result. */
    static <T extends Activity> T tapHomework(AcademicTrackActivity track, int i, Class<T> c) {
        // Homework rows start their screen for a result with request code 200. peek leaves that
        // record in place, so a test can take it later with getNextStartedActivityForResult.
        click(row(list(track, 3), i));
        IntentForResult r = shadowOf(track).peekNextStartedActivityForResult();
        assertEquals(200, r.requestCode);
        return open(c);
    }

    /** The three pages of homework 501 (学习资料, 基础习题, 拓展习题) as its screen shows them. */
    static HomeworkInfoWithMaterialActivity materials() throws Exception {
        HomeworkInfoWithMaterialActivity a = tapHomework(homeworks(), 1, HomeworkInfoWithMaterialActivity.class);
        // The pager gets its adapter only once the homework's reply has arrived.
        TestSupport.waitFor(() -> ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).getAdapter() != null);
        return a;
    }

    static ListView page(HomeworkInfoWithMaterialActivity a, int tab, int i) {
        // Tapping a tab's radio button must move the pager to page i. The wait ends only when
        // getItem(i) returns a fragment whose view exists, so the list is read from the page the
        // pager actually shows.
        click(a.findViewById(tab));
        android.support.v4.view.ViewPager vp = a.findViewById(R.id.viewpager);
        assertEquals(i, vp.getCurrentItem());
        TestSupport.waitFor(() -> ((HomeworkFragmentAdapter) vp.getAdapter()).getItem(i).getView() != null);
        return ((HomeworkFragmentAdapter) vp.getAdapter()).getItem(i).getView().findViewById(R.id.listview);
    }

    /** Course 801's info screen, opened from the first row of the course list. */
    static CourseInfoActivity courseInfo() throws Exception {
        login("401");
        AcademicTrack2Activity track = start(AcademicTrack2Activity.class, new Intent());
        // Row 0 of class 401's course list is course 801.
        click(row(list(track, 2), 0));
        CourseInfoActivity info = open(CourseInfoActivity.class);
        // The expandable list gets its adapter only after the course reply arrives.
        TestSupport.waitFor(() -> ((ExpandableListView) info.findViewById(R.id.ac_course_info_list)).getExpandableListAdapter() != null);
        return info;
    }

    static View group(CourseInfoActivity a, int g, int child) {
        ExpandableListView elv = a.findViewById(R.id.ac_course_info_list);
        ExpandableListAdapter ad = elv.getExpandableListAdapter();
        // A negative child index asks for group g's own view, and any other value for that child
        // of group g. Both are built with no view to reuse.
        return child < 0 ? ad.getGroupView(g, true, null, elv) : ad.getChildView(g, child, false, null, elv);
    }

    static String temp() throws Exception {
        // The document screens write the downloaded file to this fixed path on external storage.
        // Reading it as UTF-8 shows which seed file was fetched last.
        File f = new File(Environment.getExternalStorageDirectory(), "12xue/resources/parPDF/temp.pdf");
        return new String(Files.readAllBytes(f.toPath()), UTF_8);
    }

    static void pdfShown(Activity a) {
        // The PDF view turns visible only once the download has finished.
        TestSupport.waitFor(() -> a.findViewById(R.id.pdfview).getVisibility() == View.VISIBLE);
    }

    static String video(Activity a) {
        SuperVideoPlayer p = a.findViewById(R.id.video_player);
        // The player's first child is the VideoView that holds the video URI.
        return shadowOf((VideoView) p.getChildAt(0)).getVideoURIString();
    }

    static JsonNode signature(String hwid) {
        // Scans the backend's signatures table and returns the first row for hwid, or null while
        // that homework is unsigned.
        for (JsonNode s : Backend.table("signatures")) if (s.path("hwid").asText().equals(hwid)) return s;
        return null;
    }

    // ---- one test per job ----

    @Test
    public void homeworkListFromTheHomeTabFiltersBySubject() throws Exception {
        // This home tab link opens the homework list.
        click(homeWithChild().findViewById(R.id.txt_kyzz));
        AcademicTrackActivity track = open(AcademicTrackActivity.class);
        ListView lv = list(track, 3);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) titles.add(text(row(lv, i), R.id.ac_hw_zymc));
        assertEquals(List.of("口算练习", "朗读第三课", "观察家里的植物"), titles);
        // Row 1 is finished: one pupil done, one objective answer right and none wrong (100%), and
        // one of one question answered.
        View done = row(lv, 1);
        assertEquals("已完成", text(done, R.id.ac_hw_is_finish));
        assertEquals("1人完成", text(done, R.id.ac_hw_wcrs));
        assertEquals("客观题：对1题    错0题    正确率100%", text(done, R.id.ac_hw_kgt_tj));
        assertEquals("问答题：已答1题    未答0题    共1题", text(done, R.id.ac_hw_wdt_tj));

        // The spinner opens a popup with five subject rows. Tapping row 4 shortens the subject
        // name in the title, closes the popup and reloads the list with the one homework of that
        // subject.
        click(track.findViewById(R.id.spinner));
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView subjects = pop.getContentView().findViewById(R.id.par_academic_pop_classlist);
        assertEquals(5, subjects.getAdapter().getCount());
        subjects.performItemClick(subjects.getAdapter().getView(4, null, subjects), 4, 4);
        assertEquals("品德与...", text(track, R.id.pop_title));
        assertFalse(pop.isShowing());
        View only = row(list(track, 1), 0);
        assertEquals("观察家里的植物", text(only, R.id.ac_hw_zymc));
        assertEquals("未开始", text(only, R.id.ac_hw_is_finish));
        // A homework with no answers yet shows a single no-answer line in place of the counts.
        assertEquals("答题情况：尚未答题", text(only, R.id.ac_hw_kgt_tj));
    }

    @Test
    public void signingFromTheListShowsTheRowSigned() throws Exception {
        AcademicTrackActivity track = homeworks();
        ListView lv = list(track, 3);
        // Row 2 is signed in the seed data, so its sign view is not clickable.
        View signed = row(lv, 2);
        assertEquals("已签", text(signed, R.id.ac_hw_sign));
        assertFalse(signed.findViewById(R.id.ac_hw_sign).isClickable());
        View r = row(lv, 1);
        assertEquals("签字", text(r, R.id.ac_hw_sign));
        // The first wait ends when the backend has stored the signature. The second ends when the
        // very view r that was tapped changes, which shows the reply updates the row on screen;
        // the freshly built row 1 shows that the adapter's data changed as well.
        click(r.findViewById(R.id.ac_hw_sign));
        TestSupport.waitFor(() -> signature("501") != null);
        TestSupport.waitFor(() -> "已签".equals(text(r, R.id.ac_hw_sign)));
        // The toast shown on tapping sign explains what signing means.
        assertEquals("点击签字，表示您已确认学生完成本次作业", ShadowToast.getTextOfLatestToast());
        assertEquals("2001", signature("501").path("uid").asText());
        assertEquals("已签", text(row(lv, 1), R.id.ac_hw_sign));
    }

    @Test
    public void twoSignTapsBeforeTheirRepliesSignBothRows() throws Exception {
        ListView lv = list(homeworks(), 3);
        View first = row(lv, 0), second = row(lv, 1);
        // Both taps happen before the looper runs, so both requests are in flight at once. Each
        // reply must mark its own row and not only the row tapped last.
        first.findViewById(R.id.ac_hw_sign).performClick();
        second.findViewById(R.id.ac_hw_sign).performClick();
        TestSupport.waitFor(() -> "已签".equals(text(first, R.id.ac_hw_sign)) && "已签".equals(text(second, R.id.ac_hw_sign)));
        assertEquals("已签", text(row(lv, 0), R.id.ac_hw_sign));
        assertEquals("已签", text(row(lv, 1), R.id.ac_hw_sign));
    }

    @Test
    public void remarkShowsTheGradeAndTheComment() throws Exception {
        ListView lv = list(homeworks(), 3);
        // Row 0 has no grade yet. Row 1's grade link opens the remark screen.
        assertEquals("暂无评价", text(row(lv, 0), R.id.ac_hw_look_pj));
        click(row(lv, 1).findViewById(R.id.ac_hw_look_pj));
        RemarkActivity remark = open(RemarkActivity.class);
        assertEquals("作业评价", text(remark, R.id.toolbar_title));
        assertEquals("朗读流利，注意生字读音。", text(remark, R.id.ac_py));
        // The grade shows as the mark image on the matching grade view, while the other grade
        // views stay empty.
        assertEquals(R.drawable.homework_mark, image(remark, R.id.iv_liang));
        assertEquals(null, ((ImageView) remark.findViewById(R.id.iv_you)).getDrawable());
    }

    @Test
    public void courseListFromTheHomeTabOpensTheCourse() throws Exception {
        // This home tab link opens the course list.
        click(homeWithChild().findViewById(R.id.txt_cyfx));
        AcademicTrack2Activity track = open(AcademicTrack2Activity.class);
        assertEquals("课堂观察", text(track, R.id.toolbar_title));
        ListView lv = list(track, 2);
        View r = row(lv, 0);
        assertEquals("分数的初步认识", text(r, R.id.ac_course_kcmc));
        assertEquals("（第一课时）", text(r, R.id.ac_course_ksmc));
        assertEquals("客观题：对1题    错1题    正确率50%", text(r, R.id.ac_course_kgt_tj));
        assertEquals("问答题：已答1题    未答1题    共2题", text(r, R.id.ac_course_wdt_tj));
        // A course without exercises shows a fixed line in place of the counts.
        assertEquals("答题情况：本课程没有习题", text(row(lv, 1), R.id.ac_course_kgt_tj));
        click(r);
        Intent i = next();
        assertEquals(CourseInfoActivity.class.getName(), i.getComponent().getClassName());
        // The extras carry the course id and name. Tapping the row also sets App.bjid to class
        // 401.
        assertEquals("801", i.getStringExtra("kcid"));
        assertEquals("分数的初步认识", i.getStringExtra("kcmc"));
        assertEquals("401", App.bjid);
    }

    @Test
    public void aCourseListMadeByNewInstanceLoads() throws Exception {
        login("401");
        AcademicTrack2Activity track = start(AcademicTrack2Activity.class, new Intent());
        // Replaces the screen's fragment with one made by newInstance("-1"), and commitNow runs
        // the replacement at once; the list must still load both courses.
        track.getSupportFragmentManager().beginTransaction()
                .replace(R.id.parent_acadmic_content, AcademicClassFragment.newInstance("-1")).commitNow();
        assertEquals("分数的初步认识", text(row(list(track, 2), 0), R.id.ac_course_kcmc));
    }

    @Test
    public void courseInfoListsMaterialsExercisesAndGroups() throws Exception {
        CourseInfoActivity info = courseInfo();
        assertEquals("分数的初步认识", text(info, R.id.toolbar_title));
        ExpandableListView elv = info.findViewById(R.id.ac_course_info_list);
        // Five groups are shown, and group 4, the one whose children are checked, starts expanded.
        assertEquals(5, elv.getExpandableListAdapter().getGroupCount());
        assertTrue(elv.isGroupExpanded(4));
        assertEquals("分数图示", text(group(info, 0, -1), R.id.ac_homework_info_zymc));
        assertEquals(R.drawable.icon_sucai, image(group(info, 0, -1), R.id.ac_homework_info_dtjg));
        assertEquals(R.drawable.state_no, image(group(info, 2, -1), R.id.ac_homework_info_dtjg));
        assertEquals("已答", text(group(info, 3, -1), R.id.ac_homework_info_xtz_zql));
        assertEquals("正确率100%", text(group(info, 4, -1), R.id.ac_homework_info_xtz_zql));
        assertEquals(R.drawable.exercise_right, image(group(info, 4, 0), R.id.ac_homework_info_dtjg));
        assertEquals("2.举一个生活中用到分数的例子。", text(group(info, 4, 1), R.id.ac_homework_info_zymc));
        assertEquals("未答", text(group(info, 4, 1), R.id.ac_homework_info_xtz_zql));
        // Passing the view of child 0 in group 4 as the view to reuse checks that an unanswered
        // exercise hides the result icon instead of keeping the icon from the earlier row.
        View reused = elv.getExpandableListAdapter().getChildView(4, 1, false, group(info, 4, 0), elv);
        assertEquals(View.GONE, reused.findViewById(R.id.ac_homework_info_dtjg).getVisibility());

        // Each tap starts a screen whose extras describe the item. A material gets tag 2 and id
        // 603, a question gets id 706 with zyid 801, and a child exercise gets tag 3, id 707 and
        // tx "pdt".
        click(group(info, 0, -1));
        Intent m = next();
        assertEquals(CourseDetailActivity.class.getName(), m.getComponent().getClassName());
        assertEquals("2", m.getStringExtra("tag"));
        assertEquals("603", m.getStringExtra("id"));
        click(group(info, 3, -1));
        Intent w = next();
        assertEquals(WendtDetailActivity.class.getName(), w.getComponent().getClassName());
        assertEquals("706", w.getStringExtra("id"));
        assertEquals("801", w.getStringExtra("zyid"));
        click(group(info, 4, 0));
        Intent x = next();
        assertEquals("3", x.getStringExtra("tag"));
        assertEquals("707", x.getStringExtra("id"));
        assertEquals("pdt", x.getStringExtra("tx"));
    }

    @Test
    public void courseInfoOpensAfterARestartDroppedThePreferences() throws Exception {
        login("401");
        // Acts out a restart: bjid is set by hand and the preferences object is dropped to null.
        // The course screen must still load all five groups from its extras alone.
        App.bjid = "401";
        Arad.preferences = null;
        CourseInfoActivity info = start(CourseInfoActivity.class, new Intent().putExtra("kcid", "801").putExtra("kcmc", "分数的初步认识"));
        TestSupport.waitFor(() -> ((ExpandableListView) info.findViewById(R.id.ac_course_info_list)).getExpandableListAdapter() != null);
        assertEquals(5, ((ExpandableListView) info.findViewById(R.id.ac_course_info_list)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void courseMaterialShowsAnImageADocumentAndAVideo() throws Exception {
        CourseInfoActivity info = courseInfo();
        click(group(info, 0, -1));
        CourseDetailActivity image = open(CourseDetailActivity.class);
        assertEquals("分数图示", text(image, R.id.toolbar_title));
        TestSupport.waitFor(() -> shadowOf((WebView) image.findViewById(R.id.ac_homework_detail_material)).getLastLoadedUrl() != null);
        // An image material loads its file URL straight into the web view.
        assertEquals("http://res.example/File/get/name/603.png",
                shadowOf((WebView) image.findViewById(R.id.ac_homework_detail_material)).getLastLoadedUrl());

        click(group(info, 1, -1));
        CourseDetailActivity doc = open(CourseDetailActivity.class);
        // A document material is downloaded and shown in the PDF view; the temp file holds the
        // seed course file.
        pdfShown(doc);
        assertEquals("%PDF-1.4 分数课件", temp());

        // The video is started directly with tag 2 and id 605, without going through the list, and
        // the player gets that file's mp4 URL.
        Intent i = new Intent().putExtra("tag", "2").putExtra("id", "605").putExtra("zymc", "Hello song");
        CourseDetailActivity video = start(CourseDetailActivity.class, i);
        TestSupport.waitFor(() -> video.findViewById(R.id.video_layout).getVisibility() == View.VISIBLE);
        assertEquals("http://res.example/File/get/name/605.mp4", video(video));
    }

    @Test
    public void backInLandscapeTurnsTheDetailScreensToPortrait() throws Exception {
        login("401");
        // "+land" switches the configuration to landscape before the screens are built. BACK there
        // must turn each screen to portrait and keep it open rather than finish it.
        RuntimeEnvironment.setQualifiers("+land");
        Activity[] screens = {
                start(CourseDetailActivity.class, new Intent().putExtra("tag", "2").putExtra("id", "605").putExtra("zymc", "Hello song")),
                start(HomeworkDetailActivity.class, new Intent().putExtra("tag", "2").putExtra("id", "601").putExtra("zyid", "501"))};
        for (Activity a : screens) {
            a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertFalse(a.isFinishing());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        }
    }

    @Test
    public void courseExerciseShowsTheOptionsAndTheResult() throws Exception {
        CourseInfoActivity info = courseInfo();
        click(group(info, 2, -1));
        CourseDetailActivity d = open(CourseDetailActivity.class);
        assertEquals("单选题", text(d, R.id.toolbar_title));
        ListView options = d.findViewById(R.id.ac_homework_detail_xx);
        TestSupport.waitFor(() -> options.getAdapter() != null);
        assertEquals("把一个蛋糕平均分成4份，每份是它的几分之几？", text(d, R.id.ac_homework_detail_tg));
        // The seed answer A against the correct answer C shows the wrong mark. In the options, A
        // is marked as chosen and C is not.
        assertEquals("正确答案：C", text(d, R.id.ac_homework_detail_dtjg));
        assertEquals("已选答案：A", text(d, R.id.ac_homework_detail_sxda));
        assertEquals(R.drawable.exercise_wrong, image(d, R.id.answer_res));
        assertEquals("平均分成4份，每份是1/4。", text(d, R.id.ac_homework_detail_dajx));
        View a = row(options, 0), c = row(options, 2);
        assertEquals("A. 1/2", text(a, R.id.exercise_option_content));
        assertEquals(R.drawable.single_checked, image(a, R.id.exercise_option_tx_tag));
        assertEquals(R.drawable.single_no_checked, image(c, R.id.exercise_option_tx_tag));
        // Tapping an option's picture opens the preview with that picture's URL.
        click(c.findViewById(R.id.exercise_option_image));
        assertEquals("http://res.example/File/get/name/603.png", open(ImagePreviewActivity.class).getIntent().getStringExtra("imageUrl"));

        click(group(info, 4, 0));
        CourseDetailActivity pdt = open(CourseDetailActivity.class);
        TestSupport.waitFor(() -> ((ListView) pdt.findViewById(R.id.ac_homework_detail_xx)).getAdapter() != null);
        assertEquals("判断题", text(pdt, R.id.toolbar_title));
        // The true-or-false exercise shows its correct and chosen answers as words, not letters.
        assertEquals("正确答案：对", text(pdt, R.id.ac_homework_detail_dtjg));
        assertEquals("已选答案：对", text(pdt, R.id.ac_homework_detail_sxda));
    }

    @Test
    public void homeworkInfoShowsTheHomeworkAndSigns() throws Exception {
        AcademicTrackActivity track = homeworks();
        // Row 0's homework has no materials, so it opens the plain info screen.
        HomeworkInfoActivity info = tapHomework(track, 0, HomeworkInfoActivity.class);
        assertEquals("口算练习", text(info, R.id.toolbar_title));
        assertEquals("科目：数学", text(info, R.id.ac_homework_kmmc));
        assertEquals("作业名称：口算练习", text(info, R.id.ac_homework_zymc));
        assertEquals("完成口算本第5页。", text(info, R.id.ac_homework_content));
        // Only the end of this line is compared, because its start holds a time.
        assertTrue(text(info, R.id.time_and_publisher).endsWith("   李老师"));
        assertEquals("签字", text(info, R.id.btn_ac_homework_sign));
        // The attachments button gets its icon only after the homework reply has arrived.
        TestSupport.waitFor(() -> ((ImageView) info.findViewById(R.id.toolbar_rightbtn)).getDrawable() != null);
        assertEquals(R.drawable.toolbar_watch_fj, image(info, R.id.toolbar_rightbtn));
        click(info.findViewById(R.id.toolbar_rightbtn));
        Intent fj = next();
        assertEquals(FujianActivity.class.getName(), fj.getComponent().getClassName());
        // Attachments travel as a serializable list of maps, and the first entry's name is
        // checked.
        assertEquals("家长须知.doc", ((List<Map<String, String>>) fj.getSerializableExtra("fjInfo")).get(0).get("name"));

        // getNext takes the record that tapHomework only peeked at. Handing back RESULT_CANCELED
        // with no data must leave row 0 unsigned.
        IntentForResult opened = shadowOf(track).getNextStartedActivityForResult();
        shadowOf(track).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertEquals("签字", text(row(list(track, 3), 0), R.id.ac_hw_sign));

        // Signing here disables the button, stores the signature and sets result code 20. Handing
        // that code and the result intent back to the list marks row 0 as signed.
        click(info.findViewById(R.id.btn_ac_homework_sign));
        TestSupport.waitFor(() -> "已签".equals(text(info, R.id.btn_ac_homework_sign)));
        assertFalse(info.findViewById(R.id.btn_ac_homework_sign).isClickable());
        assertEquals("2001", signature("502").path("uid").asText());
        assertEquals(20, shadowOf(info).getResultCode());
        shadowOf(track).receiveResult(opened.intent, 20, shadowOf(info).getResultIntent());
        assertEquals("已签", text(row(list(track, 3), 0), R.id.ac_hw_sign));
    }

    @Test
    public void homeworkWithMaterialHasThreeTabsAndSigns() throws Exception {
        HomeworkInfoWithMaterialActivity a = materials();
        assertEquals("朗读第三课", text(a, R.id.toolbar_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.toolbar_rightbtn).getVisibility());
        // The three tab buttons select pager pages 0, 1 and 2, and each page's own list is read.
        ListView sc = page(a, R.id.rb_xxzl, 0), jc = page(a, R.id.rb_jcxt, 1), kz = page(a, R.id.rb_kzxt, 2);
        assertEquals(3, sc.getAdapter().getCount());
        assertEquals("生字表", text(row(sc, 2), R.id.ac_homework_info_zymc));
        assertEquals(R.drawable.state_yes, image(row(jc, 0), R.id.ac_homework_info_dtjg));
        assertEquals("已答", text(row(jc, 1), R.id.ac_homework_info_xtz_zql));
        assertEquals("未答", text(row(kz, 0), R.id.ac_homework_info_xtz_zql));

        assertEquals("签字", text(a, R.id.btn_ac_homework_sign));
        click(a.findViewById(R.id.btn_ac_homework_sign));
        TestSupport.waitFor(() -> "已签".equals(text(a, R.id.btn_ac_homework_sign)));
        assertEquals("2001", signature("501").path("uid").asText());
        assertEquals(20, shadowOf(a).getResultCode());
        // The result intent carries position 1, the row of this homework in the list that opened
        // it.
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void homeworkRequirementOpensAsText() throws Exception {
        ListView sc = page(materials(), R.id.rb_xxzl, 0);
        // Row 0 of the material page is the requirement, which opens as text in a text view rather
        // than in a viewer.
        assertEquals("作业要求", text(row(sc, 0), R.id.ac_homework_info_zymc));
        click(row(sc, 0));
        HomeworkDetailActivity d = open(HomeworkDetailActivity.class);
        assertEquals("作业要求", text(d, R.id.toolbar_title));
        assertEquals("请家长听孩子朗读并签字。", text(d, R.id.ac_homework_detail_zysm));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ac_homework_detail_zysm).getVisibility());
    }

    @Test
    public void homeworkMaterialAndAttachmentsOpenInTheirViewers() throws Exception {
        HomeworkInfoWithMaterialActivity a = materials();
        ListView sc = page(a, R.id.rb_xxzl, 0);
        // Row 2 is a document shown in the PDF view, and row 1 is a video played from its mp4 URL.
        click(row(sc, 2));
        pdfShown(open(HomeworkDetailActivity.class));
        assertEquals("%PDF-1.4 生字表", temp());
        click(row(sc, 1));
        HomeworkDetailActivity v = open(HomeworkDetailActivity.class);
        TestSupport.waitFor(() -> v.findViewById(R.id.video_layout).getVisibility() == View.VISIBLE);
        assertEquals("http://res.example/File/get/name/601.mp4", video(v));

        click(a.findViewById(R.id.toolbar_rightbtn));
        FujianActivity fj = open(FujianActivity.class);
        ListView files = fj.findViewById(R.id.fujian_list);
        assertEquals(2, files.getAdapter().getCount());
        // Attachment 0 is downloaded and shown in the PDF view under its file name. Attachment 1
        // is an image whose URL is loaded into the web view.
        files.performItemClick(row(files, 0), 0, 0);
        HomeworkDetailActivity doc = open(HomeworkDetailActivity.class);
        assertEquals("家长须知.doc", text(doc, R.id.toolbar_title));
        pdfShown(doc);
        assertEquals("%PDF-1.4 家长须知", temp());
        files.performItemClick(row(files, 1), 1, 1);
        HomeworkDetailActivity img = open(HomeworkDetailActivity.class);
        WebView web = img.findViewById(R.id.ac_homework_detail_material);
        assertEquals("http://res.example/File/get/name/612.jpg", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void homeworkExerciseShowsTheResult() throws Exception {
        click(row(page(materials(), R.id.rb_jcxt, 1), 0));
        HomeworkDetailActivity d = open(HomeworkDetailActivity.class);
        TestSupport.waitFor(() -> ((ListView) d.findViewById(R.id.ac_homework_detail_xx)).getAdapter() != null);
        assertEquals("单选题", text(d, R.id.toolbar_title));
        assertEquals("“朗”字的部首是什么？", text(d, R.id.ac_homework_detail_tg));
        assertEquals("正确答案：A", text(d, R.id.ac_homework_detail_dtjg));
        assertEquals("已选答案：A", text(d, R.id.ac_homework_detail_sxda));
        assertEquals(R.drawable.exercise_right, image(d, R.id.answer_res));
        // This single-choice exercise has two option rows.
        assertEquals(2, ((ListView) d.findViewById(R.id.ac_homework_detail_xx)).getAdapter().getCount());
    }

    @Test
    public void questionAnswerShowsThePupilsPicturesAndOpensOne() throws Exception {
        click(row(page(materials(), R.id.rb_jcxt, 1), 1));
        WendtDetailActivity w = open(WendtDetailActivity.class);
        ListView pics = w.findViewById(R.id.ac_wendt_detail_xsda);
        TestSupport.waitFor(() -> pics.getAdapter() != null);
        assertEquals("问答题", text(w, R.id.toolbar_title));
        assertEquals("你最喜欢课文中的哪一句？为什么？", text(w, R.id.ac_wendt_detail_tg));
        assertEquals("言之有理即可。", text(w, R.id.ac_wendt_detail_zqda));
        // The text answer is hidden because the pupil answered with one picture. Tapping that
        // picture opens the preview with its URL.
        assertEquals(View.GONE, w.findViewById(R.id.ac_wendt_detail_xsda_text).getVisibility());
        assertEquals(1, pics.getAdapter().getCount());
        pics.performItemClick(row(pics, 0), 0, 0);
        assertEquals("http://res.example/File/get/name/612.jpg", open(ImagePreviewActivity.class).getIntent().getStringExtra("imageUrl"));
    }

    @Test
    public void subjectiveDetailStartsFromItsExtrasAndShowsTheStemAndThePupilsAnswer() throws Exception {
        login("401");
        // The screen is started directly with every extra it reads: exercise, class, pupil, course
        // and question type.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ParZhuguantiDetailActivity.class)
                .putExtra("eid", "706").putExtra("xsbjid", "401").putExtra("uid", "2001").putExtra("kcid", "801").putExtra("xtlx", "1");
        ActivityController<ParZhuguantiDetailActivity> c = Robolectric.buildActivity(ParZhuguantiDetailActivity.class, i).setup();
        ParZhuguantiDetailActivity a = c.get();
        TestSupport.waitFor(() -> a.findViewById(R.id.today_tigan) != null);
        assertEquals("问答题", text(a, R.id.toolbar_title));
        WebView stem = a.findViewById(R.id.today_tigan), answer = a.findViewById(R.id.today_jiexi);
        String s = shadowOf(stem).getLastLoadedUrl(), an = shadowOf(answer).getLastLoadedUrl();
        // Both web views load a page from the same h5 address. The query starts with each view's
        // mode and carries the extras as parameters.
        assertTrue(s, s.startsWith("http://api.service.example/h5/v1.html?tiganShow&") && s.contains("&uid=2001") && s.contains("&xtid=706"));
        assertTrue(an, an.contains("?wendaShow&") && an.contains("&kcid=801") && an.contains("&ytlx=1") && an.contains("&xsbjid=401"));
        // TestSupport.page fetches each loaded page and replays its window.client.inform calls.
        // After both pages are replayed, the loading and empty views must be gone.
        assertTrue(TestSupport.page(stem).contains("什么是分数？"));
        assertTrue(TestSupport.page(answer).contains("<img src=\"http://res.example/File/get/name/603.png\">"));
        assertEquals(View.GONE, a.findViewById(R.id.view_loading_new_def).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.view_no_data_refreshable).getVisibility());
        // An imgShow call through the page bridge opens the preview with the URL from its JSON
        // argument.
        TestSupport.inform(stem, "imgShow", "{\"url\":\"http://res.example/File/get/name/603.png\"}", "");
        assertEquals("http://res.example/File/get/name/603.png", open(ImagePreviewActivity.class).getIntent().getStringExtra("imageUrl"));
        // Late bridge calls for load end and empty data arrive after the screen was destroyed, and
        // the test passes only if they throw nothing.
        c.pause().stop().destroy();
        TestSupport.inform(stem, "webViewLoadEnd", "", "");
        TestSupport.inform(answer, "webViewDataNull", "", "");
    }
}

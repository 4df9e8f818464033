package cn.com.valvovel.par.examanalysis;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import cn.com.valvovel.par.examanalysis.fragment.ExaminationAnalysisFragment;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.payservice.activity.PayServiceIntroduceActivity;
import cn.com.valvovel.par.utils.custom.WheelView;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.talroro.arad.Arad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.loginAs("wangfang");
        // the current child as the home tab stores it
        String[][] child = {{"child_uid1001", "2001"}, {"child_class_id1001", "401"}, {"child_name", "王小明"},
                {"child_school_id", "301"}, {"child_school_name", "实验小学"}};
        for (String[] p : child) Arad.preferences.putString(p[0], p[1]);
        Arad.preferences.flush();
    }

    // ---- helpers ----

    static <T extends Activity> T start(Class<T> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int n = 0; n < extras.length; n += 2) i.putExtra(extras[n], extras[n + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next screen the app starts. */
    static Intent awaitNext() {
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** "label=value" per entry of data set n, labels from the chart's x values. */
    static List<String> entries(Chart<?> chart, int n) {
        ChartData<?> data = (ChartData<?>) chart.getData();
        List<String> out = new ArrayList<>();
        for (Entry e : ((DataSet<?>) data.getDataSets().get(n)).getYVals()) {
            out.add(data.getXVals().get(e.getXIndex()) + "=" + e.getVal());
        }
        return out;
    }

    /** Turns the wheel of the open picker to item index and confirms. */
    static void pick(int index) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        WheelView wheel = d.findViewById(R.id.wheel_view_wv);
        shadowOf(Looper.getMainLooper()).idle();
        int item = ((android.view.ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        wheel.scrollTo(0, index * item);
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        click(d.findViewById(R.id.custom_dialog_positive));
    }

    /** A tap (down and up at one spot) on the draggable share button. */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- jobs ----

    @Test
    public void overviewShowsLatestUnifiedExamAndEachSubjectsLevelAfterItsIntro() {
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(RuntimeEnvironment.getApplication(), EAMainActivity.class), 0));
        EAMainActivity a = start(EAMainActivity.class);
        View r = root(a);
        assertTrue(shown(r, R.id.inform_layout));
        click(r.findViewById(R.id.btn_i_known));
        assertFalse(shown(r, R.id.inform_layout));
        TestSupport.waitFor(() -> shown(r, R.id.ea_main_unity_exam_layout));
        assertEquals("优", text(r, R.id.ea_main_unity_exam_text));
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
        assertFalse(shown(root(start(EAMainActivity.class)), R.id.inform_layout));
    }

    @Test
    public void detailOpensOnlyWhenTheExamServiceIsBought() {
        EAMainActivity a = start(EAMainActivity.class);
        GridView subjects = a.findViewById(R.id.ea_main_subject_gridview);
        TestSupport.waitFor(() -> subjects.getAdapter() != null);
        next();
        // the seed's order ran out long ago: the service introduction, not the detail
        click(a.findViewById(R.id.ea_main_unity_detail));
        Intent i = awaitNext();
        assertEquals(PayServiceIntroduceActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("801", i.getStringExtra("zzfwid"));
        assertEquals(2, App.from);
        assertNull(next());
        // paid here by the test alone
        Backend.table("pay_orders").addObject().put("jyddh", "T1").put("uid", "1001").put("hzuid", "2001").put("zzfwid", "801")
                .put("qsrq", LocalDate.now().toString()).put("dqrq", LocalDate.now().plusDays(30).toString()).put("status", 1);
        click(subjects.getAdapter().getView(2, null, subjects));
        i = awaitNext();
        assertEquals(EADetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("from"));
        assertEquals("12", i.getStringExtra("kmid"));
    }
}

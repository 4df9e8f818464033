/*
 * Drives the parent home screen under Robolectric against the in-memory backend seeded by
 * TestSupport.backend, checking which activity each entry starts and what the app writes to
 * preferences. Each test starts from a fresh backend and a logged-out state, then browses as a
 * guest or logs in through TestSupport.loginAs and opens home. homeWithChild returns only once the
 * home tab has stored the current child's class id. Started intents are read back in order from
 * the application shadow, one per call, and WebView pages are driven by calling their JavaScript
 * interfaces by reflection through bridge.
 */
package cn.com.valvovel.par.home;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import cn.com.valvovel.par.R;
import cn.com.valvovel.par.TestSupport;
import cn.com.valvovel.par.academic.activity.AcademicTrack2Activity;
import cn.com.valvovel.par.academic.activity.AcademicTrackActivity;
import cn.com.valvovel.par.find.activity.SixinDetailActivity;
import cn.com.valvovel.par.home.activity.ArticleActivity;
import cn.com.valvovel.par.home.activity.CreditActivity;
import cn.com.valvovel.par.home.activity.Xqfx_H5Activity;
import cn.com.valvovel.par.home.login.activity.LoginActivity;
import cn.com.valvovel.par.payservice.activity.PayToPayWapActivity;
import cn.com.valvovel.par.settings.activity.ChildrenManageActivity;
import cn.com.valvovel.par.settings.activity.settingsActivity;
import cn.com.valvovel.par.utils.custom.listview.view.NewRefreshListView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talroro.arad.Arad;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.ui.fragments.CommunityMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, its modules (articles, credit mall, H5 pages), the community tab and the current child. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Before
    public void setUp() {
        // Reseeds the backend tables so rows that one test edits, such as billboards or points, do
        // not carry into the next.
        TestSupport.backend();
        // isLogin is a static field, so without this reset a login from an earlier test in the
        // same run would still count.
        App.isLogin = false;
    }

    static String pref(String key) {
        return Arad.preferences.getString(key);
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so successive
     * calls walk through started activities in order and return null once none are left.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertNext(Class<?> c) {
        Intent i = next();
        // Compares class names rather than the intents, so a missing start fails as an assertion
        // with a null actual value instead of throwing a NullPointerException.
        assertEquals(c.getName(), i == null ? null : i.getComponent().getClassName());
    }

    /** Clicks, then idles: ButterKnife's click listeners take no second click until the looper has run. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static NewParentHomeActivity home() {
        // setup() runs create, start, postCreate and resume and makes the activity visible, so the
        // home tab's data requests have already been sent when this returns.
        return Robolectric.buildActivity(NewParentHomeActivity.class).setup().get();
    }

    /** Logs in and opens home, whose tab makes the first child the current one. */
    static NewParentHomeActivity homeWithChild(String account, String uid) throws Exception {
        TestSupport.loginAs(account);
        NewParentHomeActivity home = home();
        // The key carries the parent's uid as a suffix, for example "child_class_id1001". The
        // child list arrives asynchronously, so the method polls until the tab has stored a class
        // id.
        TestSupport.waitFor(() -> !pref("child_class_id" + uid).isEmpty());
        return home;
    }

    /** A student account with no class yet, not bound to anyone. */
    static void addStudent() {
        // This row has no class and no parent link. The test at the end of this class links it
        // through a children row to make it a parent's first child.
        Backend.table("users").addObject().put("uid", "2002").put("username", "xiaohong").put("realname", "李小红")
                .put("identitytype", "3");
    }

    static Object bridge(WebView web, String name, String method, String... args) throws Exception {
        // Returns the object that the page registered under that name with addJavascriptInterface.
        Object js = shadowOf(web).getJavascriptInterface(name);
        // Looks for a method with one String parameter per argument. For example, accessNative
        // with two arguments is looked up as accessNative(String, String).
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = js.getClass().getMethod(method, types);
        // The interface object's class need not be public, so the method is made accessible before
        // it is invoked.
        m.setAccessible(true);
        return m.invoke(js, (Object[]) args);
    }

    @Test
    public void homeTabShowsTheBannerAndArticlesAndMakesTheFirstChildCurrent() throws Exception {
        NewParentHomeActivity home = homeWithChild("wangfang", "1001");
        // The parent's current-child uid and class id keys carry the parent's uid as a suffix,
        // while the name and school keys below have no suffix.
        assertEquals("2001", pref("child_uid1001"));
        assertEquals("401", pref("child_class_id1001"));
        assertEquals("王小明", pref("child_name"));
        assertEquals("301", pref("child_school_id"));
        assertEquals("实验小学", pref("child_school_name"));

        ListView list = home.findViewById(R.id.listview);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // The seeded article table yields four rows on the home tab, and the first row shows the
        // first article's title and date.
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("给孩子的一份书单", ((TextView) row.findViewById(R.id.article_title)).getText().toString());
        assertEquals("2016-05-12", ((TextView) row.findViewById(R.id.article_time)).getText().toString());

        ConvenientBanner<?> banner = home.findViewById(R.id.convenient_banner);
        TestSupport.waitFor(() -> banner.getViewPager().getChildCount() > 0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Two billboards are online. Clicking the first opens the H5 pay page with the current
        // child's uid and the parent's uid as extras.
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        click(banner.getViewPager().getChildAt(0));
        Intent pay = next();
        assertEquals("file:///android_asset/widget/html/win-pay.html", pay.getStringExtra("startUrl"));
        assertEquals("2001", pay.getStringExtra("uid"));
        assertEquals("1001", pay.getStringExtra("puid"));
    }

    @Test
    public void bannerIsHiddenWhenTheServerHasNoneToShow() {
        // Takes every billboard offline. Home then stores isShow as "0", and the test waits for
        // that before checking the banner's visibility.
        for (Object b : Backend.table("billboards")) ((ObjectNode) b).put("online", 0);
        NewParentHomeActivity home = home();
        TestSupport.waitFor(() -> pref("isShow").equals("0"));
        assertEquals(View.GONE, home.findViewById(R.id.convenient_banner).getVisibility());
    }

    @Test
    public void moduleEntriesAskForALoginAndThenForABoundChild() throws Exception {
        NewParentHomeActivity guest = home();
        // As a guest, all four module entries lead to the login screen, while "see all" on the
        // articles section opens the list without a login.
        for (int id : new int[]{R.id.txt_kyzz, R.id.txt_xqfx, R.id.txt_cyfx, R.id.txt_xbsc}) {
            click(guest, id);
            assertNext(LoginActivity.class);
        }
        click(guest, R.id.tv_watch_all);
        assertNext(ArticleActivity.class);

        TestSupport.loginAs("lijun");
        NewParentHomeActivity noChild = home();
        // The credit mall entry is left out here. The other three ask an account with no bound
        // child to add one, and confirming opens children management.
        for (int id : new int[]{R.id.txt_kyzz, R.id.txt_xqfx, R.id.txt_cyfx}) {
            click(noChild, id);
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message);
            assertEquals("确定到孩子管理界面添加孩子？", message.getText().toString());
            click(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive));
            assertNext(ChildrenManageActivity.class);
        }

        NewParentHomeActivity home = homeWithChild("wangfang", "1001");
        click(home, R.id.txt_kyzz);
        assertNext(AcademicTrackActivity.class);
        click(home, R.id.txt_cyfx);
        assertNext(AcademicTrack2Activity.class);
        click(home, R.id.txt_xqfx);
        Intent h5 = next();
        assertEquals("file:///android_asset/widget/index.html", h5.getStringExtra("startUrl"));
        assertEquals("2001", h5.getStringExtra("uid"));
        assertEquals("1001", h5.getStringExtra("puid"));
        assertEquals(pref("token"), h5.getStringExtra("token"));
        // Builds the H5 page from the intent the click produced, so it loads the same startUrl and
        // carries the same uid extras.
        Xqfx_H5Activity page = Robolectric.buildActivity(Xqfx_H5Activity.class, h5).setup().get();
        // The page's WebView is the first child of the content view rather than a view with an id
        // of its own.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/widget/index.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(((String) bridge(web, "api", "pageParam")).contains("\"uid\":\"2001\""));
    }

    @Test
    public void allArticlesPageThroughTheWholeList() {
        ArticleActivity a = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        NewRefreshListView list = a.findViewById(R.id.article_listview);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // The header and footer count as list items, so they are subtracted to leave only article
        // rows. The first page has 10 rows and shows the load-more indicator.
        int rows = list.getHeaderViewsCount() + list.getFooterViewsCount();
        assertEquals(10, list.getCount() - rows);
        assertTrue(list.isShowLoadMoving());
        // Reports the first visible item as 0 with every item visible, so the last visible item
        // reaches the end of the list. The idle scroll state that follows asks for the next page.
        list.onScroll(list, 0, list.getCount(), list.getCount());
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page adds 2 rows, for 12 in all. Once that page arrives the indicator hides,
        // which shows the whole list has been read.
        TestSupport.waitFor(() -> list.getCount() - rows == 12);
        assertTrue(!list.isShowLoadMoving());
    }

    @Test
    public void creditMallOpensWithTheAutoLoginUrlOnceItHasArrived() throws Exception {
        TestSupport.loginAs("wangfang");
        String token = pref("token");
        // With an invalid token the credit-mall request fails: a toast appears and no activity
        // starts.
        Arad.preferences.putString("token", "expired");
        Arad.preferences.flush();
        NewParentHomeActivity home = home();
        click(home, R.id.txt_xbsc);
        assertEquals("加载失败~", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        // Restores the real token so the next request for the auto-login URL succeeds.
        Arad.preferences.putString("token", token);
        Arad.preferences.flush();
        Intent[] to = new Intent[1];
        // Each click sends one request and the URL may not have come back yet, so the click
        // repeats inside the poll. The one-element array carries the intent out of the lambda,
        // since captured locals must be effectively final.
        TestSupport.waitFor(() -> {
            click(home, R.id.txt_xbsc);
            return (to[0] = next()) != null;
        });
        assertEquals(CreditActivity.class.getName(), to[0].getComponent().getClassName());
        // The URL comes from the backend and carries the parent's uid and credit balance as query
        // parameters.
        assertEquals("http://www.duiba.example/autoLogin/autologin?uid=1001&credits=120", to[0].getStringExtra("url"));

        CreditActivity mall = Robolectric.buildActivity(CreditActivity.class, to[0]).setup().get();
        WebView web = mall.findViewById(R.id.credit_webview);
        assertEquals(to[0].getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        assertEquals(0xff0acbc1, ((ColorDrawable) mall.findViewById(R.id.home_toolbar).getBackground()).getColor());
        // The page's copyCode call puts the code on the system clipboard and opens a dialog, and
        // the test waits for that dialog before reading the clip.
        bridge(web, "credits", "copyCode", "X8K2");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ClipboardManager cm = (ClipboardManager) mall.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("X8K2", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void moreTabH5PagesOpenAndClosingOneRefreshesTheBalance() throws Exception {
        NewParentHomeActivity home = homeWithChild("wangfang", "1001");
        // btn_user switches to the More tab, which fetches the gold balance of 120 from the points
        // table.
        click(home, R.id.btn_user);
        TextView gold = home.findViewById(R.id.tv_xb_account);
        TestSupport.waitFor(() -> gold.getText().toString().equals("120"));
        click(home, R.id.ll_xfjl);
        assertEquals("file:///android_asset/widget/html/xiaofei/win-record.html", next().getStringExtra("startUrl"));
        click(home, R.id.ll_czjl);
        assertEquals("file:///android_asset/widget/html/chongzhi/win-chongzhi.html", next().getStringExtra("startUrl"));

        click(home, R.id.tv_pay);
        Intent pay = next();
        assertEquals("file:///android_asset/widget/html/win-pay.html", pay.getStringExtra("startUrl"));
        assertEquals("2001", pay.getStringExtra("uid"));
        Xqfx_H5Activity page = Robolectric.buildActivity(Xqfx_H5Activity.class, pay).setup().get();
        ((ObjectNode) Backend.find("points", "uid", "1001")).put("gold", 150);
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The close message through accessNative finishes the page. Home then refetches the
        // balance and shows the new value.
        bridge(web, "api", "accessNative", "{\"name\":\"close\"}", "");
        assertTrue(page.isFinishing());
        TestSupport.waitFor(() -> gold.getText().toString().equals("150"));
    }

    @Test
    public void settingsResultReachesTheMoreTab() throws Exception {
        TestSupport.loginAs("wangfang");
        NewParentHomeActivity home = home();
        click(home, R.id.btn_user);
        click(home, R.id.ll_setting);
        // Settings is started for a result. The request code 500 and the result code 501 below are
        // the values the home tab is expected to match.
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(settingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(500, settings.requestCode);
        Arad.preferences.putString("username", "wangfang2");
        Arad.preferences.flush();
        // Changes the stored username first and then delivers the result, so the new name on the
        // More tab shows that the result handler re-reads preferences.
        shadowOf(home).receiveResult(settings.intent, 501, null);
        assertEquals("wangfang2", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void communityTabShowsAndAsksTheAppToSignIn() {
        // Clears the community's signed-in user so the community tab shows its login prompt.
        CommConfig.getConfig().loginedUser = null;
        NewParentHomeActivity home = home();
        click(home, R.id.btn_shequ);
        Fragment f = home.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof CommunityMainFragment).findFirst().get();
        ViewGroup root = (ViewGroup) f.getView();
        // The fragment's first child is hidden and its second child is the sign-in text. Clicking
        // that text opens the app's own login screen rather than one inside the community.
        assertEquals(View.GONE, root.getChildAt(0).getVisibility());
        TextView user = (TextView) root.getChildAt(1);
        assertEquals("登录", user.getText().toString());
        click(user);
        assertNext(LoginActivity.class);
    }

    @Test
    public void readersGetTheCurrentChildWhichAnAccountSwitchOrLeavingClears() throws Exception {
        homeWithChild("wangfang", "1001");
        Intent order = new Intent().putExtra("zzfwid", "5").putExtra("zzfwzfid", "6");
        PayToPayWapActivity pay = Robolectric.buildActivity(PayToPayWapActivity.class, order).setup().get();
        String url = shadowOf((WebView) pay.findViewById(R.id.pay_to_pay_webview)).getLastLoadedUrl();
        // The pay page URL carries the current child's uid, name, school id and school name as
        // path segments.
        for (String p : new String[]{"/hzuid/2001", "/hzxm/王小明", "/xxid/301", "/xxmc/实验小学"}) assertTrue(url, url.contains(p));
        Intent talk = new Intent().putExtra("tuid", "3001").putExtra("tname", "张老师");
        Activity sixin = Robolectric.buildActivity(SixinDetailActivity.class, talk).setup().get();
        // The message bottom bar is visible while the current child has a class. It is hidden
        // below once the current child's class id is "-1".
        assertEquals(View.VISIBLE, sixin.findViewById(R.id.par_sixin_detail_bottom).getVisibility());

        // lijun had a current child in an earlier session; logging in over wangfang clears it
        Arad.preferences.putString("child_uid1002", "2001");
        // Flushes so that the login screen, which reads the same preferences, sees the stored
        // value.
        Arad.preferences.flush();
        // Logs in through the real login screen rather than TestSupport.loginAs, so the app's own
        // login path does the clearing of the current child.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("lijun");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
        click(login, R.id.tv_login);
        // The login finishes asynchronously, so the test waits until the new uid is stored before
        // checking the cleared keys.
        TestSupport.waitFor(() -> pref("uid").equals("1002"));
        assertEquals("", pref("child_uid1002"));
        assertEquals("", pref("child_name"));

        // his first child has no class yet: the "-1" marker
        addStudent();
        Backend.table("children").addObject().put("pid", "1002").put("uid", "2002");
        // Opening home again makes the newly linked student this parent's current child.
        home();
        TestSupport.waitFor(() -> pref("child_class_id1002").equals("-1"));
        assertEquals("2002", pref("child_uid1002"));
        sixin = Robolectric.buildActivity(SixinDetailActivity.class, talk).setup().get();
        assertEquals(View.GONE, sixin.findViewById(R.id.par_sixin_detail_bottom).getVisibility());

        // leaving as a guest clears it too
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The toolbar's left button leaves the login screen as a guest, and that also clears the
        // current-child key.
        click(login, R.id.toolbar_leftbtn);
        assertEquals("", pref("child_uid1002"));
    }
}

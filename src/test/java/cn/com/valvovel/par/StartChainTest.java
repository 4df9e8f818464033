/*
 * Drives the app's start screens under Robolectric against the test backend. The tests cover how
 * the splash screen routes on a first run, for a returning user and after logging out, the three
 * outcomes of the login form, and the home shell's tabs, BACK handling and recreation. setUp
 * resets the shared state through TestSupport.backend. Each test then checks the screen the app
 * asked for by reading the application shadow's queue of started activities through next. Reading
 * that queue consumes it, so successive calls give the starts in the order they happened.
 */
package cn.com.valvovel.par;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.valvovel.par.find.fragment.DiscoveryFragment;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.MainFragment;
import cn.com.valvovel.par.home.NewParentHomeActivity;
import cn.com.valvovel.par.home.login.activity.GuideActivity;
import cn.com.valvovel.par.home.login.activity.LoginActivity;
import cn.com.valvovel.par.home.login.activity.NewLoadingActivity;

import cn.com.valvovel.par.settings.fragment.MoreFragment;

import com.talroro.arad.Arad;
import com.umeng.comm.ui.fragments.CommunityMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start chain: splash, guide, login screen and the home shell. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    @Before
    public void setUp() {
        TestSupport.backend();
        // Every test starts logged out, and a test that needs a session sets one up itself.
        App.isLogin = false;
    }

    /** The activity that a started one asked for next, or null. */
    static Intent next() {
        // getNextStartedActivity removes the intent it returns. Two calls therefore give two
        // successive starts, and a call gives null once nothing is pending.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Activity splash() {
        // Five seconds of looper time lets the splash screen's delayed routing run before callers
        // read the queue.
        Activity a = Robolectric.buildActivity(NewLoadingActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return a;
    }

    @Test
    public void firstRunShowsTheGuideWhoseStartButtonOpensHomeAsAGuest() {
        splash();
        // With nothing saved, the splash screen asks for the guide, and the guide is built with
        // that very intent.
        Intent guide = next();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity g = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ((ViewPager) g.findViewById(R.id.viewpager)).setCurrentItem(2);
        TestSupport.waitFor(() -> g.findViewById(R.id.start_button) != null);
        g.findViewById(R.id.start_button).performClick();
        // The start button opens home as a guest: uid stays empty and the guide finishes itself.
        assertEquals(NewParentHomeActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("", Arad.preferences.getString("uid"));
        assertTrue(g.isFinishing());
        // A second run of the splash screen goes to login instead of the guide, so the guide is
        // shown only on the first run.
        splash();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void returningUserLogsInAgainAndARefusedOrLoggedOutOneGoesToLogin() throws Exception {
        // loginAs stores a full session. isLogin and the token are then cleared, so the splash
        // screen has to log in again with the saved account and password.
        TestSupport.loginAs("13800000001");
        App.isLogin = false;
        Arad.preferences.putString("token", "");
        Arad.preferences.flush();
        splash();
        // The splash screen logs in over HTTP, so the test runs the looper until isLogin turns
        // true. It then checks that a fresh token and the account's real name were stored.
        TestSupport.waitFor(() -> App.isLogin);
        assertEquals(NewParentHomeActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(Arad.preferences.getString("token").length() > 0);
        assertEquals("王芳", Arad.preferences.getString("realname"));

        App.isLogin = false;
        // A wrong saved password makes the backend refuse the login. The route to login only
        // follows that reply, which is why the test waits; the one-element array lets the lambda
        // hand back the intent that next consumed.
        Arad.preferences.putString("psw", "wrong1");
        Arad.preferences.flush();
        splash();
        Intent[] to = new Intent[1];
        TestSupport.waitFor(() -> (to[0] = next()) != null);
        assertEquals(LoginActivity.class.getName(), to[0].getComponent().getClassName());
        assertTrue(!App.isLogin);

        Arad.preferences.putString("psw", "123456");
        // isExit "1" marks a user who logged out, so the splash screen routes to login even though
        // the password is right.
        Arad.preferences.putString("isExit", "1");
        Arad.preferences.flush();
        splash();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loginScreenLogsInOrSaysWhatIsWrong() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = login.findViewById(R.id.et_account), pwd = login.findViewById(R.id.et_pwd);
        account.setText("13800000001");
        // An empty password brings up a dialog and starts no screen.
        pwd.setText("");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next());
        TestSupport.waitFor(() -> true); // ButterKnife takes clicks again once the looper ran

        pwd.setText("654321");
        login.findViewById(R.id.tv_login).performClick();
        // The backend refuses a wrong password and the screen reports it in a toast. The wait
        // covers the reply's trip back through the main looper.
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next());

        pwd.setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        Intent[] to = new Intent[1];
        // The right password opens home and stores uid 1001 and isExit "0", the flag the splash
        // screen checks on its next run.
        TestSupport.waitFor(() -> (to[0] = next()) != null);
        assertEquals(NewParentHomeActivity.class.getName(), to[0].getComponent().getClassName());
        assertTrue(App.isLogin);
        assertEquals("1001", Arad.preferences.getString("uid"));
        assertEquals("0", Arad.preferences.getString("isExit"));
    }

    @Test
    public void homeShellSwitchesTabsAndLeavesOnTheSecondBack() {
        NewParentHomeActivity home = Robolectric.buildActivity(NewParentHomeActivity.class).setup().get();
        // The three arrays run in parallel: tab i, its label, and the one fragment class that must
        // be visible after tab i is tapped.
        int[] tabs = {R.id.btn_shequ, R.id.btn_find, R.id.btn_user, R.id.btn_home};
        int[] labels = {R.id.btn_shequ_text, R.id.btn_find_text, R.id.btn_user_text, R.id.txt_home};
        Class<?>[] shown = {CommunityMainFragment.class, DiscoveryFragment.class, MoreFragment.class, MainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            TestSupport.waitFor(() -> true);
            // The label of the tapped tab takes the colour #4bc7c7. Exactly one fragment may be
            // visible, and it must be the matching one; hidden pages that stay attached do not
            // count.
            assertEquals(Color.parseColor("#4bc7c7"), ((TextView) home.findViewById(labels[i])).getCurrentTextColor());
            List<Class<?>> visible = new ArrayList<>();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f.isVisible()) visible.add(f.getClass());
            assertEquals(List.of(shown[i]), visible);
        }
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first BACK only shows the press-again toast and leaves the activity running.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!home.isFinishing());
        // The second BACK calls System.exit(0). A SecurityManager whose checkExit throws turns
        // that call into an exception the test can catch, and its empty checkPermission lets every
        // other check pass. The finally block puts the previous manager back so later tests run
        // without it.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if onKeyDown returned without calling exit.
            throw new AssertionError("the second BACK did not leave");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // Because exit threw, nothing in onKeyDown after the exit call could run. isFinishing
        // being true shows that finish was called before exit.
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeShellRecreatedKeepsOnePageOfEachOpenedTab() {
        // Opens the find tab and recreates the activity, as a configuration change would.
        // Afterwards the fragment manager must hold exactly the home page and the find page, in
        // that order, with no second copy of either from restoring plus creating anew.
        ActivityController<NewParentHomeActivity> c = Robolectric.buildActivity(NewParentHomeActivity.class).setup();
        c.get().findViewById(R.id.btn_find).performClick();
        TestSupport.waitFor(() -> true);
        c.recreate();
        TestSupport.waitFor(() -> true);
        List<Class<?>> pages = new ArrayList<>();
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) pages.add(f.getClass());
        assertEquals(List.of(MainFragment.class, DiscoveryFragment.class), pages);
    }
}

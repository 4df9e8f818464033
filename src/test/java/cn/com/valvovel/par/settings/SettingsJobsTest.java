/*
 * Checks the parent app's More tab and settings screens under Robolectric by driving real
 * activities with clicks and checking what each screen starts, shows, stores in preferences and
 * writes to an in-memory backend. The static helpers form a small vocabulary. open builds and sets
 * up an activity, and click performs a click and then drains the main looper. next and nextFor
 * take the next started intent off the queue and assert which screen it targets, and deliver hands
 * a finished screen's result code back to the screen that started it. Before each test the backend
 * is prepared through TestSupport and the app is marked logged out, so a test that needs a session
 * logs in itself.
 */
package cn.com.valvovel.par.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import cn.com.valvovel.par.ConsultActivity;
import cn.com.valvovel.par.R;
import cn.com.valvovel.par.SelectPayActivity;
import cn.com.valvovel.par.SendNewsActivity;
import cn.com.valvovel.par.TestSupport;
import cn.com.valvovel.par.VipActivity;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.NewParentHomeActivity;
import cn.com.valvovel.par.home.login.activity.LoginActivity;
import cn.com.valvovel.par.home.login.forgetpsw.PswProActivity;
import cn.com.valvovel.par.payservice.activity.PayMainActivity;
import cn.com.valvovel.par.settings.activity.AboutSoftwareActivity;
import cn.com.valvovel.par.settings.activity.AddChildActivity;
import cn.com.valvovel.par.settings.activity.AppSuggestionActivity;
import cn.com.valvovel.par.settings.activity.BindChildActivity;
import cn.com.valvovel.par.settings.activity.ChildrenManageActivity;
import cn.com.valvovel.par.settings.activity.CommonQuestionActivity;
import cn.com.valvovel.par.settings.activity.CommonQuestionDetailActivity;
import cn.com.valvovel.par.settings.activity.EditRealNameActivity;
import cn.com.valvovel.par.settings.activity.EditUserAddressActivity;
import cn.com.valvovel.par.settings.activity.EditUserMobileActivity;
import cn.com.valvovel.par.settings.activity.EditUserNameActivity;
import cn.com.valvovel.par.settings.activity.EditUserSfzhActivity;
import cn.com.valvovel.par.settings.activity.PhoneBookActivity;
import cn.com.valvovel.par.settings.activity.PhonebookDetailActivity;
import cn.com.valvovel.par.settings.activity.UpdatePasswordActivity;
import cn.com.valvovel.par.settings.activity.UserInfoActivity;
import cn.com.valvovel.par.settings.activity.settingsActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.talroro.arad.Arad;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More tab and the settings screens, one test per job, driven through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @Before
    public void setUp() {
        // Runs before every test, so each test begins from the backend data TestSupport sets up
        // rather than from rows an earlier test edited or removed.
        TestSupport.backend();
        // App.isLogin is static, so it is cleared here to start every test as a guest; only a test
        // that calls loginAs runs signed in.
        App.isLogin = false;
    }

    // ---- helpers, shared with SettingsRulesTest ----

    static String pref(String key) {
        // Reads what the screens persisted. The logout test expects cleared keys to read back as
        // an empty string.
        return Arad.preferences.getString(key);
    }

    static JsonNode user(String uid) {
        // Looks up the row in the named table whose field equals the value. Callers read fields
        // with path(...).asText(), which gives an empty string for a missing field instead of
        // throwing.
        return Backend.find("users", "uid", uid);
    }

    /** Clicks, then idles: ButterKnife's click listeners take no second click until the looper has run. */
    static void click(View v) {
        v.performClick();
        // Draining the main looper also runs whatever the click posted, so the next assertion sees
        // its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        // findViewById returns null for an id missing from the layout, which makes click fail with
        // a NullPointerException rather than an assertion.
        click(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        // The cast also accepts EditText and other TextView subclasses, so the same helper reads
        // labels, buttons and input fields.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly without key events. The screen reads the field when its submit button
     * is clicked.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static Intent started() {
        // Each call removes the intent it returns from Robolectric's queue of started activities
        // and returns null when none is left, so a test can assert that nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen the app asked for, which must be c. */
    static Intent next(Class<?> c) {
        Intent i = started();
        // The null check turns 'no screen started' into an assertion failure that shows the
        // expected class, rather than a NullPointerException.
        assertEquals(c.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    /** The next screen a started for a result, which must be c. */
    static IntentForResult nextFor(Activity a, Class<?> c, int requestCode) {
        // Unlike next, this reads the queue kept on the starting activity for
        // startActivityForResult calls. The request code is checked too, for example 500 when the
        // More tab opens settings.
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(c.getName(), r.intent.getComponent().getClassName());
        assertEquals(requestCode, r.requestCode);
        return r;
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // click bindings exist once this returns.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    static void deliver(Activity from, IntentForResult started, Activity to) {
        // The result code is only final once the screen has called finish(), so a screen that has
        // not finished fails here first.
        assertTrue(from.isFinishing());
        // The data intent passed is null, so only the result code reaches the starting screen's
        // onActivityResult.
        shadowOf(to).receiveResult(started.intent, shadowOf(from).getResultCode(), null);
        // Idling runs the work that onActivityResult posted, such as reloads, before the test
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogText() {
        // Assumes the newest dialog is the app's custom dialog with a message view. If no dialog
        // was shown, getLatestDialog returns null and this throws.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message)).getText().toString();
    }

    static void confirm() {
        // Presses the positive button of the newest custom dialog. Flows that ask for confirmation
        // go no further until this is called.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive));
    }

    static void waitToast(String t) {
        // Polls through TestSupport.waitFor until the newest toast has exactly the text t, for
        // toasts that appear only after a backend reply.
        TestSupport.waitFor(() -> t.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Row i of a list as its adapter draws it. */
    static View row(ListView list, int i) {
        // Passing null as convertView makes the adapter build a fresh row. That row is not
        // attached to the list, so it is good for reading text and for clicks handled by the row's
        // own listeners.
        return list.getAdapter().getView(i, null, list);
    }

    static NewParentHomeActivity moreTab() {
        // Opens the home screen with an empty intent, then switches to the More tab by clicking
        // its tab button.
        NewParentHomeActivity home = open(NewParentHomeActivity.class, new Intent());
        click(home, R.id.btn_user);
        return home;
    }

    static settingsActivity settings() throws Exception {
        // Logs in first, because the settings row is only expected to start settings for a
        // signed-in parent.
        TestSupport.loginAs("wangfang");
        NewParentHomeActivity home = moreTab();
        click(home, R.id.ll_setting);
        // Settings is started for a result with request code 500. Opening it with that exact
        // intent lets the test return its result to the More tab.
        return open(settingsActivity.class, nextFor(home, settingsActivity.class, 500).intent);
    }

    /** A student account with no class yet, bound to nobody. */
    static void addStudent() {
        // The student gets the same identitytype that the add-child flow is expected to write
        // (checked at the end of the children test), and no class field.
        Backend.table("users").addObject().put("uid", "2002").put("username", "xiaohong").put("realname", "李小红").put("identitytype", "3");
    }

    static void setChild(String uid, String child) {
        // The key is child_uid followed by the parent's uid. For example, setChild("1001", "2001")
        // writes child_uid1001 = 2001. flush stores the value so the screens read it.
        Arad.preferences.putString("child_uid" + uid, child);
        Arad.preferences.flush();
    }

    // ---- the jobs ----

    @Test
    public void moreTabShowsTheParentAndOpensItsEntriesBehindTheirChecks() throws Exception {
        NewParentHomeActivity guest = moreTab();
        // As a guest, the name row shows the login/register label, and both it and the phone book
        // row open the login screen.
        assertEquals("登录/注册", text(guest, R.id.tv_name));
        click(guest, R.id.tv_name);
        next(LoginActivity.class);
        click(guest, R.id.ll_photo_book);
        next(LoginActivity.class);

        // Reopens the More tab as a parent who has no child stored, so the phone book row asks to
        // go to children management instead of opening.
        TestSupport.loginAs("lijun");
        NewParentHomeActivity home = moreTab();
        assertEquals("lijun", text(home, R.id.tv_name));
        click(home, R.id.ll_photo_book);
        assertEquals("确定到孩子管理界面添加孩子？", dialogText());
        confirm();
        next(ChildrenManageActivity.class);
        click(home, R.id.ll_pay_service);
        next(PayMainActivity.class);

        // The tab is not reopened after setChild. The phone book row therefore checks the stored
        // child when it is clicked, not when the tab is built.
        setChild("1002", "2002");
        click(home, R.id.ll_photo_book);
        next(PhoneBookActivity.class);
    }

    @Test
    public void customerServiceDialsTheNumberTheMoreTabNames() {
        NewParentHomeActivity home = moreTab();
        click(home, R.id.ll_lxkf);
        // The customer service dialog is grabbed before the click, so the test can check
        // afterwards that dialling dismissed it.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.kfdh));
        Intent dial = started();
        // ACTION_DIAL only fills in the dialler, while the phone book detail screen below uses
        // ACTION_CALL.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        assertFalse(d.isShowing());
    }

    @Test
    public void avatarShowsTheParentsPictureAndOpensTheCommunityPageOfTheSignedInUser() throws Exception {
        TestSupport.loginAs("wangfang");
        // Copies the face URL of user 1001 into the headurl preference, which is where the More
        // tab takes its avatar from.
        Arad.preferences.putString("headurl", Backend.find("users", "uid", "1001").path("face").asText());
        Arad.preferences.flush();
        CommUser me = new CommUser("1001");
        me.name = "wangfang";
        // The community SDK's signed-in user is what the avatar click passes on as the
        // serializable "user" extra.
        CommConfig.getConfig().loginedUser = me;
        NewParentHomeActivity home = moreTab();
        ImageView head = home.findViewById(R.id.iv_head);
        // Picasso hands decoded pictures on in batches, after a delay on its own looper: let time pass
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return head.getDrawable() instanceof BitmapDrawable;
        });
        click(home, R.id.iv_head);
        Intent page = next(com.umeng.comm.ui.activities.UserInfoActivity.class);
        assertEquals("1001", ((CommUser) page.getSerializableExtra("user")).id);
        Activity a = open(com.umeng.comm.ui.activities.UserInfoActivity.class, page);
        // The community profile screen is expected to put a TextView with the user's name as the
        // first child of its content view.
        assertEquals("wangfang", ((TextView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }

    @Test
    public void appRecommendationOpensFromTheMoreTab() {
        NewParentHomeActivity home = moreTab();
        click(home, R.id.ll_application);
        // next both asserts the target screen and supplies the intent used to open it.
        AppSuggestionActivity a = open(AppSuggestionActivity.class, next(AppSuggestionActivity.class));
        assertEquals("应用推荐", text(a, R.id.toolbar_title));
        click(a, R.id.tv_install_teacher);
        click(a, R.id.toolbar_leftbtn);
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsMenuOpensItsScreensTellsTheMoreTabOfChangesAndLogsOut() throws Exception {
        settingsActivity s = settings();
        // The two arrays are matched by index: rows[i] must open opened[i], so they must stay the
        // same length and order.
        Class<?>[] opened = {UpdatePasswordActivity.class, ChildrenManageActivity.class, PswProActivity.class,
                CommonQuestionActivity.class, AboutSoftwareActivity.class};
        int[] rows = {R.id.ll_settings_password, R.id.ll_settings_children, R.id.ll_settings_pswpro,
                R.id.ll_settings_question, R.id.ll_settings_about};
        for (int i = 0; i < rows.length; i++) {
            click(s, rows[i]);
            next(opened[i]);
        }
        click(s, R.id.ll_settings_userinfo);
        IntentForResult info = nextFor(s, UserInfoActivity.class, 100);
        // Returns result 104 from the user-info screen. After that, backing out of settings must
        // give the More tab result 501.
        shadowOf(s).receiveResult(info.intent, 104, null);
        click(s, R.id.toolbar_leftbtn);
        assertEquals(501, shadowOf(s).getResultCode());

        setChild("1001", "2001");
        // A second settings screen is opened for logout, while the parent is still signed in.
        settingsActivity again = open(settingsActivity.class, new Intent());
        click(again, R.id.tv_settings_logout);
        confirm();
        next(LoginActivity.class);
        assertTrue(again.isFinishing());
        // Logging out must also finish the home activity that App keeps in mainActivity, not just
        // the settings screen.
        assertTrue(App.getInstance().mainActivity.isFinishing());
        assertFalse(App.isLogin);
        // Each key is passed as the assertion message, so a failure names the preference that was
        // not cleared.
        for (String k : new String[]{"child_uid1001", "child_class_id1001", "child_name", "account", "psw", "uid", "token", "username"}) {
            assertEquals(k, "", pref(k));
        }
    }

    @Test
    public void userInfoShowsTheServersDataAndEachEditIsSavedThereAndShown() throws Exception {
        settingsActivity s = settings();
        click(s, R.id.ll_settings_userinfo);
        UserInfoActivity info = open(UserInfoActivity.class, nextFor(s, UserInfoActivity.class, 100).intent);
        // Waits for the server reply to fill in the real name before checking the fields that
        // arrived with it.
        TestSupport.waitFor(() -> text(info, R.id.userinfo_name).equals("王芳"));
        assertEquals("女", text(info, R.id.userinfo_sex));
        assertEquals("北京市东城区一号路1号", text(info, R.id.userinfo_address));

        // Each row lists the row to click, the editor class, its request code, the input field,
        // the value typed, the backend field and the field that shows it. Three editors share
        // request code 111, and four share the edit_user_moile input id.
        Object[][] edits = {
                {R.id.ll_name, EditRealNameActivity.class, 111, R.id.edit_user_moile, "王芳芳", "realname", R.id.userinfo_name},
                {R.id.ll_account, EditUserNameActivity.class, 111, R.id.edit_user_moile, "wangfang8", "username", R.id.userinfo_login_account},
                {R.id.ll_sfzh, EditUserSfzhActivity.class, 111, R.id.edit_user_moile, "11010119800101123X", "sfzjh", R.id.userinfo_sfzjh},
                {R.id.mobile_layout, EditUserMobileActivity.class, 100, R.id.edit_user_moile, "13800000009", "telephone", R.id.userinfo_mobile},
                {R.id.address_layout, EditUserAddressActivity.class, 200, R.id.edit_user_address, "上海市一号路2号", "jtzz", R.id.userinfo_address},
        };
        for (Object[] e : edits) {
            click(info, (int) e[0]);
            IntentForResult started = nextFor(info, (Class<?>) e[1], (int) e[2]);
            @SuppressWarnings("unchecked")
            Activity edit = open((Class<Activity>) e[1], started.intent);
            // The save button must be visible, because clicking a hidden view would still fire its
            // listener and hide a layout fault.
            assertEquals(View.VISIBLE, edit.findViewById(R.id.toolbar_rightbtn).getVisibility());
            type(edit, (int) e[3], (String) e[4]);
            click(edit, R.id.toolbar_rightbtn);
            // The editor finishes only after its save call completes, so the backend check that
            // follows sees the new value.
            TestSupport.waitFor(edit::isFinishing);
            assertEquals(e[4], user("1001").path((String) e[5]).asText());
            deliver(edit, started, info);
            // Delivering the result makes the info screen show the new value. This waits for it
            // because the screen may reload from the server first.
            TestSupport.waitFor(() -> text(info, (int) e[6]).equals(e[4]));
        }
        // Of the edited fields, only the username is also checked in local preferences.
        assertEquals("wangfang8", pref("username"));

        click(info, R.id.sex_layout);
        // The sex choices are a ListView placed as the first child of the custom dialog's content
        // area.
        ListView sexes = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_content)).getChildAt(0);
        sexes.performItemClick(row(sexes, 0), 0, 0);
        // The label changes at once, but the result code 104 is set only after the save, which is
        // why the next line waits.
        assertEquals("男", text(info, R.id.userinfo_sex));
        TestSupport.waitFor(() -> shadowOf(info).getResultCode() == 104);
        assertEquals("1", user("1001").path("sex").asText());
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        settingsActivity s = settings();
        click(s, R.id.ll_settings_password);
        UpdatePasswordActivity p = open(UpdatePasswordActivity.class, next(UpdatePasswordActivity.class));
        // The old password typed here must match what the fixture parent's account holds for the
        // change to succeed.
        type(p, R.id.old_password, "123456");
        type(p, R.id.new_password, "654321");
        type(p, R.id.new_passwoed_again, "654321");
        click(p, R.id.toolbar_rightbtn);
        TestSupport.waitFor(p::isFinishing);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        // The new password also replaces the one stored in preferences.
        assertEquals("654321", pref("psw"));

        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_account, "wangfang");
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.tv_login);
        // Logging in with the old password must now fail with the wrong-password toast.
        waitToast("密码错误");
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.tv_login);
        // A successful login finishes the login screen and opens home.
        TestSupport.waitFor(login::isFinishing);
        next(NewParentHomeActivity.class);
    }

    @Test
    public void childrenAreListedSwitchedBoundAndCreated() throws Exception {
        settingsActivity s = settings();
        click(s, R.id.ll_settings_children);
        ChildrenManageActivity m = open(ChildrenManageActivity.class, next(ChildrenManageActivity.class));
        ListView list = m.findViewById(R.id.child_info);
        // The adapter is set only after the children list arrives from the backend.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        View first = row(list, 0);
        assertEquals("王小明 (xiaoming)", ((TextView) first.findViewById(R.id.child_name)).getText().toString());
        assertEquals("2015级  三班", ((TextView) first.findViewById(R.id.child_card)).getText().toString());
        // The selection tag is visible on the selected child. Loading the list also stores that
        // child's uid, 2001, as the current child.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_tag_select).getVisibility());
        assertEquals("2001", pref("child_uid1001"));

        addStudent();
        click(m, R.id.tv_bind_child);
        IntentForResult started = nextFor(m, BindChildActivity.class, 400);
        BindChildActivity bind = open(BindChildActivity.class, started.intent);
        type(bind, R.id.et_account, "xiaohong");
        click(bind, R.id.tv_search);
        // The child's row appears only after the search by account finds the student.
        TestSupport.waitFor(() -> bind.findViewById(R.id.ll_child).getVisibility() == View.VISIBLE);
        click(bind, R.id.ll_child);
        confirm();
        TestSupport.waitFor(bind::isFinishing);
        deliver(bind, started, m);
        // After binding, the list reloads to two children and the new child becomes current. Its
        // class id is -1 because the student has no class.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2 && "李小红".equals(pref("child_name")));
        assertEquals("2002", pref("child_uid1001"));
        assertEquals("-1", pref("child_class_id1001"));

        // getChildAt(0) is the row attached to the list, unlike row(). Clicking it selects the
        // first child again and restores class id 401.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestSupport.waitFor(() -> "2001".equals(pref("child_uid1001")) && "王小明".equals(pref("child_name")));
        assertEquals("401", pref("child_class_id1001"));

        click(m, R.id.tv_add_child);
        started = nextFor(m, AddChildActivity.class, 400);
        AddChildActivity add = open(AddChildActivity.class, started.intent);
        type(add, R.id.et_account, "xiaogang");
        type(add, R.id.et_child_name, "王小刚");
        type(add, R.id.et_pwd, "123456");
        click(add, R.id.submit);
        confirm();
        TestSupport.waitFor(add::isFinishing);
        // The added child is stored as a new user, found here by username, and its uid becomes the
        // current child right away.
        JsonNode created = Backend.find("users", "username", "xiaogang");
        assertEquals("3", created.path("identitytype").asText());
        assertEquals(created.path("uid").asText(), pref("child_uid1001"));
        deliver(add, started, m);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 3 && "王小刚".equals(pref("child_name")));
        // The new child is the third row, shown as name plus account in brackets.
        assertEquals("王小刚 (xiaogang)", ((TextView) row(list, 2).findViewById(R.id.child_name)).getText().toString());
    }

    @Test
    public void commonQuestionsListTheParentsQuestionsAndOpenTheirAnswers() throws Exception {
        settingsActivity s = settings();
        // The FAQ rows are kept aside and the table is emptied, so the first load shows the empty
        // view. They are put back before its refresh is tested.
        ArrayNode faqs = Backend.table("faqs").deepCopy();
        Backend.table("faqs").removeAll();
        click(s, R.id.ll_settings_question);
        CommonQuestionActivity q = open(CommonQuestionActivity.class, next(CommonQuestionActivity.class));
        assertEquals(q.getString(R.string.commonQuestion), text(q, R.id.toolbar_title));
        TestSupport.waitFor(() -> q.findViewById(R.id.view_no_data_refreshable).getVisibility() == View.VISIBLE);
        Backend.table("faqs").addAll(faqs);
        // Tapping the empty view must reload, which then lists the restored questions.
        click(q, R.id.view_no_data_refreshable);
        ListView list = q.findViewById(R.id.common_question_listview);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(View.GONE, q.findViewById(R.id.view_no_data_refreshable).getVisibility());
        // Header and footer views are counted by the adapter, so they are subtracted to count only
        // the three questions.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The second question sits one place past the headers, so its adapter position is the
        // header count plus 1.
        View second = row(list, list.getHeaderViewsCount() + 1);
        assertEquals("忘记密码怎么办？", ((TextView) second.findViewById(R.id.question_title)).getText().toString());
        click(second);
        Intent detail = next(CommonQuestionDetailActivity.class);
        // The detail screen gets the question id as a string extra and loads the answer itself,
        // which is why the answer is awaited.
        assertEquals("902", detail.getStringExtra("qid"));
        CommonQuestionDetailActivity d = open(CommonQuestionDetailActivity.class, detail);
        assertEquals("忘记密码怎么办？", text(d, R.id.question_title));
        TestSupport.waitFor(() -> text(d, R.id.question_detail).equals("在登录页点“忘记密码”，用手机验证码重设密码。"));
    }

    @Test
    public void phonebookListsTheChildsTeachersWhoseDetailShowsTheTeachersFaceAndCallsAndTexts() throws Exception {
        TestSupport.loginAs("wangfang");
        setChild("1001", "2001");
        NewParentHomeActivity home = moreTab();
        // Same empty-then-refresh check as the FAQs, here on the teachers of the selected child
        // 2001.
        ArrayNode teachers = Backend.table("teachers").deepCopy();
        Backend.table("teachers").removeAll();
        click(home, R.id.ll_photo_book);
        PhoneBookActivity book = open(PhoneBookActivity.class, next(PhoneBookActivity.class));
        TestSupport.waitFor(() -> book.findViewById(R.id.view_no_data_refreshable).getVisibility() == View.VISIBLE);
        Backend.table("teachers").addAll(teachers);
        click(book, R.id.view_no_data_refreshable);
        // The list header shows the teacher count in brackets, three after the reload.
        TestSupport.waitFor(() -> text(book, R.id.parentName).equals("老师(3)"));
        assertEquals(View.GONE, book.findViewById(R.id.view_no_data_refreshable).getVisibility());
        // Both the empty view and the loading view must be hidden once the data has loaded.
        assertEquals(View.GONE, book.findViewById(R.id.view_refreshing).getVisibility());
        ListView list = book.findViewById(R.id.par_phonebook);
        assertEquals("张丽", ((TextView) row(list, 0).findViewById(R.id.childName)).getText().toString());
        list.performItemClick(row(list, 0), 0, 0);
        Intent detail = next(PhonebookDetailActivity.class);
        // The face URL is passed to the detail screen as an extra, taken unchanged from the
        // teacher's backend row.
        assertEquals(Backend.find("teachers", "uid", "3001").path("face").asText(), detail.getStringExtra("face"));
        PhonebookDetailActivity d = open(PhonebookDetailActivity.class, detail);
        assertEquals("张丽", text(d, R.id.user_name));
        ImageView face = d.findViewById(R.id.user_image);
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return face.getDrawable() instanceof BitmapDrawable;
        });
        assertEquals("电话：13900000001", text(d, R.id.user_phone_number));
        click(d, R.id.call);
        Intent call = started();
        // ACTION_CALL places the call directly, while the SMS button opens a message with
        // ACTION_SENDTO and an smsto URI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
        click(d, R.id.sms);
        Intent sms = started();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000001", sms.getDataString());
    }

    @Test
    public void aboutNamesTheAppAndItsVersion() throws Exception {
        settingsActivity s = settings();
        click(s, R.id.ll_settings_about);
        AboutSoftwareActivity a = open(AboutSoftwareActivity.class, next(AboutSoftwareActivity.class));
        // The title and version line are built from App.PROJECT_NAME and the versionCode string
        // resource.
        assertEquals("关于" + App.PROJECT_NAME, text(a, R.id.toolbar_title));
        assertEquals(App.PROJECT_NAME + " " + a.getString(R.string.versionCode), text(a, R.id.about_software_version_code));
        assertTrue(text(a, R.id.about_software_content2).contains("客服电话：4001234567"));
    }

    @Test
    public void vipOffersPlansWhosePaymentScreenPaysNothing() {
        Intent vip = new Intent(RuntimeEnvironment.getApplication(), VipActivity.class);
        // resolveActivity returns null if the manifest does not declare the screen, so this also
        // checks the manifest.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(vip, 0));
        VipActivity v = open(VipActivity.class, vip);
        assertEquals("开通VIP", text(v, R.id.toolbar_title));
        click(v, R.id.ll_zhuangjiazixun);
        // This row starts no screen.
        assertNull(started());
        click(v, R.id.tv_buy2);
        SelectPayActivity pay = open(SelectPayActivity.class, next(SelectPayActivity.class));
        assertEquals("￥68", text(pay, R.id.tv_price));
        click(pay, R.id.ll_pay_wechat);
        // Choosing WeChat shows its tag and hides Alipay's, so only one payment method is
        // selected.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tag_select_wechat).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.tag_select_zhifubao).getVisibility());
        click(pay, R.id.tv_pay);
        // Paying starts no screen and leaves the payment screen open.
        assertNull(started());
        assertFalse(pay.isFinishing());
        click(v, R.id.toolbar_leftbtn);
        assertTrue(v.isFinishing());
    }

    @Test
    public void consultAndPostNewsScreensOpen() {
        Class<?>[] screens = {ConsultActivity.class, SendNewsActivity.class};
        String[] titles = {"咨询", "新鲜事"};
        // The loop bound 2 matches both parallel arrays, so a screen added to one array must also
        // be added to the other.
        for (int i = 0; i < 2; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screens[i]);
            assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
            @SuppressWarnings("unchecked")
            Activity a = open((Class<Activity>) screens[i], intent);
            assertEquals(titles[i], text(a, R.id.toolbar_title));
            assertEquals(View.VISIBLE, a.findViewById(R.id.toolbar_rightbtn).getVisibility());
            click(a, R.id.toolbar_rightbtn);
            // The right toolbar button is visible and clickable, but clicking it must not close
            // the screen.
            assertFalse(a.isFinishing());
            click(a, R.id.toolbar_leftbtn);
            assertTrue(a.isFinishing());
        }
    }
}

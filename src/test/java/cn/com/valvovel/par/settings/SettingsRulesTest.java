/*
 * Robolectric tests drive the settings screens against a backend that is set up again before each
 * test, logged in as wangfang. They type inputs the screens or the server refuse, assert the
 * message shown, and then check that the stored data kept its old values. Each case goes through
 * said() and expect(). expect() clears the previous dialog and toast before each case, so said()
 * can only match a message that the current tap produced.
 */
package cn.com.valvovel.par.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import cn.com.valvovel.par.R;
import cn.com.valvovel.par.TestSupport;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.settings.activity.AddChildActivity;
import cn.com.valvovel.par.settings.activity.BindChildActivity;
import cn.com.valvovel.par.settings.activity.CommonQuestionDetailActivity;
import cn.com.valvovel.par.settings.activity.EditRealNameActivity;
import cn.com.valvovel.par.settings.activity.EditUserAddressActivity;
import cn.com.valvovel.par.settings.activity.EditUserMobileActivity;
import cn.com.valvovel.par.settings.activity.EditUserNameActivity;
import cn.com.valvovel.par.settings.activity.EditUserSfzhActivity;
import cn.com.valvovel.par.settings.activity.PhoneBookActivity;
import cn.com.valvovel.par.settings.activity.UpdatePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.com.valvovel.par.settings.SettingsJobsTest.click;
import static cn.com.valvovel.par.settings.SettingsJobsTest.confirm;
import static cn.com.valvovel.par.settings.SettingsJobsTest.open;
import static cn.com.valvovel.par.settings.SettingsJobsTest.setChild;
import static cn.com.valvovel.par.settings.SettingsJobsTest.text;
import static cn.com.valvovel.par.settings.SettingsJobsTest.type;
import static cn.com.valvovel.par.settings.SettingsJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The checks of the edit screens, the password rules, child accounts and the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        // App.isLogin is static, so it would survive from one test to the next; it is cleared
        // before loginAs signs in again.
        App.isLogin = false;
        TestSupport.loginAs("wangfang");
    }

    /** What the screen said last: the message of the open dialog, else the latest toast. */
    static String said() {
        // getLatestDialog can return a dialog that is already dismissed, so a dialog only counts
        // while it is showing.
        Dialog d = ShadowDialog.getLatestDialog();
        // A showing dialog without a custom_dialog_message view also falls through to the toast.
        TextView m = d == null || !d.isShowing() ? null : d.findViewById(R.id.custom_dialog_message);
        return m != null ? m.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Types each input into the fields, taps ✓ and waits until the screen says the expected text. */
    static void expect(Activity a, int[] fields, String[][] cases) {
        // Each case row holds one input per field id, in the same order, and then the expected
        // text; with three fields, c[3] is the text.
        for (String[] c : cases) {
            Dialog d = ShadowDialog.getLatestDialog();
            // Dismissing the last dialog and resetting toasts first keeps a message left over from
            // the previous case from satisfying waitFor at once.
            if (d != null) d.dismiss();
            ShadowToast.reset();
            for (int i = 0; i < fields.length; i++) type(a, fields[i], c[i]);
            click(a, R.id.toolbar_rightbtn);
            String want = c[fields.length];
            TestSupport.waitFor(() -> want.equals(said()));
            // A refused input must leave the screen open.
            assertFalse(a.isFinishing());
        }
    }

    /**
     * Opens a screen that needs no extras, with an empty Intent.
     */
    static <T extends Activity> T screen(Class<T> c) {
        return open(c, new Intent());
    }

    @Test
    public void editScreensCheckEachFieldAndShowTheServersRefusal() {
        // The four single-field edit screens share the field id edit_user_moile.
        int[] one = {R.id.edit_user_moile};
        expect(screen(EditRealNameActivity.class), one, new String[][]{
                {"", "请输入姓名"}, {"王\t芳", "姓名中存在非法字符"},
                {"王芳王芳王芳王芳王芳王芳王芳王芳王芳王芳王芳王芳王芳王芳王芳", "姓名长度不能超过30位"}, {"王芳2", "姓名中存在数字"}});
        // Each screen's last case passes the local checks, so the message comes from the server;
        // here the username lijun is already taken.
        expect(screen(EditUserNameActivity.class), one, new String[][]{
                {"", "请输入用户名"}, {"wang", "用户名长度为5~30位"}, {"wang fang", "用户名只能包含汉字、字母、数字和下划线"},
                {"lijun", "该用户名已被使用"}});
        expect(screen(EditUserSfzhActivity.class), one, new String[][]{
                {"", "请输入身份证号"}, {"11010119800101123", "身份证号格式不正确"}});
        Activity mobile = screen(EditUserMobileActivity.class);
        expect(mobile, one, new String[][]{
                {"", mobile.getString(R.string.inputMobile)}, {"1380000000", mobile.getString(R.string.mobileLengthError)},
                {"13800000002", "该手机号已被使用"}});
        Activity address = screen(EditUserAddressActivity.class);
        expect(address, new int[]{R.id.edit_user_address}, new String[][]{
                {"", address.getString(R.string.inputAddress)}, {"一号路\u00a01号", "地址中存在非法字符"}});

        // Pairs of field name and expected value, read two at a time by the loop below; every
        // refusal above must have left user 1001 unchanged.
        String[] kept = {"realname", "王芳", "username", "wangfang", "sfzjh", "110101198001011234", "telephone", "13800000001"};
        for (int i = 0; i < kept.length; i += 2) assertEquals(kept[i + 1], user("1001").path(kept[i]).asText());
    }

    @Test
    public void passwordChangeKeepsItsRulesAndTheServerWantsTheOldPassword() {
        // 31 characters, one past the 30 that the length message allows.
        String longer = "1234567890123456789012345678901";
        expect(screen(UpdatePasswordActivity.class), new int[]{R.id.old_password, R.id.new_password, R.id.new_passwoed_again},
                new String[][]{
                        {"", "654321", "654321", "请输入原密码！"},
                        {"12345", "654321", "654321", "原密码长度必须为6~30位！"},
                        {"123456", "", "", "请输入新密码！"},
                        {"123456", longer, longer, "新密码长度必须为6~30位！"},
                        {"123456", "654321", "", "请确认新密码！"},
                        {"123456", "654321", "654320", "新密码两次输入不一致！"},
                        {"000000", "654321", "654321", "原密码错误"}});
        // The stored password is still the old one after all seven refusals.
        assertEquals("123456", user("1001").path("password").asText());
    }

    @Test
    public void aChildAccountIsFoundOnlyIfItIsAStudentAndIsBoundOnce() {
        BindChildActivity bind = screen(BindChildActivity.class);
        // An unknown account and lijun must both end in the no-child toast with the result row
        // hidden.
        for (String account : new String[]{"nobody", "lijun"}) {
            ShadowToast.reset();
            type(bind, R.id.et_account, account);
            click(bind, R.id.tv_search);
            TestSupport.waitFor(() -> "暂无孩子信息.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, bind.findViewById(R.id.ll_child).getVisibility());
        }
        type(bind, R.id.et_account, "xiaoming");
        click(bind, R.id.tv_search);
        TestSupport.waitFor(() -> bind.findViewById(R.id.ll_child).getVisibility() == View.VISIBLE);
        assertEquals("王小明", text(bind, R.id.txt_childname));
        assertEquals("2015级  三班", text(bind, R.id.txt_childNj));
        click(bind, R.id.ll_child);
        confirm();
        // Binding xiaoming is refused because he is already bound, and the screen stays open.
        TestSupport.waitFor(() -> "已绑定该孩子".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // children still holds a single row, so the refused bind added nothing.
        assertEquals(1, Backend.table("children").size());

        AddChildActivity add = screen(AddChildActivity.class);
        // Each row is account, child name, password and expected toast: xiaoming already exists,
        // and 123 is three characters, below the minimum of 6.
        String[][] cases = {{"xiaoming", "王小明", "123456", "该用户名已存在"}, {"xiaogang", "王小刚", "123", "密码长度必须为6~30位"}};
        for (String[] c : cases) {
            type(add, R.id.et_account, c[0]);
            type(add, R.id.et_child_name, c[1]);
            type(add, R.id.et_pwd, "");
            // Submit is disabled while the password is empty but enabled by any non-empty one, so
            // the length rule is only checked after the tap.
            assertFalse(add.findViewById(R.id.submit).isClickable());
            type(add, R.id.et_pwd, c[2]);
            assertTrue(add.findViewById(R.id.submit).isClickable());
            click(add, R.id.submit);
            confirm();
            TestSupport.waitFor(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(add.isFinishing());
        // The refused xiaogang was never created.
        assertNull(Backend.find("users", "username", "xiaogang"));
    }

    @Test
    public void refusedRequestsLeaveTheScreensEmpty() {
        CommonQuestionDetailActivity q = open(CommonQuestionDetailActivity.class,
                new Intent().putExtra("qid", "999").putExtra("title", "?"));
        TestSupport.waitFor(() -> "该问题不存在".equals(said()));
        assertEquals("", text(q, R.id.question_detail));

        // With child 2009 the phone-book request is refused and the refreshable no-data view
        // appears; after switching to 2001, tapping that view must reload and fill the list.
        setChild("1001", "2009");
        PhoneBookActivity book = screen(PhoneBookActivity.class);
        TestSupport.waitFor(() -> book.findViewById(R.id.view_no_data_refreshable).getVisibility() == View.VISIBLE);
        setChild("1001", "2001");
        click(book, R.id.view_no_data_refreshable);
        TestSupport.waitFor(() -> text(book, R.id.parentName).equals("老师(3)"));
    }
}

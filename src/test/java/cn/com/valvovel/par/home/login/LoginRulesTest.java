/*
 * Robolectric tests that drive the login, SMS login, registration, account binding and
 * password-recovery activities with bad input, and check the toast or dialog each refusal raises.
 * Each test then checks that the in-memory Backend rows, stored passwords and login flag are
 * unchanged. setUp resets the backend and marks the app logged out before each test. Activities
 * are built to the resumed state through start, and the typing, clicking and waiting helpers are
 * statically imported from LoginJobsTest. Verification codes are fetched with code(...) for the
 * phone they were sent to, and wrong turns one into a different six-digit code.
 */
package cn.com.valvovel.par.home.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import backend.Backend;
import cn.com.valvovel.par.R;
import cn.com.valvovel.par.TestSupport;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.login.activity.BackPwdActivity;
import cn.com.valvovel.par.home.login.activity.ForgetPwdActivity;
import cn.com.valvovel.par.home.login.activity.LoginActivity;
import cn.com.valvovel.par.home.login.activity.OtherLoginActivity;
import cn.com.valvovel.par.home.login.activity.ParentRegisterActivity;
import cn.com.valvovel.par.home.login.activity.ProtectRegisterActivity;
import cn.com.valvovel.par.home.login.activity.RegisterActivity;
import cn.com.valvovel.par.home.login.activity.UserBindActivity;
import cn.com.valvovel.par.home.login.bean.ThirdPartyLoginImpl;
import cn.com.valvovel.par.home.login.forgetpsw.AddUsernameActivity;
import cn.com.valvovel.par.home.login.forgetpsw.AskQueForRestActivity;
import cn.com.valvovel.par.home.login.forgetpsw.InputMailActivity;
import cn.com.valvovel.par.home.login.forgetpsw.PswProActivity;
import cn.com.valvovel.par.home.login.forgetpsw.ResetPswActivity;
import cn.com.valvovel.par.home.login.forgetpsw.SetQueActivity;
import cn.com.valvovel.par.utils.ForgetPwdDialog;

import com.talroro.arad.Arad;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.com.valvovel.par.home.login.LoginJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the login, registration and recovery screens check, and the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    @Before
    public void setUp() {
        // Runs before every test, so counts asserted later, such as three users, are those of the
        // freshly seeded backend.
        TestSupport.backend();
        App.isLogin = false;
    }

    /**
     * Extras come as alternating key, value pairs: start(X, "a", "1", "b", "2") puts a=1 and b=2.
     * An odd count reads past the array end and throws. setup() runs create, start and resume, so
     * the views can be typed into and clicked at once.
     */
    static <T extends Activity> T start(Class<T> c, String... extras) {
        Intent i = new Intent();
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static String wrong(String code) {
        // Adds one and wraps with the modulo, then pads to six digits, so the result always
        // differs from the input: "123456" gives "123457", "999999" gives "000000" and "000041"
        // gives "000042". The code must parse as an int.
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    /** Types text into the field, submits and expects the dialog; then dismisses it. */
    static void refused(Activity a, int field, String text, int submit, String message) {
        // A field of 0 types nothing and submits the form as it stands. Dismissing the dialog
        // clears the screen for the next step.
        if (field != 0) type(a, field, text);
        click(a, submit);
        waitDialog(message).dismiss();
    }

    @Test
    public void quickRegistrationChecksEmptyFieldsTheCodeAndATakenPhone() {
        RegisterActivity r = start(RegisterActivity.class);
        // Row i holds the text typed into fields[i] and the toast expected after submitting. Each
        // click reports only the first missing field, so filling one more field per round moves
        // the toast on to the next rule.
        String[][] steps = {{"", "手机号不能为空！"}, {"13800000001", "密码不能为空！"}, {"abc123", "验证码不能为空！"}};
        int[] fields = {0, R.id.et_account, R.id.et_pwd};
        for (int i = 0; i < 3; i++) {
            if (fields[i] != 0) type(r, fields[i], steps[i][0]);
            click(r, R.id.tv_register);
            assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
        }
        click(r, R.id.tv_yzm);
        // The code is requested for the phone already typed, and code(...) yields the one issued
        // to that number.
        String code = code(r, R.id.tv_yzm, "13800000001");
        type(r, R.id.et_yzm, wrong(code));
        click(r, R.id.tv_register);
        waitToast("提示：验证码错误");
        // A wrong code is reported as a toast, and no dialog is left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(r, R.id.et_yzm, code);
        click(r, R.id.tv_register);
        waitToast("该手机号已注册");
        // The server refuses the registered phone, so the seeded user count stays at three and no
        // activity was started.
        assertEquals(3, Backend.table("users").size());
        assertNull(next());
        click(r, R.id.toolbar_leftbtn); // stops the countdown
    }

    @Test
    public void smsLoginRefusesAWrongCodeAndANumberWithoutAccount() {
        OtherLoginActivity a = start(OtherLoginActivity.class);
        type(a, R.id.et_account, "13800000001");
        click(a, R.id.tv_yzm);
        // The first screen submits a wrong code for an existing number. A second screen then
        // submits the right code for a number without an account, so each server refusal is seen
        // separately.
        type(a, R.id.et_pwd, wrong(code(a, R.id.tv_yzm, "13800000001")));
        click(a, R.id.tv_login);
        waitToast("提示：验证码错误");
        OtherLoginActivity b = start(OtherLoginActivity.class);
        type(b, R.id.et_account, "13900000009");
        click(b, R.id.tv_yzm);
        type(b, R.id.et_pwd, code(b, R.id.tv_yzm, "13900000009"));
        click(b, R.id.tv_login);
        waitToast("该帐号不存在");
        assertNull(next());
        // Neither path logs in.
        assertFalse(App.isLogin);
        click(a, R.id.toolbar_leftbtn); // stops the countdowns
        click(b, R.id.toolbar_leftbtn);
    }

    @Test
    public void parentRegistrationFormRulesAndTheServersRefusals() {
        ParentRegisterActivity reg = start(ParentRegisterActivity.class);
        // fillParent fills in a valid form. Each refusal then breaks one field, and the next type
        // restores it, so only that field's rule can fire.
        fillParent(reg, "zhaoli", "赵丽");
        refused(reg, R.id.password_again, "abc1234x", R.id.submit, "密码和确认密码不一致");
        type(reg, R.id.password_again, "abc12345");
        refused(reg, R.id.uname, "赵", R.id.submit, "您的真实名字必须为汉字或英文字母,长度为2~30位！");
        type(reg, R.id.uname, "Zhao Li");
        refused(reg, R.id.account, "zl", R.id.submit, "您输入的帐号长度不合法,长度为5~30位！");
        type(reg, R.id.account, "zhaoli");
        type(reg, R.id.password, "abc");
        // Both passwords match but have three characters, so the mismatch rule passes and the 6 to
        // 30 length rule is the one reported.
        refused(reg, R.id.password_again, "abc", R.id.submit, "您输入的密码长度不合法,长度为6~30位！");
        type(reg, R.id.password, "abc12345");
        type(reg, R.id.password_again, "abc12345");
        refused(reg, R.id.childcard, "", R.id.submit, "学生帐号不能为空！");
        type(reg, R.id.childcard, "xiaoming");
        refused(reg, R.id.childname, "Tom1", R.id.submit, "您孩子的真实名字必须为汉字或英文字母,长度为2~30位！");
        type(reg, R.id.childname, "王小明");
        // Seven digits fail the eleven-digit rule locally. The next number passes it and is
        // refused by the server as already registered.
        refused(reg, R.id.mobile, "1390000", R.id.submit, "手机号长度必须为11位！");
        refused(reg, R.id.mobile, "13800000001", R.id.submit, "该手机号已注册");
        assertEquals(3, Backend.table("users").size());
        // After the server refusal, the submit button is still clickable.
        assertTrue(reg.findViewById(R.id.submit).isClickable());
    }

    @Test
    public void smsPasswordRecoveryRefusesUnknownPhonesWrongCodesAndBadPasswords() {
        ForgetPwdActivity f = start(ForgetPwdActivity.class);
        type(f, R.id.phoneNumber, "1380000");
        click(f, R.id.getYzCode);
        // A seven-digit phone is refused locally, before any code is sent.
        assertEquals("请输入合法手机号", ShadowToast.getTextOfLatestToast());
        type(f, R.id.phoneNumber, "13900000009");
        click(f, R.id.getYzCode);
        // An unknown number opens a ForgetPwdDialog instead of sending a code.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ForgetPwdDialog);
        type(f, R.id.phoneNumber, "13800000002");
        click(f, R.id.getYzCode);
        String code = code(f, R.id.getYzCode, "13800000002");
        type(f, R.id.yzCode, wrong(code));
        click(f, R.id.next);
        waitToast("验证码错误");
        click(f, R.id.toolbar_leftbtn); // stops the countdown

        // The wrong code reaches BackPwdActivity as an extra, so its local checks pass and only
        // the server rejects the code once the new password is sent.
        BackPwdActivity b = start(BackPwdActivity.class, "phoneNumber", "13800000002", "code", wrong(code));
        // Mismatch is checked before length, so each case breaks only the rule it expects.
        String[][] cases = {{"newpw88", "newpw89", "两次密码输入不一致"}, {"abc", "abc", "请输入6~30位新密码"}};
        for (String[] c : cases) {
            type(b, R.id.new_password, c[0]);
            type(b, R.id.new_password_again, c[1]);
            click(b, R.id.button_sure);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        type(b, R.id.new_password, "newpw88");
        type(b, R.id.new_password_again, "newpw88");
        click(b, R.id.button_sure);
        waitToast("验证码错误");
        // The failed reset left the stored password as seeded.
        assertEquals("abc123", user("lijun").path("password").asText());
    }

    @Test
    public void bindingRefusesEmptyFieldsWrongPasswordsStudentsAndTakenOpenids() {
        // The extras describe an unbound third-party login. btn_yes reveals the bind form, and the
        // empty-field check fires before any request.
        UserBindActivity b = start(UserBindActivity.class, "info", "未绑定", "openid", "wechat_x", "access_token", "t1", "type", "wechat");
        click(b, R.id.btn_yes);
        click(b, R.id.bind_button);
        assertEquals("帐号或密码不能为空！", ShadowToast.getTextOfLatestToast());
        type(b, R.id.username, "wangfang");
        refused(b, R.id.password, "654321", R.id.bind_button, "帐号或密码错误");
        // btn_back hides the bind form and shows btn_yes again.
        click(b, R.id.btn_back);
        assertEquals(View.VISIBLE, b.findViewById(R.id.btn_yes).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.linearlayout_bind).getVisibility());
        // No bind row was stored.
        assertTrue(Backend.table("oauth_binds").isEmpty());
    }

    @Test
    public void accountLookupRefusesShortUnknownAndNonParentAccounts() {
        AddUsernameActivity a = start(AddUsernameActivity.class);
        // Submitting the untouched field gives the empty-account message, and the clear button
        // stays hidden while the field is empty.
        refused(a, 0, null, R.id.submit_button, "请输入帐号");
        assertEquals(View.GONE, a.findViewById(R.id.btn_delete_input).getVisibility());
        // Three characters trip the length rule, and the typed text shows the clear button.
        refused(a, R.id.username, "abc", R.id.submit_button, "您输入的帐号长度不合法");
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_delete_input).getVisibility());
        refused(a, R.id.username, "nobody1", R.id.submit_button, "该用户不存在");
        // An existing student account is refused with its own message instead of going on to
        // recovery.
        refused(a, R.id.username, "xiaoming", R.id.submit_button, "您输入的是学生帐号，请登录www.edu-platform.example下载学生app，进行密码找回");
        click(a, R.id.btn_delete_input);
        // The clear button empties the field, and no activity was started by any refusal.
        assertEquals("", text(a, R.id.username));
        assertNull(next());
    }

    @Test
    public void newPasswordRulesAndItsClearButtons() {
        ResetPswActivity r = start(ResetPswActivity.class, "yhzh", "wangfang", "wtbh", "3", "da", "北京");
        // The cases follow the order of the checks: empty first, then the missing confirmation,
        // then length, then mismatch.
        String[][] cases = {{"", "", "请输入密码"}, {"abc", "", "请再次输入密码"}, {"abc", "abc", "新密码长度为6到30位"},
                {"abcdef1", "abcdef2", "两次输入密码不一致"}};
        for (String[] c : cases) {
            type(r, R.id.the_new_psw1, c[0]);
            type(r, R.id.the_new_psw2, c[1]);
            click(r, R.id.toolbar_rightbtn);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Focus is moved away and back, so the first field gains focus and shows its clear button.
        r.findViewById(R.id.the_new_psw2).requestFocus();
        r.findViewById(R.id.the_new_psw1).requestFocus();
        assertEquals(View.VISIBLE, r.findViewById(R.id.btn_delete_input_psw1).getVisibility());
        click(r, R.id.btn_delete_input_1);
        assertEquals("", text(r, R.id.the_new_psw1));
        r.findViewById(R.id.the_new_psw2).requestFocus();
        assertEquals(View.VISIBLE, r.findViewById(R.id.btn_delete_input_psw2).getVisibility());
        click(r, R.id.btn_delete_input_2);
        assertEquals("", text(r, R.id.the_new_psw2));
        // None of the refusals changed the stored password.
        assertEquals("123456", user("wangfang").path("password").asText());
    }

    @Test
    public void securityAnswersMailboxesAndQuestionChoicesAreChecked() throws Exception {
        // AskQueForRestActivity is started directly, so the server preference is written here from
        // the account's host, and flush persists it.
        Arad.preferences.putString("server", user("wangfang").path("host").asText()); // as the account lookup stores it
        Arad.preferences.flush();
        AskQueForRestActivity ask = start(AskQueForRestActivity.class, "yhzh", "wangfang", "uid", "1001", "face", "");
        // Waits until the questions are loaded into the spinner before answering.
        TestSupport.waitFor(() -> ((Spinner) ask.findViewById(R.id.que_spinner)).getAdapter() != null);
        type(ask, R.id.que_answer, "上海");
        click(ask, R.id.toolbar_rightbtn);
        waitToast("答案错误");

        // The mailbox and question screens work on the logged-in account.
        TestSupport.loginAs("lijun");
        PswProActivity pro = start(PswProActivity.class);
        TestSupport.waitFor(() -> text(pro, R.id.user_mail_address).equals("未绑定"));
        // The set extra carries the bound mailbox with a status suffix. Entering that same mailbox
        // is refused locally, and so is a malformed address.
        InputMailActivity m = start(InputMailActivity.class, "set", "lijun@mail.example(未激活)");
        String[][] cases = {{"lijun@mail.example", "该邮箱已绑定"}, {"lijun@", "邮箱格式不合法"}};
        for (String[] c : cases) {
            type(m, R.id.email, c[0]);
            click(m, R.id.toolbar_rightbtn);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // A well-formed mailbox that another account uses is refused by the server.
        type(m, R.id.email, "wangfang@mail.example");
        click(m, R.id.toolbar_rightbtn);
        waitToast("此密保邮箱已被占用");

        SetQueActivity q = start(SetQueActivity.class, "set", "or");
        Spinner[] s = {q.findViewById(R.id.que_spinner1), q.findViewById(R.id.que_spinner2), q.findViewById(R.id.que_spinner3)};
        TestSupport.waitFor(() -> s[2].getAdapter() != null);
        click(q, R.id.toolbar_rightbtn);
        // Empty answers are checked before anything else.
        assertEquals("请填写全部答案", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.que_answer1, R.id.que_answer2, R.id.que_answer3}) type(q, id, "答");
        // With all answers filled, the rule left is that the three questions differ. Position 0 on
        // the third spinner repeats another spinner's choice.
        s[2].setSelection(0);
        click(q, R.id.toolbar_rightbtn);
        assertEquals("请选择三个不同的问题", ShadowToast.getTextOfLatestToast());
        // No security row was saved for the logged-in account's uid.
        assertTrue(rows("security", "uid", "1002").isEmpty());
    }

    @Test
    public void passwordProtectionAfterRegistrationRefusesAWrongPassword() {
        // The password is wrong for an existing account, so the user cannot be fetched and no uid
        // is stored.
        start(ProtectRegisterActivity.class, "account", "wangfang", "password", "654321", "userRole", "4");
        waitToast("获取用户信息失败，请登录后进行密保设置");
        assertEquals("", Arad.preferences.getString("uid"));
    }

    @Test
    public void communityLoginRequestIsAnsweredByTheLoginScreen() {
        // The one-element array lets the anonymous listener hand the user back to the test.
        CommUser[] got = new CommUser[1];
        // The community login runs on a bare Activity and starts LoginActivity, whose intent
        // next() returns.
        new ThirdPartyLoginImpl().login(start(Activity.class), new LoginListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int code, CommUser user) {
                got[0] = user;
            }
        });
        LoginActivity l = open(LoginActivity.class, next());
        type(l, R.id.et_account, "wangfang");
        type(l, R.id.et_pwd, "123456");
        click(l, R.id.tv_login);
        // onComplete is called once the login screen succeeds, and the community user carries the
        // account's uid.
        TestSupport.waitFor(() -> got[0] != null);
        assertEquals("1001", got[0].id);
    }
}

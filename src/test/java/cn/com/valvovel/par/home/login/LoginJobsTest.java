/*
 * Walks the login, third-party binding, registration and password-recovery screens from end to
 * end. Each next screen is started from the intent the previous one started, so extras pass along
 * the chain just as the app sends them. After each job, the backend tables it touched, such as
 * users, codes, mails, security, oauth_binds and children, are read to check what was stored. The
 * helpers are static so other test classes can reuse them. setUp reseeds the backend and clears
 * both the static login flag and the community's signed-in user.
 */
package cn.com.valvovel.par.home.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.widget.Spinner;
import android.widget.TextView;

import backend.Backend;
import backend.UserApi;
import cn.com.valvovel.par.R;
import cn.com.valvovel.par.TestSupport;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.NewParentHomeActivity;
import cn.com.valvovel.par.home.login.activity.BackPwdActivity;
import cn.com.valvovel.par.home.login.activity.BindConfirmActivity;
import cn.com.valvovel.par.home.login.activity.ForgetPwdActivity;
import cn.com.valvovel.par.home.login.activity.LoginActivity;
import cn.com.valvovel.par.home.login.activity.OtherLoginActivity;
import cn.com.valvovel.par.home.login.activity.ParentRegisterActivity;
import cn.com.valvovel.par.home.login.activity.ProtectRegisterActivity;
import cn.com.valvovel.par.home.login.activity.RegisterActivity;
import cn.com.valvovel.par.home.login.activity.UserBindActivity;
import cn.com.valvovel.par.home.login.forgetpsw.AddUsernameActivity;
import cn.com.valvovel.par.home.login.forgetpsw.AskQueForRestActivity;
import cn.com.valvovel.par.home.login.forgetpsw.InputMailActivity;
import cn.com.valvovel.par.home.login.forgetpsw.MailSuccessActivity;
import cn.com.valvovel.par.home.login.forgetpsw.PswProActivity;
import cn.com.valvovel.par.home.login.forgetpsw.ReSentMailActivity;
import cn.com.valvovel.par.home.login.forgetpsw.ResetPswActivity;
import cn.com.valvovel.par.home.login.forgetpsw.SelectWayActivity;
import cn.com.valvovel.par.home.login.forgetpsw.SentResetPswMailActivity;
import cn.com.valvovel.par.home.login.forgetpsw.SetQueActivity;
import cn.com.valvovel.par.settings.activity.settingsActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talroro.arad.Arad;
import com.umeng.comm.core.beans.CommConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_16BE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, registration and account recovery, each job from the screen that leads to it. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @Before
    public void setUp() {
        // Reseeds the backend so codes, mails, binds and new users from one test do not reach the
        // next.
        TestSupport.backend();
        App.isLogin = false;
        // The community's signed-in user is static state too. A login in one test would otherwise
        // leave it set for the next test's assertions.
        CommConfig.getConfig().loginedUser = null;
    }

    // ---- helpers shared with LoginRulesTest ----

    static Intent next() {
        // Removes and returns the next started intent, or null if nothing new was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Polls for work that ends in an asynchronous start. The one-element array carries the intent
     * out of the lambda.
     */
    static Intent waitNext() {
        Intent[] to = new Intent[1];
        TestSupport.waitFor(() -> (to[0] = next()) != null);
        return to[0];
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // Checks the target first, so a screen that goes somewhere unexpected fails here with both
        // class names shown.
        assertEquals(c.getName(), i.getComponent().getClassName());
        // Builds the activity with the intent that was actually started, so its extras arrive as
        // the app set them.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static <T extends Activity> T follow(Class<T> c) {
        return open(c, waitNext());
    }

    static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Clicks, then lets the debounced click listeners take the next click. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling also runs any tasks the click posted, such as toasts or started requests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitToast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the app's dialog with that message; returns it. */
    static Dialog waitDialog(String message) {
        // d is null before any dialog has been shown, and m is null for a dialog without the app's
        // custom layout. isShowing skips dialogs that are already dismissed, so an earlier dialog
        // with the same text does not match.
        TestSupport.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView m = d == null ? null : d.findViewById(R.id.custom_dialog_message);
            return d != null && d.isShowing() && m != null && message.equals(m.getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The code the backend sent to the mobile, once the screen's countdown shows it was sent. */
    static String code(Activity a, int countdown, String mobile) {
        // The countdown text ends with "s" once the code request has succeeded, and by then the
        // backend has stored the code under that mobile number.
        TestSupport.waitFor(() -> text(a, countdown).endsWith("s"));
        return Backend.find("codes", "mobile", mobile).path("code").asText();
    }

    static ObjectNode user(String account) {
        return UserApi.byAccount(account);
    }

    static List<JsonNode> rows(String table, String field, String value) {
        List<JsonNode> l = new ArrayList<>();
        // Compares through asText, so a field stored as a number and one stored as a string both
        // match the same value.
        for (JsonNode r : Backend.table(table)) if (r.path(field).asText().equals(value)) l.add(r);
        return l;
    }

    static void assertHome(Intent i) {
        assertEquals(NewParentHomeActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(App.isLogin);
        // A completed login also leaves isExit as "0", on top of the home target and the static
        // flag.
        assertEquals("0", Arad.preferences.getString("isExit"));
    }

    static void fillParent(Activity reg, String account, String uname) {
        type(reg, R.id.uname, uname);
        type(reg, R.id.account, account);
        type(reg, R.id.password, "abc12345");
        type(reg, R.id.password_again, "abc12345");
        ((android.widget.RadioButton) reg.findViewById(R.id.mather)).setChecked(true);
        type(reg, R.id.childname, "王小明");
        type(reg, R.id.childcard, "xiaoming");
        type(reg, R.id.mobile, "13900000001");
    }

    /** An incoming SMS (GSM deliver PDU, UCS-2 text) as the system broadcasts it. */
    static Intent sms(String text) {
        // UTF-16BE takes two bytes per character, which matches the UCS-2 coding the message uses.
        byte[] body = text.getBytes(UTF_16BE);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        // This fixed header comes before the user-data length and body, so the platform can parse
        // the bytes as a delivered message.
        o.writeBytes(new byte[]{0, 0x04, 8, (byte) 0x81, 0x01, (byte) 0x96, 0, 0, 0, 0x08, 0x62, 0x21, 0x71, 0, 0, 0, 0});
        // write(int) keeps only the low eight bits, so the text must be at most 127 characters
        // (254 bytes). For example, a 20-character text writes 40.
        o.write(body.length);
        o.writeBytes(body);
        // The "3gpp" format tells the platform to parse the PDU as a GSM message.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{o.toByteArray()}).putExtra("format", "3gpp");
    }

    // ---- the jobs ----

    @Test
    public void smsCodeLoginFillsTheCodeFromTheSmsAndLogsIn() {
        click(login(), R.id.tv_login_by_msg);
        OtherLoginActivity a = open(OtherLoginActivity.class, next());
        type(a, R.id.et_account, "13800000001");
        // Asks for a code, which the backend stores in its codes table under this mobile number.
        click(a, R.id.tv_yzm);
        String code = code(a, R.id.tv_yzm, "13800000001");
        // Broadcasts an SMS containing the code. The screen's receiver reads the code out of the
        // text and fills it in.
        RuntimeEnvironment.getApplication().sendBroadcast(sms("【家校】您的验证码是" + code + "，5分钟内有效。"));
        // Runs the broadcast on the main looper so the receiver has filled the field before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, text(a, R.id.et_pwd));
        click(a, R.id.tv_login);
        assertHome(waitNext());
        assertEquals("1001", Arad.preferences.getString("uid"));
        // An SMS-code login stores the account's regular token.
        assertEquals(user("wangfang").path("token").asText(), Arad.preferences.getString("token"));
    }

    /** Signs in at a platform entry that no account is bound to, binds it to this account and confirms. */
    static Intent bindExisting(int entry, String account, String password) {
        // Every platform entry first opens a confirmation screen, and confirming it opens the
        // binding screen.
        click(login(), entry);
        click(open(BindConfirmActivity.class, next()), R.id.bind_success);
        UserBindActivity bind = follow(UserBindActivity.class);
        // Chooses the path for an existing account, which shows the username and password fields.
        click(bind, R.id.btn_yes);
        type(bind, R.id.username, account);
        type(bind, R.id.password, password);
        click(bind, R.id.bind_button);
        // After a successful binding a second confirmation opens, and the intent that follows it
        // goes to home.
        click(follow(BindConfirmActivity.class), R.id.bind_success);
        return waitNext();
    }

    @Test
    public void unknownThirdPartyAccountBindsToAnExistingOneWhichThenLogsInDirectly() {
        Intent toHome = bindExisting(R.id.ll_login_wechat, "wangfang", "123456");
        assertHome(toHome);
        assertEquals("1001", Arad.preferences.getString("uid"));
        // A third-party login stores the account's oauth_token in the token preference rather than
        // its regular token.
        assertEquals(user("wangfang").path("oauth_token").asText(), Arad.preferences.getString("token"));
        // shown as the parent wherever a password login is: the More tab, the profile's mobile, the avatar
        NewParentHomeActivity home = open(NewParentHomeActivity.class, toHome);
        click(home, R.id.btn_user);
        assertEquals("wangfang", text(home, R.id.tv_name));
        assertEquals("13800000001", Arad.preferences.getString("telephone"));
        assertEquals(user("wangfang").path("face").asText(), Arad.preferences.getString("headurl"));
        assertEquals("1001", CommConfig.getConfig().loginedUser.id);
        // Binding adds exactly one row for this parent.
        assertEquals(1, rows("oauth_binds", "uid", "1001").size());

        App.isLogin = false;
        // The same platform entry is now bound, so after one confirmation it goes straight home
        // without the binding screen.
        click(login(), R.id.ll_login_wechat);
        click(open(BindConfirmActivity.class, next()), R.id.bind_success);
        assertHome(waitNext());

        // a parent without an avatar (lijun) binds and logs in as well
        App.isLogin = false;
        assertHome(bindExisting(R.id.ll_login_weibo, "lijun", "abc123"));
        assertEquals("1002", Arad.preferences.getString("uid"));
    }

    @Test
    public void unknownThirdPartyAccountRegistersAParentBoundToIt() {
        click(login(), R.id.ll_login_qq);
        click(open(BindConfirmActivity.class, next()), R.id.bind_success);
        // Chooses the path for having no account, which opens parent registration instead of the
        // username and password fields.
        click(follow(UserBindActivity.class), R.id.btn_no);
        ParentRegisterActivity reg = open(ParentRegisterActivity.class, next());
        fillParent(reg, "zhaoli", "赵丽");
        click(reg, R.id.submit);
        click(follow(BindConfirmActivity.class), R.id.bind_success);
        assertHome(waitNext());
        String uid = user("zhaoli").path("uid").asText();
        assertEquals(uid, Arad.preferences.getString("uid"));
        // The new parent's bind row records the platform the registration started from, here "qq".
        assertEquals("qq", rows("oauth_binds", "uid", uid).get(0).path("type").asText());
        // The parent registration also links child 2001 to the new parent.
        assertEquals("2001", rows("children", "pid", uid).get(0).path("uid").asText());
    }

    @Test
    public void quickRegistrationByPhoneMakesTheAccountAndGoesHome() {
        LoginActivity login = login();
        click(login, R.id.toolbar_right_text);
        Intent toRegister = next();
        RegisterActivity r = open(RegisterActivity.class, toRegister);
        type(r, R.id.et_account, "13900000002");
        type(r, R.id.et_pwd, "qwe123");
        click(r, R.id.tv_yzm);
        type(r, R.id.et_yzm, code(r, R.id.tv_yzm, "13900000002"));
        click(r, R.id.tv_register);
        assertHome(waitNext());
        ObjectNode u = user("13900000002");
        assertEquals("qwe123", u.path("password").asText());
        assertEquals(u.path("uid").asText(), Arad.preferences.getString("uid"));
        assertTrue(r.isFinishing());
        ShadowActivity sr = shadowOf(r);
        // Activities built separately do not pass results to each other automatically, so the
        // register screen's result code and intent are handed to the login screen by hand.
        shadowOf(login).receiveResult(toRegister, sr.getResultCode(), sr.getResultIntent());
        // Handling that result shows a toast and fills the new account's number and password into
        // the login fields.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000002", text(login, R.id.et_account));
        assertEquals("qwe123", text(login, R.id.et_pwd));
    }

    @Test
    public void parentRegistrationThenPasswordProtectionByMail() {
        ParentRegisterActivity reg = Robolectric.buildActivity(ParentRegisterActivity.class).setup().get();
        fillParent(reg, "zhaoli", "赵丽");
        click(reg, R.id.submit);
        // The dialog's positive button is pressed directly because only the password-protection
        // screen it opens is of interest here.
        waitDialog("恭喜你，注册成功！").findViewById(R.id.custom_dialog_positive).performClick();
        ProtectRegisterActivity p = open(ProtectRegisterActivity.class, next());
        String uid = user("zhaoli").path("uid").asText();
        // Registration also logs the new parent in, and the uid is stored asynchronously.
        TestSupport.waitFor(() -> uid.equals(Arad.preferences.getString("uid")));
        assertEquals("0", Arad.preferences.getString("isExit"));
        click(p, R.id.mail_btn);
        InputMailActivity m = open(InputMailActivity.class, next());
        type(m, R.id.email, "zhaoli@mail.example");
        click(m, R.id.toolbar_rightbtn);
        LoginActivity l = follow(LoginActivity.class);
        assertEquals("zhaoli", text(l, R.id.et_account));
        assertEquals("abc12345", text(l, R.id.et_pwd));
        // Submitting the mailbox writes a security row for this parent and sends exactly one mail
        // to that address.
        assertEquals("2", rows("security", "uid", uid).get(0).path("yxzt").asText());
        assertEquals(1, rows("mails", "to", "zhaoli@mail.example").size());
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndTheNewOneLogsIn() {
        click(login(), R.id.tv_forget_pwd);
        click(open(AddUsernameActivity.class, next()), R.id.forget_username);
        ForgetPwdActivity f = open(ForgetPwdActivity.class, next());
        type(f, R.id.phoneNumber, "13800000002");
        click(f, R.id.getYzCode);
        type(f, R.id.yzCode, code(f, R.id.getYzCode, "13800000002"));
        click(f, R.id.next);
        BackPwdActivity b = follow(BackPwdActivity.class);
        type(b, R.id.new_password, "newpw88");
        type(b, R.id.new_password_again, "newpw88");
        click(b, R.id.button_sure);
        Intent back = waitNext();
        // The password screen returns to the existing login screen with CLEAR_TOP rather than
        // opening a new one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // newIntent delivers the intent to a running login screen, the way CLEAR_TOP reaches an
        // instance already on the stack. The screen's new-intent handling then fills in both
        // fields.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup().newIntent(back);
        assertEquals("13800000002", text(c.get(), R.id.et_account));
        assertEquals("newpw88", text(c.get(), R.id.et_pwd));
        click(c.get(), R.id.tv_login);
        assertHome(waitNext());
        // The reset is stored under the account that owns the mobile number, not under the number
        // itself.
        assertEquals("newpw88", user("lijun").path("password").asText());
    }

    static SelectWayActivity selectWay(String account) {
        click(login(), R.id.tv_forget_pwd);
        AddUsernameActivity add = open(AddUsernameActivity.class, next());
        type(add, R.id.username, account);
        // Submitting the username opens the screen for choosing a recovery method, which loads
        // that account's mail and question status.
        click(add, R.id.submit_button);
        return follow(SelectWayActivity.class);
    }

    @Test
    public void accountRecoveryByMailSendsTheResetMail() {
        SelectWayActivity way = selectWay("wangfang");
        TestSupport.waitFor(() -> text(way, R.id.user_mail_address).equals("wangfang@mail.example"));
        click(way, R.id.mail_layout);
        SentResetPswMailActivity sent = open(SentResetPswMailActivity.class, next());
        waitToast("重置密码邮件已经发送");
        assertEquals("重置密码", rows("mails", "to", "wangfang@mail.example").get(0).path("subject").asText());
        click(sent, R.id.toolbar_rightbtn);
        LoginActivity l = open(LoginActivity.class, next());
        assertEquals("wangfang", text(l, R.id.et_account));
        // A reset by mail leaves the password field empty, because no new password is known on the
        // device.
        assertEquals("", text(l, R.id.et_pwd));
    }

    @Test
    public void accountRecoveryBySecurityQuestionResetsThePassword() {
        SelectWayActivity way = selectWay("wangfang");
        TestSupport.waitFor(() -> text(way, R.id.user_que_status).equals("已设置"));
        click(way, R.id.que_layout);
        AskQueForRestActivity ask = open(AskQueForRestActivity.class, next());
        Spinner questions = ask.findViewById(R.id.que_spinner);
        TestSupport.waitFor(() -> questions.getAdapter() != null);
        // Chooses the second question in the list. The seeded answer for that question is the one
        // typed below.
        questions.setSelection(1);
        assertEquals("您的出生地是？", questions.getSelectedItem());
        type(ask, R.id.que_answer, "北京");
        click(ask, R.id.toolbar_rightbtn);
        ResetPswActivity reset = follow(ResetPswActivity.class);
        type(reset, R.id.the_new_psw1, "brandnew1");
        type(reset, R.id.the_new_psw2, "brandnew1");
        click(reset, R.id.toolbar_rightbtn);
        // A successful reset returns to login with the account and the new password already filled
        // in.
        LoginActivity l = follow(LoginActivity.class);
        assertEquals("wangfang", text(l, R.id.et_account));
        assertEquals("brandnew1", text(l, R.id.et_pwd));
        assertEquals("brandnew1", user("wangfang").path("password").asText());
    }

    @Test
    public void passwordProtectionCentreBindsResendsAndChangesTheSecurityMailbox() throws Exception {
        TestSupport.loginAs("lijun");
        click(Robolectric.buildActivity(settingsActivity.class).setup().get(), R.id.ll_settings_pswpro);
        Intent toPro = next();
        assertEquals(PswProActivity.class.getName(), toPro.getComponent().getClassName());
        ActivityController<PswProActivity> c = Robolectric.buildActivity(PswProActivity.class, toPro).setup();
        PswProActivity pro = c.get();
        TestSupport.waitFor(() -> text(pro, R.id.user_mail_address).equals("未绑定"));
        click(pro, R.id.mail_layout);
        InputMailActivity in = follow(InputMailActivity.class);
        type(in, R.id.email, "lijun@mail.example");
        click(in, R.id.toolbar_rightbtn);
        TestSupport.waitFor(in::isFinishing);

        // The protection centre loads its status again when resumed, so pausing and resuming it
        // picks up the new binding.
        c.pause().resume();
        TestSupport.waitFor(() -> text(pro, R.id.user_mail_address).equals("绑定成功，请登录邮箱激活"));
        click(pro, R.id.mail_layout);
        ReSentMailActivity re = follow(ReSentMailActivity.class);
        click(re, R.id.resent_btn);
        waitToast("已经重新发送！");
        // Two mails: one sent when the mailbox was bound and one from the resend.
        assertEquals(2, rows("mails", "to", "lijun@mail.example").size());

        rows("security", "uid", "1002").forEach(s -> ((ObjectNode) s).put("yxzt", "3")); // the activation link is followed
        c.pause().resume();
        // Once the security row has changed, the centre shows the address itself, and clicking it
        // opens the success screen instead of the resend screen.
        TestSupport.waitFor(() -> text(pro, R.id.user_mail_address).equals("lijun@mail.example"));
        click(pro, R.id.mail_layout);
        MailSuccessActivity ok = follow(MailSuccessActivity.class);
        assertEquals("lijun@mail.example", text(ok, R.id.mail_address_text));
        click(ok, R.id.change_mail_address);
        // Changing the address opens the input screen with the current address in its status text.
        assertTrue(text(open(InputMailActivity.class, next()), R.id.mail_status_text).contains("lijun@mail.example"));
    }

    @Test
    public void passwordProtectionCentreSetsTheSecurityQuestions() throws Exception {
        TestSupport.loginAs("lijun");
        ActivityController<PswProActivity> c = Robolectric.buildActivity(PswProActivity.class).setup();
        PswProActivity pro = c.get();
        TestSupport.waitFor(() -> text(pro, R.id.user_que_status).equals("未设置"));
        click(pro, R.id.que_layout);
        SetQueActivity q = follow(SetQueActivity.class);
        // Waits for the third question spinner's adapter, since the question list arrives
        // asynchronously.
        TestSupport.waitFor(() -> ((Spinner) q.findViewById(R.id.que_spinner3)).getAdapter() != null);
        type(q, R.id.que_answer1, "刘芳");
        type(q, R.id.que_answer2, "李强");
        type(q, R.id.que_answer3, "上海");
        click(q, R.id.toolbar_rightbtn);
        TestSupport.waitFor(q::isFinishing);
        JsonNode answers = rows("security", "uid", "1002").get(0).path("answers");
        // Answers are stored in order, each with a question number and an answer. The third answer
        // carries question number "3" and the text typed into the third field.
        assertEquals("3", answers.get(2).path("wtbh").asText());
        assertEquals("上海", answers.get(2).path("da").asText());
        c.pause().resume();
        // After resuming, the question entry reads as a reset action instead of "not set".
        TestSupport.waitFor(() -> text(pro, R.id.user_que_status).equals("重置"));
    }
}

package cn.com.valvovel.par.home.login;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.TestSupport;
import cn.com.valvovel.par.home.login.forgetpsw.PswProActivity;
import com.talroro.arad.Arad;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DebugTmpTest {
    @Test
    public void dbg() throws Exception {
        TestSupport.backend();
        TestSupport.loginAs("lijun");
        PswProActivity pro = Robolectric.buildActivity(PswProActivity.class).setup().get();
        try { TestSupport.waitFor(() -> false); } catch (Throwable t) {}
        System.out.println("DBG toast=" + ShadowToast.getTextOfLatestToast() + " server=" + Arad.preferences.getString("server") + " tok=" + Arad.preferences.getString("oauth_token")
            + " text=" + LoginJobsTest.text(pro, R.id.user_mail_address));
    }
}

package cn.com.valvovel.par;

import android.os.Looper;
import android.webkit.WebView;

import backend.Backend;
import backend.UserApi;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.databind.JsonNode;
import com.loopj.android.http.AsyncHttpClient;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talroro.arad.Arad;
import com.talroro.arad.core.IHTTP;

import butterknife.internal.DebouncingOnClickListener;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowPausedLooper;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the backend stand-in, a logged-in user, waiting for replies. */
public final class TestSupport {
    private static IHTTP previous;

    /**
     * Starts the backend stand-in once and gives it its seed data again. The app's static state starts
     * as in a new process: the previous test's requests are cancelled, their threads ended and the
     * replies they posted dropped, so that none reaches this one. ButterKnife takes clicks again: it waits
     * for a task on the main looper, which the previous test may have dropped.
     */
    public static void backend() {
        try {
            if (previous != null && previous != Arad.http) {
                previous.cancelAllRequests();
                Field client = previous.getClass().getDeclaredField("client");
                client.setAccessible(true);
                ExecutorService pool = ((AsyncHttpClient) client.get(previous)).getThreadPool();
                pool.shutdownNow();
                pool.awaitTermination(10, TimeUnit.SECONDS);
            }
            previous = Arad.http;
            ShadowPausedLooper.resetLoopers();
            Backend.start();
            Backend.reset();
            App.isLogin = App.changeChild = App.addChildSuccess = false;
            App.from = App.MAXWIDRH = 0;
            App.onClickPosition = -1;
            App.bjid = "";
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the seed user in at the stand-in and stores what the app's login stores. */
    public static void loginAs(String account) throws Exception {
        ObjectNode u = UserApi.byAccount(account);
        String password = u.path("password").asText();
        HttpURLConnection c = (HttpURLConnection) new URL(Httpurl.getMyUrl("User", "login")).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("account=" + URLEncoder.encode(account, "UTF-8") + "&password="
                    + URLEncoder.encode(password, "UTF-8")).getBytes(UTF_8));
        }
        JsonNode r = Backend.JSON.readTree(c.getInputStream());
        assertEquals(0, r.path("ret").asInt());
        String[][] prefs = {{"account", account}, {"psw", password}, {"uid", r.path("uid").asText()},
                {"username", r.path("username").asText()}, {"realname", r.path("realname").asText()},
                {"telephone", r.path("telephone").asText()}, {"token", r.path("access_token").asText()},
                {"refresh_token", r.path("refresh_token").asText()}, {"sex", r.path("sex").asText()}, {"isExit", "0"}};
        for (String[] p : prefs) Arad.preferences.putString(p[0], p[1]);
        Arad.preferences.flush();
        App.isLogin = true;
    }

    /** Calls the web view's page bridge (window.client.inform) as its page's script does. */
    public static void inform(WebView web, String... args) throws Exception {
        Object client = shadowOf(web).getJavascriptInterface("client");
        Method inform = client.getClass().getMethod("inform", String.class, String.class, String.class);
        inform.setAccessible(true);
        inform.invoke(client, (Object[]) args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the page the web view loaded last: sends what its script tells window.client; returns the page. */
    public static String page(WebView web) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        String html = new String(new URL(new URI(url).toASCIIString()).openStream().readAllBytes(), UTF_8);
        Matcher m = Pattern.compile("window\\.client\\.inform\\((.*)\\);").matcher(html);
        while (m.find()) {
            JsonNode a = Backend.JSON.readTree("[" + m.group(1) + "]");
            inform(web, a.get(0).asText(), a.get(1).asText(), a.get(2).asText());
        }
        return html;
    }

    /** Runs the main looper until cond holds, for at most 30 seconds. */
    public static void waitFor(BooleanSupplier cond) {
        for (long end = System.currentTimeMillis() + 30_000; ; LockSupport.parkNanos(20_000_000)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 30 s");
        }
    }
}

/*
 * Robolectric tests pin the IDao behaviour that the DAOs and screens depend on. Missing
 * preferences read as an empty string. A missing network reports onNoConnect only after the
 * calling code has returned. A reply that fails to parse, or an HTTP error, arrives as
 * onRequestFaild with a status number. Calls records each callback as a string in arrival order,
 * so a test can compare the whole sequence.
 */
package com.talroro.arad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import cn.com.valvovel.par.TestSupport;
import cn.com.valvovel.par.home.login.dao.RegisterDao;
import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The framework rules the DAOs and their screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class IDaoRulesTest {

    /** Records the INetResult callbacks in order. */
    static class Calls implements INetResult {
        /**
         * Callbacks in the order they arrived, such as "faild 404".
         */
        final List<String> list = new ArrayList<>();

        @Override public void onRequestSuccess(int requestCode) { list.add("success " + requestCode); }

        @Override public void onRequestFaild(String errorNo, String errorMessage) { list.add("faild " + errorNo); }

        @Override public void onNoConnect() { list.add("noConnect"); }
    }

    /** Reads its reply the way the status/info DAOs do: a reply without "status" throws. */
    static class StatusDao extends IDao {
        StatusDao(INetResult r) { super(r); }

        @Override public void onRequestSuccess(JsonNode result, int requestCode) {
            // get returns null for an absent field, so asText throws; the test expects that to
            // surface as onRequestFaild.
            result.get("status").asText();
        }

        /**
         * Request code 1 with no parameters.
         */
        void get(String url) { getRequestForCode(url, null, 1); }
    }

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final Calls calls = new Calls();

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @Test
    public void missingPreferenceReadsEmpty() {
        assertEquals("", Arad.preferences.getString("never_written"));
        // Storing null must also read back as "" once flushed.
        Arad.preferences.putString("realname", null);
        Arad.preferences.flush();
        assertEquals("", Arad.preferences.getString("realname"));
    }

    @Test
    public void noNetworkCallsOnNoConnectAfterTheCallerReturns() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the test makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        new RegisterDao(calls).login("13800000001", "secret", null);
        // Not yet: screens call showProgress(true) right after sending, and onNoConnect hides it.
        assertEquals(Collections.emptyList(), calls.list);
        // Running the main looper delivers the posted onNoConnect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("noConnect"), calls.list);
    }

    @Test
    public void parseExceptionAndHttpErrorGoToOnRequestFaild() {
        StatusDao dao = new StatusDao(calls);
        dao.get(Httpurl.getMyUrl("User", "avatar") + "?uid=0");
        TestSupport.waitFor(() -> !calls.list.isEmpty());
        // The HTTP exchange succeeded, so errorNo is 200 even though parsing threw.
        assertEquals(List.of("faild 200"), calls.list);

        // Clearing the list makes waitFor wait for the second request's callback.
        calls.list.clear();
        dao.get(Httpurl.getMyUrl("No", "such"));
        TestSupport.waitFor(() -> !calls.list.isEmpty());
        // An unknown route answers 404, which is passed through as errorNo.
        assertEquals(List.of("faild 404"), calls.list);
    }
}

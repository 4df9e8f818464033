package com.talroro.arad.http;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talroro.arad.Arad;

import java.io.IOException;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * Base of the DAOs. A request method sends a request tagged with a code; the reply is parsed into
 * a JsonNode (null for an empty body) and handed to onRequestSuccess(JsonNode, int), and then the
 * INetResult hears onRequestSuccess(code). Both run on the main thread. An HTTP error or an
 * exception thrown while the DAO parses goes to onRequestFaild instead; with no network the
 * request is not sent and onNoConnect is called.
 */
public abstract class IDao {

    private static final ObjectMapper mapper = new ObjectMapper();

    private final INetResult result;

    /**
     * The activity behind the INetResult: the activity itself, a fragment's activity, or else
     * the application context.
     */
    protected Context context;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public IDao(INetResult result) {
        this.result = result;
        if (result instanceof Activity) {
            context = (Context) result;
        } else if (result instanceof Fragment && ((Fragment) result).getActivity() != null) {
            context = ((Fragment) result).getActivity();
        } else {
            context = Arad.app;
        }
    }

    /**
     * Parses the reply of the request sent with requestCode; result is null for an empty body.
     */
    public abstract void onRequestSuccess(JsonNode result, int requestCode) throws IOException;

    protected void postRequest(String url, RequestParams params, int requestCode) {
        if (connected()) {
            Arad.http.post(context, url, params, new ResponseHandler(requestCode));
        }
    }

    protected void postRequestWithToken(String token, String url, RequestParams params, int requestCode) {
        if (connected()) {
            Arad.http.postWithToken(context, url, token, params, new ResponseHandler(requestCode));
        }
    }

    protected void putRequestWithToken(String token, String url, RequestParams params, int requestCode) {
        if (connected()) {
            Arad.http.putWithToken(context, url, token, params, new ResponseHandler(requestCode));
        }
    }

    protected void getRequestToken(String token, String url, Map<String, String> params, int requestCode) {
        if (connected()) {
            Arad.http.getWithToken(context, url, token, toParams(params), new ResponseHandler(requestCode));
        }
    }

    /**
     * A GET without a token.
     */
    protected void getRequestForCode(String url, Map<String, String> params, int requestCode) {
        if (connected()) {
            Arad.http.get(context, url, toParams(params), new ResponseHandler(requestCode));
        }
    }

    private RequestParams toParams(Map<String, String> params) {
        return params == null ? null : new RequestParams(params);
    }

    /**
     * Checks the active network. Without one, onNoConnect is posted to the main thread, so it
     * arrives after the caller's own code (which often shows the progress spinner next) has run.
     */
    private boolean connected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                result.onNoConnect();
            }
        });
        return false;
    }

    private class ResponseHandler extends AsyncHttpResponseHandler {

        private final int requestCode;

        ResponseHandler(int requestCode) {
            super(Looper.getMainLooper());
            this.requestCode = requestCode;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                JsonNode node = null;
                if (responseBody != null && responseBody.length > 0) {
                    node = mapper.readTree(responseBody);
                    if (node.isMissingNode()) {
                        node = null;
                    }
                }
                IDao.this.onRequestSuccess(node, requestCode);
            } catch (Exception e) {
                result.onRequestFaild(String.valueOf(statusCode), String.valueOf(e.getMessage()));
                return;
            }
            result.onRequestSuccess(requestCode);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            result.onRequestFaild(String.valueOf(statusCode), error == null ? "" : String.valueOf(error.getMessage()));
        }
    }
}

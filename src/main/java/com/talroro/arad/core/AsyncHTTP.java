package com.talroro.arad.core;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * IHTTP over one AsyncHttpClient. The token variants send the token as the header
 * "Authorization: Bearer <token>".
 */
public class AsyncHTTP implements IHTTP {

    private final AsyncHttpClient client = new AsyncHttpClient();

    private Header[] tokenHeaders(String token) {
        return new Header[]{new BasicHeader("Authorization", "Bearer " + token)};
    }

    @Override
    public void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(context, url, params, responseHandler);
    }

    @Override
    public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(url, params, responseHandler);
    }

    @Override
    public void getWithToken(Context context, String url, String token, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(context, url, tokenHeaders(token), params, responseHandler);
    }

    @Override
    public void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(context, url, params, responseHandler);
    }

    @Override
    public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(url, params, responseHandler);
    }

    @Override
    public void putWithToken(Context context, String url, String token, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        HttpEntity entity = null;
        if (params != null) {
            try {
                entity = params.getEntity(responseHandler);
            } catch (IOException e) {
                responseHandler.onFailure(0, null, null, e);
                return;
            }
        }
        client.put(context, url, tokenHeaders(token), entity, null, responseHandler);
    }

    @Override
    public void postWithToken(Context context, String url, String token, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(context, url, tokenHeaders(token), params, null, responseHandler);
    }

    @Override
    public void download(Context context, String url, BinaryHttpResponseHandler responseHandler) {
        client.get(context, url, responseHandler);
    }

    @Override
    public void cancelRequests(Context context) {
        client.cancelRequests(context, true);
    }

    @Override
    public void cancelAllRequests() {
        client.cancelAllRequests(true);
    }

    @Override
    public void download(String url, BinaryHttpResponseHandler responseHandler) {
        client.get(url, responseHandler);
    }
}

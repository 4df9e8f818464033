/*
 * Defines the app's HTTP calls: GET, POST, GET, PUT and POST with a token, and binary downloads.
 * Each returns nothing and delivers its outcome to the response handler passed in. Most calls come
 * with and without a Context; cancelRequests takes a Context and cancelAllRequests takes none.
 */
package com.talroro.arad.core;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public interface IHTTP {

    public void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler);

    public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler);

    public void getWithToken(Context context, String url, String token, RequestParams params, AsyncHttpResponseHandler responseHandler);

    public void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler);

    public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler);

    public void putWithToken(Context context, String url, String token, RequestParams params, AsyncHttpResponseHandler responseHandler);

    public void postWithToken(Context context, String url, String token, RequestParams params, AsyncHttpResponseHandler responseHandler);

    /**
     * Downloads use a binary handler, which receives the response body as bytes rather than text.
     */
    public void download(Context context, String url, BinaryHttpResponseHandler responseHandler) ;

   public void cancelRequests(Context context);

    public void cancelAllRequests();

    public void download(String url, BinaryHttpResponseHandler responseHandler);
}

package com.talroro.arad.http;

/**
 * Receives the outcome of an IDao request on the main thread. requestCode is the code the DAO
 * gave the request.
 */
public interface INetResult {

    /**
     * The reply arrived and the DAO has parsed it into its fields.
     */
    void onRequestSuccess(int requestCode);

    /**
     * The server answered with an HTTP error, the request failed, or the DAO could not parse the
     * reply. errorNo is the HTTP status (0 when there was none).
     */
    void onRequestFaild(String errorNo, String errorMessage);

    /**
     * The device has no network connection, so nothing was sent.
     */
    void onNoConnect();
}

package com.veltevik.webview.interfaces;

/**
 * Receives the status text a web page reports ("loaded", "loading" ...).
 */
public interface IStatusListener {
    void onStatusReceive(String status);
}

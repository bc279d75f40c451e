package com.veltevik.webview.interfaces;

/**
 * The host of a web view client: its empty-page loading view, history, page end and out links.
 */
public interface ITmonWebViewClient {
    void clearHistory();
    void showEmptyLoading();
    void closeEmptyLoading();
    boolean isShowEmptyLoading();
    void onPageFinished(String url);
    void invokeOutLinkUrl();
}

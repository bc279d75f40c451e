package com.veltevik.webview.interfaces;

/**
 * Opens the policy page of the given kind (company info, privacy, terms ...) for a web page.
 */
public interface IJavascriptInterface {
    void showTermAndCondition(int type);
}

package com.veltevik.webview.interfaces;

/**
 * Properties a web page sets on the app through the bridge.
 */
public interface ICallAppProperties {
    void handleBackKey(boolean enable);
    void setNestedScrollEnable(boolean enable);
    void checkCanAutoPlay(String jsonString);
    void showAutoPlayPopup(String jsonString);
}

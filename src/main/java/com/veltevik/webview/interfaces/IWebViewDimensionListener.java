package com.veltevik.webview.interfaces;

/**
 * The vertical scroll range, extent and position of a web view's content.
 */
public interface IWebViewDimensionListener {
    int getContentsVerticalScrollRange();
    int getContentsVerticalScrollExtent();
    int getCurrentScrollPosition();
}

package com.veltevik.webview.interfaces;

/**
 * Told when the web view's history changed, so back and forward buttons can follow it.
 */
public interface IUpdateNavigationListener {
    void updateNavigation();
}

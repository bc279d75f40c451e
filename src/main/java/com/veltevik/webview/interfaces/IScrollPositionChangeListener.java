package com.veltevik.webview.interfaces;

/**
 * Moves a view's content to the vertical position a scroll bar was dragged to.
 */
public interface IScrollPositionChangeListener {
    void onScrollPositionChange(int scrollPos);
}

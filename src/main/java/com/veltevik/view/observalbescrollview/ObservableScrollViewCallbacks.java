package com.veltevik.view.observalbescrollview;

/**
 * Told of a scrolling view's scroll position and of the finger going down and up on it, so a
 * screen can hide and show its tool bars.
 */
public interface ObservableScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}

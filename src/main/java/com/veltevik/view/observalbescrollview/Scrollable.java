package com.veltevik.view.observalbescrollview;

/**
 * A scrolling view that reports how far it has scrolled.
 */
public interface Scrollable {
    int getCurrentScrollY();
}

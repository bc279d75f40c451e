package com.veltevik.view;

/**
 * A screen told the list position that its scrolling has reached.
 */
public interface IFScrollPosition {
    void scrollPositionNotify(int position);
}

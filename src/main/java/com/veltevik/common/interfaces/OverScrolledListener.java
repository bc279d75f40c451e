package com.veltevik.common.interfaces;

/**
 * Told when a web view is scrolled past its edge, with the scroll position and which axes were
 * clamped.
 */
public interface OverScrolledListener {
    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
}

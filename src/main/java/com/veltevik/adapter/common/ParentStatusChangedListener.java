package com.veltevik.adapter.common;

/**
 * Told when a parent row is expanded (show) or collapsed.
 */
public interface ParentStatusChangedListener {
    void onParentItemStatusChanged(long position, boolean show);
}

package com.veltevik.common.interfaces;

/**
 * A screen or fragment that can load its content again.
 */
public interface Refreshable {
    void refresh();
}

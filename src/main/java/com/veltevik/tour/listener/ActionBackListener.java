/*
 * Declares a single callback for a back action, with no arguments and no result.
 */
package com.veltevik.tour.listener;

public interface ActionBackListener {
    void actionBackListener();
}

/*
 * Lists web view event ids; EVENT_RIGHT_AFTER_LOAD_URL is the only one.
 */
package com.veltevik.event;

public enum WebViewEventId {
    EVENT_RIGHT_AFTER_LOAD_URL
}

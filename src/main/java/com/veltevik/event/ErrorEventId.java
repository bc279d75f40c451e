/*
 * Lists error event ids; EVENT_NO_DATA is the only one.
 */
package com.veltevik.event;

public enum ErrorEventId {
    EVENT_NO_DATA
}

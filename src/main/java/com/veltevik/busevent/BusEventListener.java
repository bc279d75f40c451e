package com.veltevik.busevent;

import com.veltevik.busevent.event.BusEvent;

/**
 * Receives the events whose code is among onSubscribeCode().
 */
public interface BusEventListener {
    int[] onSubscribeCode();

    void onHandleEvent(BusEvent event);
}

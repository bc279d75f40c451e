package com.veltevik.busevent;

import com.veltevik.busevent.event.BusEvent;

/**
 * Receives the events whose code is among onSubscribeCode(), as the event type T it listens for.
 */
public interface BusEventListener<T extends BusEvent> {
    int[] onSubscribeCode();

    void onHandleEvent(T event);
}

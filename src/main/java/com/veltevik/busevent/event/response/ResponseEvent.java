package com.veltevik.busevent.event.response;

import com.veltevik.busevent.event.BusEvent;

/**
 * An event that a server response or a state change causes; its code is one of ResponseEventCode.
 */
public class ResponseEvent extends BusEvent {
    public ResponseEvent(int code, Object... params) {
        super(code, params);
    }
}

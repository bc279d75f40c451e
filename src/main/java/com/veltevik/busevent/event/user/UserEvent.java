package com.veltevik.busevent.event.user;

import com.veltevik.busevent.event.BusEvent;

/**
 * An event that a user's action causes; its code is one of UserEventCode.
 */
public class UserEvent extends BusEvent {
    public UserEvent(int code, Object... params) {
        super(code, params);
    }
}

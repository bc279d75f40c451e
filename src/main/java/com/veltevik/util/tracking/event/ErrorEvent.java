/*
 * Builds a TmonEvent with the default attributes plus the given error message under ERROR_MESSAGE.
 */
package com.veltevik.util.tracking.event;

/**
 * 에러 이벤트 메시지 100자 제한
 */

public class ErrorEvent extends TmonEvent {
    public ErrorEvent(String eventName, String errorMessage) {
        super(eventName);
        putCustomAttribute(EventName.AttrKey.ERROR_MESSAGE, errorMessage);
    }
}

/*
 * Bus event with code 3003 and no parameters. getParam returns null for any non-negative index, so
 * listeners act on the code alone.
 */
package com.veltevik.busevent.event.other;

import com.veltevik.busevent.event.BusEvent;

/**
 * Posted when a live quiz opens its selection popup.
 */
public class LiveQuizPopupEvent extends BusEvent {
    public enum Code {
        LIVE_QUIZ_POPUP(3003);

        private final int code;

        Code(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public LiveQuizPopupEvent() {
        super(Code.LIVE_QUIZ_POPUP.getCode());
    }
}

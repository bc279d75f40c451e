package com.veltevik.busevent.event.other;

import com.veltevik.busevent.event.BusEvent;

/**
 * Asks the open screens to finish. The show state (STATE_SHOW_NONE) is the first parameter.
 */
public class AppFinishEvent extends BusEvent {
    public static final int STATE_SHOW_NONE = 0;

    public enum Code {
        APP_FINISH(3001);

        private final int code;

        Code(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public AppFinishEvent(int showState) {
        super(Code.APP_FINISH.getCode(), showState);
    }
}

// Stand-in for the SendBird SDK's error type (see SendBird.java): a message and a code.
package com.sendbird.android;

public class SendBirdException extends Exception {
    private final int code;

    public SendBirdException(String message, int code) {
        super(message);
        this.code = code;
    }

    /** Wraps another error; a SendBirdException keeps its code. */
    public SendBirdException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = cause instanceof SendBirdException ? ((SendBirdException) cause).code : 0;
    }

    public int getCode() {
        return code;
    }
}

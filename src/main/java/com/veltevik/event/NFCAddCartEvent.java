/*
 * Carries one text result; the public field and getResult expose the same value.
 */
package com.veltevik.event;

public class NFCAddCartEvent {
    public String result;

    public NFCAddCartEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}

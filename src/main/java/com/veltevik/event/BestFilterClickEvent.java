/*
 * Carries one filter number; getResult returns that same number.
 */
package com.veltevik.event;

public class BestFilterClickEvent {
    public int number;

    public BestFilterClickEvent(int number) {
        this.number = number;
    }

    public int getResult() {
        return number;
    }
}

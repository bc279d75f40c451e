/*
 * String constants naming analytics event types such as page, button, cart, buy and alarm.
 */
package com.veltevik.chat.analytics.ta;

public interface TmonAnalystEventType {
    String PAGE = "page";
    String BUTTON = "button";
    String CART = "cart";
    String BUY = "buy";
    String ALARM = "alarm";
}

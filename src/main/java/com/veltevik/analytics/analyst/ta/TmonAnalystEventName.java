/*
 * String constants that name analytics event actions such as show, click, swipe and stop.
 */
package com.veltevik.analytics.analyst.ta;

public interface TmonAnalystEventName {
    String SHOW = "show";
    String CLICK = "click";
    String SWIPE = "swipe";
    String STOP = "stop";
}

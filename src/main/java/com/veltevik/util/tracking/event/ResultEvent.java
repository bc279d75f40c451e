/*
 * TmonEvent for API results. The two-argument constructor adds ERROR_MESSAGE only for a non-empty
 * message, cut to its first 100 characters; a null or empty message adds nothing.
 */
package com.veltevik.util.tracking.event;

import android.text.TextUtils;

public class ResultEvent extends TmonEvent {
    public ResultEvent(String eventName) {
        super(eventName);
    }

    public ResultEvent(final String eventName, final String errorMessage) {
        super(eventName);
        if(!TextUtils.isEmpty(errorMessage)) {
            putCustomAttribute(EventName.AttrKey.ERROR_MESSAGE, errorMessage.substring(0, Math.min(100, errorMessage.length())));
        }
    }
}

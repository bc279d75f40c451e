/*
 * Wraps an Answers CustomEvent picked by an integer type code and sends it with
 * AnswersUtils.logCustom. The attribute setters forward to the wrapped event and return this for
 * chaining, and the subclasses change the event name or the attribute keys.
 */
package com.veltevik.util.tracking.event;

import com.crashlytics.android.answers.CustomEvent;
import com.veltevik.util.AnswersUtils;
import com.veltevik.util.Log;

public class Event {

    public static final int EVENT_TYPE_NORMAL = 100;
    public static final int EVENT_TYPE_TMON = 101;
    public static final int EVENT_TYPE_API_RESULT = 102;
    public static final int EVENT_TYPE_API_ERROR = 103;

    CustomEvent customEvent;

    /**
     * Type 100 gives a plain CustomEvent with no default attributes, types 101 and 102 give
     * TmonEvent and ResultEvent, and type 103 turns args[0] into text with String.valueOf (null
     * becomes "null"). Calling type 103 with no args throws an index exception that is caught,
     * leaving customEvent null, so toString then returns "null". Any other code throws
     * IllegalArgumentException.
     */
    public Event(final int eventType, final String eventName, final Object ...args) {
        if(Log.DEBUG) {
            Log.d("eventType : " + eventType + ", eventName : " + eventName);
        }
        switch (eventType) {
            case EVENT_TYPE_NORMAL:
                customEvent = new CustomEvent(eventName);
                break;
            case EVENT_TYPE_TMON:
                customEvent = new TmonEvent(eventName);
                break;
            case EVENT_TYPE_API_RESULT:
                customEvent = new ResultEvent(eventName);
                break;
            case EVENT_TYPE_API_ERROR:
                try {
                    customEvent = new ErrorEvent(eventName, String.valueOf(args[0]));
                } catch (Exception e) {
                    if(Log.DEBUG) {
                        Log.e(e.getMessage());
                    }
                }
                break;
            default:
                throw new IllegalArgumentException("not a valid event type...");
        }
    }

    public void getReported() {
        AnswersUtils.logCustom(customEvent);
    }

    /**
     * Both overloads write to the wrapped event directly. The subclasses override them to rewrite
     * the key.
     */
    public Event putCustomAttribute(String key, String value) {
        customEvent.putCustomAttribute(key, value);
        return this;
    }

    public Event putCustomAttribute(String key, Number value) {
        customEvent.putCustomAttribute(key, value);
        return this;
    }

    @Override
    public String toString() {
        return customEvent == null ? "null" : customEvent.toString();
    }
}

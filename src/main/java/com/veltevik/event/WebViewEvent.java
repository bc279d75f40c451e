/*
 * Carries a web view event id and any extra parameters, both fixed at construction; toString
 * quotes the id and lists the parameters with Arrays.toString.
 */
package com.veltevik.event;

public class WebViewEvent {
    final WebViewEventId id;
    final Object[] params;

    public WebViewEvent(WebViewEventId id, Object... params) {
        this.id = id;
        this.params = params;
    }

    public WebViewEventId getId() {
        return id;
    }

    public Object[] getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "WebViewEvent{" +
                "id='" + id + '\'' +
                ", params=" + java.util.Arrays.toString(params) +
                '}';
    }
}

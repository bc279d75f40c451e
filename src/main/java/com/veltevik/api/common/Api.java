package com.veltevik.api.common;

/**
 * A server API of the older screens as they hold it: a listener for its answer, and send().
 */
public interface Api<T> {
    Api<T> setOnResponseListener(OnResponseListener<T> listener);

    void send();

    void send(Object tag);

    void cancelAll(Object tag);

    enum Protocol {
        HTTP, HTTPS;

        public String getScheme() {
            return name().toLowerCase();
        }
    }
}

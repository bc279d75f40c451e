package com.veltevik.common.api.base;

/**
 * A server API as its callers hold it: a listener for its answer, and send().
 */
public interface Api<T> {
    Api<T> setOnResponseListener(OnResponseListener<T> listener);

    void send();

    enum Protocol {
        HTTP, HTTPS;

        public String getScheme() {
            return name().toLowerCase();
        }
    }
}

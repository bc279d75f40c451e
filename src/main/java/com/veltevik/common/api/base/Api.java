package com.veltevik.common.api.base;

/**
 * A server API as its callers hold it: a listener for its answer, and send().
 */
public interface Api<T> {
    Api<T> setOnResponseListener(OnResponseListener<T> listener);

    void send();

    /** Sends it under a tag (usually the screen) by which its requests can be cancelled. */
    void send(Object tag);

    /** Cancels every pending request sent under the tag. */
    void cancelAll(Object tag);

    enum Protocol {
        HTTP, HTTPS;

        public String getScheme() {
            return name().toLowerCase();
        }

        /** The URL's start, as callers prefix a host with it ("https://"). */
        @Override
        public String toString() {
            return getScheme() + "://";
        }
    }
}

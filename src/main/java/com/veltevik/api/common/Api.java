package com.veltevik.api.common;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * A server API of the older screens as they hold it: a listener for its answer, and send().
 */
public interface Api<T> {
    Api<T> setOnResponseListener(OnResponseListener<T> listener);

    void send();

    void send(Object tag);

    void cancelAll(Object tag);

    /** Maps json to type with mapper; null json gives null. */
    static <R> R unmarshall(String json, ObjectMapper mapper, Class<R> type) throws IOException {
        return json == null ? null : mapper.readValue(json, type);
    }

    enum Protocol {
        HTTP, HTTPS;

        public String getScheme() {
            return name().toLowerCase();
        }
    }
}

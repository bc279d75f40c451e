package com.veltevik.common.api.base;

/**
 * The protocols an API is sent with.
 */
public interface Api {
    enum Protocol {
        HTTP, HTTPS;

        public String getScheme() {
            return name().toLowerCase();
        }
    }
}

package com.veltevik.api.config;

/**
 * The kind of server an API talks to: the gateway (and the Java services behind it) or the older
 * PHP mobile API.
 */
public enum ApiType {
    GATEWAY, PHP, JAVA, REVIEW_RECOMMEND, CANCEL_RECOMMEND
}

/*
 * Deserialized notice holding only expire_point as a string; toString wraps it in single quotes.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NotiInfo {

    public String expire_point;

    public NotiInfo() {
    }

    @Override
    public String toString() {
        return "NotiInfo{" +
                "expire_point='" + expire_point + '\'' +
                '}';
    }
}

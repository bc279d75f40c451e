/*
 * Push registration options from JSON: whether a push key exists, plus flag and alert_type strings
 * passed through as received; toString prints all three.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushRegisterOption {

    public boolean exist_push_key;

    public String flag;

    public String alert_type;

    @Override
    public String toString() {
        return "PushRegisterOption{" +
            "exist_push_key=" + exist_push_key +
            ", flag='" + flag + '\'' +
            ", alert_type='" + alert_type + '\'' +
            '}';
    }
}

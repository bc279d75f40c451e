/*
 * Three strings that Jackson reads from JSON, skipping any unknown fields.
 */
package com.veltevik.tmoncommon.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UiType {
    public String local;
    public String mart;
    public String mediaCommerce;

    @Override
    public String toString() {
        // A null field prints as "null", since string concatenation writes it that way.
        return "[local : " + local + ", mart : " + mart  + ", mediaCommerce : " + mediaCommerce+"]";
    }

}

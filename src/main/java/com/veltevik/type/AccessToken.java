/*
 * JSON result carrying an access_token string; unknown properties are ignored.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessToken extends TmonType {
    public String  access_token;
}

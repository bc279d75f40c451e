package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.tmoncommon.types.TmonType;

/**
 * Answer of the token check: whether the stored login token is still valid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenCheckResponse extends TmonType {
    @JsonProperty("isValidToken")
    private boolean validToken;

    public boolean isValidToken() {
        return validToken;
    }
}

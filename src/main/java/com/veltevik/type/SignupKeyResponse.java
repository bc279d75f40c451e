/*
 * Signup key response; Jackson fills the private field from the signup_key key, and it is read
 * only through the getter.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * signup key response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignupKeyResponse extends TmonType {
    @JsonProperty("signup_key")
    private String signupKey;

    public String getSignupKey() {
        return signupKey;
    }
}

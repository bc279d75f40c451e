package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The Class FreedomResponseCode.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FreedomResponseCode {

    /** The code. */
    public String code;

    /** The message. */
    public String message;
}

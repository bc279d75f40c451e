/*
 * A single result string from JSON, read either as a numeric code to compare with the constants or
 * as a boolean flag.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushPromotion {
    public static final int FAIL = 90;
    public static final int SUCCESS = 1;
    public static final int ALEADY = 91;
    public static final int LOGIN = 92;
    public static final int PULL = 93;
    public static final int COUPONERROR = 94;
    public static final int COUPONOVER = 95;
    public static final int ERROR = 96;

    public String result;

    /**
     * Non-numeric text, null included, maps to ERROR (96); for example "1" gives SUCCESS and "abc"
     * gives 96.
     */
    public int getResultCode() {
        try {
            return Integer.parseInt(result);
        } catch (NumberFormatException e) {
            return ERROR;
        }
    }

    /**
     * True only for "true" in any letter case; numeric codes give false.
     */
    public boolean isPromotion() {
        return Boolean.parseBoolean(result);
    }

}

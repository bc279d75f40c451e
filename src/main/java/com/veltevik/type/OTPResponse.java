/*
 * Holds the otp and check strings of an OTP response, bound from JSON with unknown properties
 * ignored; toString prints both, showing a missing value as null.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * OTP 인증 정보.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OTPResponse extends TmonType {
    public String otp;
    public String check;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(OTPResponse.class.getSimpleName());
        sb.append("{otp='");
        sb.append(otp);
        sb.append("', check='");
        sb.append(check);
        sb.append("'}");
        return sb.toString();
    }
}

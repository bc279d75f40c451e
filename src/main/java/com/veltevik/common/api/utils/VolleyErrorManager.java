package com.veltevik.common.api.utils;

import com.android.volley.VolleyError;
import com.veltevik.api.exception.TmonVolleyError;
import com.veltevik.common.api.exception.TmonServerError;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.type.HttpCommonHeader;

import java.nio.charset.StandardCharsets;

/**
 * Reads what the server said about a failed call.
 */
public class VolleyErrorManager {

    /** True when the error came with a server response (status code and body). */
    public static boolean isVolleyErrorValidation(VolleyError error) {
        return error != null && error.networkResponse != null;
    }

    /**
     * The message of the error: a TmonVolleyError's own message, else the "message" of the error
     * body's JSON, else null.
     */
    public static String parseExceptionMessage(VolleyError error) {
        if (error instanceof TmonVolleyError) {
            return error.getMessage();
        }
        if (!isVolleyErrorValidation(error) || error.networkResponse.data == null) {
            return null;
        }
        try {
            String body = new String(error.networkResponse.data, StandardCharsets.UTF_8);
            com.fasterxml.jackson.databind.JsonNode message = Tmon.INSTANCE.getJsonMapper().readTree(body).findValue("message");
            return message == null ? null : message.asText();
        } catch (Exception e) {
            return null;
        }
    }

    /** The error header (exception, code, message, status) of a server error's body, or null. */
    public static HttpCommonHeader parseServerErrorMessage(TmonServerError error) {
        if (!isVolleyErrorValidation(error) || error.networkResponse.data == null) {
            return null;
        }
        try {
            return Tmon.INSTANCE.getJsonMapper().readValue(error.networkResponse.data, HttpCommonHeader.class);
        } catch (Exception e) {
            return null;
        }
    }
}

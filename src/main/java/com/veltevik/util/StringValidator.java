package com.veltevik.util;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks on strings that users or SNS profiles hand in.
 */
public class StringValidator {

    /** True for a non-empty string in the form of an email address. */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}

package com.pridalio.android.paycologin.util;

/** Blank means null, empty or only whitespace. */
public class StringUtils {
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }
}

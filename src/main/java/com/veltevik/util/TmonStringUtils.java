/*
 * Null-tolerant string tests and fallbacks: null counts as both empty and blank, and blank means
 * containing only characters that Character.isWhitespace accepts.
 */
package com.veltevik.util;

/**
 * Null-safe string checks and defaults.
 */
public final class TmonStringUtils {

    private TmonStringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        // An empty or null sequence is blank, as is "  \t".
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                if (!Character.isWhitespace(s.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean isNoneBlank(CharSequence... values) {
        // A null array and an empty array both give true, but a null or blank element inside the
        // array gives false.
        if (values == null) {
            return true;
        }
        for (CharSequence s : values) {
            if (isBlank(s)) {
                return false;
            }
        }
        return true;
    }

    public static String defaultString(String s) {
        return s == null ? "" : s;
    }

    public static String defaultString(String s, String defaultValue) {
        return s == null ? defaultValue : s;
    }

    public static String defaultIfBlank(String s, String defaultValue) {
        return isBlank(s) ? defaultValue : s;
    }

    public static boolean containsIgnoreCase(CharSequence s, CharSequence search) {
        // Both sides are lowercased in the default locale; null on either side gives false, and an
        // empty search matches any non-null s.
        return s != null && search != null && s.toString().toLowerCase().contains(search.toString().toLowerCase());
    }
}

package com.veltevik.util;

import java.text.DecimalFormat;

/**
 * Number and text formats of prices and counts: 12345 gives "12,345".
 */
public final class StringFormatters {

    private StringFormatters() {
    }

    public static String intcomma(long value) {
        return new DecimalFormat("#,###").format(value);
    }

    public static String intcomma(int value) {
        return intcomma((long) value);
    }

    /** A number written as text; text that is no number comes back as it is. */
    public static String intcomma(String value) {
        if (value == null) {
            return "";
        }
        try {
            return intcomma(Long.parseLong(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String numberComma(long value) {
        return intcomma(value);
    }

    public static String numberComma(int value) {
        return intcomma(value);
    }

    public static String numberComma(String value) {
        return intcomma(value);
    }

    /** Keeps letters, digits and spaces only. */
    public static String specialCharacterRemover(String text) {
        return text == null ? "" : text.replaceAll("[^\\p{L}\\p{N}\\s]", "");
    }

    /** Writes prices with thousands marks. */
    public static class CurrencyMarker {
        public String markDecimalMarkedPrice(int price) {
            return intcomma(price);
        }

        public String markDecimalMarkedPrice(long price) {
            return intcomma(price);
        }

        public String markDecimalMarkedPrice(String price) {
            return intcomma(price);
        }
    }
}

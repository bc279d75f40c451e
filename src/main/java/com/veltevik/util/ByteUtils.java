package com.veltevik.util;

import java.nio.charset.Charset;

/**
 * Byte helpers: hex strings of byte arrays, and the percent-encoding of the characters that a URL
 * can't carry as they are.
 */
public final class ByteUtils {

    /** encodeSpecificChar's type: printable ASCII stays, so a whole URL keeps its separators. */
    public static final int ENCODE_NON_ASCII = 1;

    private static final String HEX = "0123456789ABCDEF";

    private ByteUtils() {
    }

    /**
     * Percent-encodes, in the given charset, the characters that the type doesn't keep. With
     * ENCODE_NON_ASCII, "http://a.b/상품 1.jpg" becomes "http://a.b/%EC%83%81%ED%92%88%201.jpg";
     * any other type keeps only letters, digits and "-_.~". Null gives null.
     */
    public static String encodeSpecificChar(int type, String charset, String text) {
        if (text == null) {
            return null;
        }
        Charset cs = Charset.forName(charset);
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            String ch = new String(Character.toChars(codePoint));
            boolean keep = type == ENCODE_NON_ASCII
                    ? codePoint > 0x20 && codePoint < 0x7F
                    : (codePoint < 0x80 && (Character.isLetterOrDigit(codePoint) || "-_.~".indexOf(codePoint) >= 0));
            if (keep) {
                sb.append(ch);
            } else {
                for (byte b : ch.getBytes(cs)) {
                    sb.append('%').append(HEX.charAt((b >> 4) & 0x0F)).append(HEX.charAt(b & 0x0F));
                }
            }
            i += ch.length();
        }
        return sb.toString();
    }

    /** "0AFF" gives {0x0A, 0xFF}. */
    public static byte[] fromHex(String hex) {
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    /** {0x0A, 0xFF} gives "0AFF". */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            sb.append(HEX.charAt((b >> 4) & 0x0F)).append(HEX.charAt(b & 0x0F));
        }
        return sb.toString();
    }
}

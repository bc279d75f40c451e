package com.veltevik.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The SHA-256 hash of a number's decimal text, as lowercase hex: how a user number is reported to
 * the measurement SDKs instead of the number itself.
 */
public class SHA256 {
    public static String make(long value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(value).getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(Integer.toString((b & 0xFF) + 0x100, 16).substring(1));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}

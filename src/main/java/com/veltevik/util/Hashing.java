/*
 * Hashes a string with MD5 or SHA-1 and returns the digest as lowercase hex, or null if the
 * algorithm is unavailable.
 */
package com.veltevik.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Hashing {

    private static String digestToHex(MessageDigest digest, String content) {
        // getBytes uses the platform default charset.
        digest.update(content.getBytes());
        byte messageDigest[] = digest.digest();
        StringBuffer strBuffer = new StringBuffer();
        for (int i = 0; i < messageDigest.length; i++) {
            // Adding 0x100 keeps two digits after substring(1): byte 0x0A gives 266, "10a", then
            // "0a"; byte -1 masks to 255, "1ff", then "ff".
            strBuffer.append(Integer.toString((messageDigest[i] & 0xFF) + 0x100, 16).substring(1));
        }
        return strBuffer.toString();
    }

    public static String MD5(String content) {
        String result = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            result = digestToHex(md5, content);
        } catch (NoSuchAlgorithmException e) {
        }
        return result;
    }

    public static String SHA1(String content) {
        String result = null;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            result = digestToHex(sha1, content);
        } catch (NoSuchAlgorithmException e) {
        }
        return result;
    }
}

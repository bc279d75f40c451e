/*
 * Turns text into Base64-encoded ciphertext and back using SimpleCryptoCompat.NewCrypto with a key
 * given as a string. Both directions convert strings with the platform default charset and use
 * NO_WRAP Base64, so output from one method can be decoded by the other.
 */
package com.veltevik.live.utils;

import android.util.Base64;

import com.veltevik.util.SimpleCryptoCompat;

public class AesUtils {

    public static String encryptWithBase64Encode(String key, String plainText) throws Exception {
        SimpleCryptoCompat.NewCrypto newCrypto = new SimpleCryptoCompat.NewCrypto();
        byte[] cipher = newCrypto.encrypt((key).getBytes(), plainText.getBytes());

        return Base64.encodeToString(cipher, Base64.NO_WRAP);
    }

    public static String decryptWithBase64Decode(String key, String encodedText) throws Exception {
        SimpleCryptoCompat.NewCrypto newCrypto = new SimpleCryptoCompat.NewCrypto();
        byte[] encodedByte = Base64.decode(encodedText, Base64.NO_WRAP);
        byte[] decrypt = newCrypto.decrypt(key.getBytes(), encodedByte);
        return new String(decrypt);
    }

}

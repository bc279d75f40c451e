/*
 * Static helpers for AES encryption and key production. They cover raw-key AES encrypt and
 * decrypt, and password-based variants that derive a 128-bit key from a seeded random generator
 * and exchange ciphertext as hex. There is also a decryptor keyed by a string fitted to 16 bytes,
 * a routine that unwraps a Base64-encoded key string, and a key built from the app's signing
 * certificate. The class is abstract and has only static members, so it is never instantiated.
 */
package com.veltevik.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

@Deprecated
public abstract class SimpleCrypto {

    public static byte[] decryptAes(byte[] key, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        // The key must be 16, 24 or 32 bytes or init throws; the bare "AES" transformation uses
        // the provider's default mode and padding, so output decrypts only under the same setting.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decoded = cipher.doFinal(encrypted);
        return decoded;
    }

    public static byte[] encryptAes(byte[] key, byte[] message) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(message);
        return encrypted;
    }

    public static byte[] deriveAesKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        // The generator is seeded before first use so that the same seed gives the same key;
        // getInstance throws if no provider named "Crypto" is installed.
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");

        sr.setSeed(seed);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    @Deprecated
    public static String decrypt(String password, String hex) throws Exception {
        // getBytes uses the platform default charset, so keys from non-ASCII passwords depend on
        // that charset.
        byte[] skey = deriveAesKey(password.getBytes());
        byte[] encrypted = ByteUtils.fromHex(hex);
        String decryptedText = new String(decryptAes(skey, encrypted));
        return decryptedText;
    }

    public static byte[] decryptSnsInfo(String encKey, byte[] strToDecrypt) throws Exception  {
        byte[] result = null;
        try
        {
            // Arrays.copyOf cuts the UTF-8 bytes to 16 or pads them with zero bytes: "abc" gives 3
            // bytes followed by 13 zeros, always a 128-bit key.
            byte[] key = Arrays.copyOf(encKey.getBytes("UTF-8"), 16);
            final String encrypt = "AES/ECB/PKCS5Padding";
            Cipher cipher = Cipher.getInstance(encrypt);
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            result = cipher.doFinal(strToDecrypt);

        }
        catch (Exception e)
        {
            throw e;
        }

        return result;
    }

    @Deprecated
    public static String encrypt(String password, String message) throws Exception {
        byte[] skey = deriveAesKey(password.getBytes());
        byte[] clear = message.getBytes();
        byte[] encrypted = encryptAes(skey, clear);
        // Ciphertext is returned as hex so decrypt can read it back with fromHex.
        return ByteUtils.toHex(encrypted);
    }

    public static String getDecryptKey(String keyString) {
        // Base64 flag 0 is DEFAULT; the decoded bytes become a string in the default charset.
        StringBuilder keyStringBuilder = new StringBuilder(new String(Base64.decode(keyString, 0)));
        int length = keyStringBuilder.length();

        if (length > 1) {
            // Removes the first and then the last character: after the first delete, length - 2 is
            // the old last index, so "abcdef" becomes "bcde".
            keyStringBuilder.delete(0, 1);
            keyStringBuilder.delete(length - 2, length - 1);
        }

        char[] keyCharArray = new char[keyStringBuilder.length() / 2];

        // Keeps the characters at odd indexes, so "bcde" yields "ce"; when the remainder has odd
        // length, its final even-index character is dropped.
        for (int index = 0; index < keyStringBuilder.length(); index++) {
            if (index % 2 == 1) {
                keyStringBuilder.getChars(index, index + 1, keyCharArray, index / 2);
            }
        }

        // The kept characters are decoded as Base64 again to give the key string.
        return new String(Base64.decode(new String(keyCharArray), 0));
    }

    public static SecretKey getKey(Context context) {
        // Stays null when the package lookup or SHA-256 is unavailable, or when the package has no
        // signatures.
        SecretKey secretKey = null;

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = pInfo.signatures;

            if (signatures.length > 0) {
                Signature signature = signatures[0];

                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(signature.toByteArray());
                // SHA-256 of the first signing certificate gives 32 bytes, so the key is AES-256
                // and is the same for every build signed with that certificate.
                secretKey = new SecretKeySpec(md.digest(), "AES");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return secretKey;
    }
}

// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): the decoder of the SDK's hidden settings. The
// project writes no decoder of hidden settings; PayConfig here holds plain settings, so
// TPMainActivity never calls decrypt, and it refuses if called.
package com.veltevik.paynow.crypto;

public class CryptoUtils {
    public static byte[] key;

    public static String decrypt(String value) {
        throw new UnsupportedOperationException("the SDK's hidden settings are not decoded here");
    }
}

package com.veltevik.util;

/**
 * SimpleCrypto's AES under the name that live's AesUtils asks for: NewCrypto encrypts and decrypts
 * with the key's bytes as the AES key, as SimpleCrypto.encryptAes and decryptAes do.
 */
@SuppressWarnings("deprecation")
public abstract class SimpleCryptoCompat {

    public static class NewCrypto {
        public byte[] encrypt(byte[] key, byte[] clear) throws Exception {
            return SimpleCrypto.encryptAes(key, clear);
        }

        public byte[] decrypt(byte[] key, byte[] encrypted) throws Exception {
            return SimpleCrypto.decryptAes(key, encrypted);
        }
    }
}

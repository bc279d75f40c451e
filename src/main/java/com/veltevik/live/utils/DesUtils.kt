/*
 * Encrypts a UTF-8 string with a string key and a caller-supplied IV, choosing single or triple
 * DES by how many bytes the key encodes to.
 */
package com.veltevik.live.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.DESedeKeySpec
import javax.crypto.spec.IvParameterSpec

object DesUtils {

    /** DES (Triple DES for a key of 24 bytes or more) in CBC mode, as one line of Base64. */
    @JvmStatic
    fun encrypt(key: String, data: String, iv: IvParameterSpec): String {
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        // DES_EDE_KEY_LEN is 24, so a key of 24 or more UTF-8 bytes selects DESede, and anything
        // shorter selects plain DES, whose key spec reads only the first 8 bytes.
        val tripleDes = keyBytes.size >= DESedeKeySpec.DES_EDE_KEY_LEN
        val algorithm = if (tripleDes) "DESede" else "DES"
        val spec = if (tripleDes) DESedeKeySpec(keyBytes) else DESKeySpec(keyBytes)
        val secretKey = SecretKeyFactory.getInstance(algorithm).generateSecret(spec)
        val cipher = Cipher.getInstance("$algorithm/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv)
        // The plaintext is encoded as UTF-8 before encryption.
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}

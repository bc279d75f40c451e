/*
 * Builds a one-char string from a fixed int XORed with a runtime key pair. The char cast keeps
 * only the low 16 bits.
 */
package com.mellavo.ms7;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class KeyedCharString {
    public String buildKeyChar() {
        int maskedNoise = 0x476b6523;
        int key = D.lij() ^ VV.iIj;
        char[] chars = {
                (char) (maskedNoise ^ key)
        };
        return new String(chars);
    }
}

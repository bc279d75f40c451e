/*
 * Creates a String from a zero-length char array, so emptyString returns an empty string on every
 * call.
 */
package com.caldetia.etc;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class EtcEmptyStringOne {
    public String emptyString() {
        int mask = D.IIj() ^ VV.IIl;
        char[] chars = {
                
        };
        return new String(chars);
    }
}

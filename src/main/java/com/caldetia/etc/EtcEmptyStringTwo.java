/*
 * Creates a String from a zero-length char array, so emptyString returns an empty string on every
 * call.
 */
package com.caldetia.etc;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class EtcEmptyStringTwo {
    public String emptyString() {
        int mask = D.lij() ^ VV.Ill;
        char[] chars = {
                
        };
        return new String(chars);
    }
}

/*
 * Builds its result from a char array with no elements, so emptyString always returns an empty
 * string.
 */
package com.mellavo.ms7;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class EmptyStringOne {
    public String emptyString() {
        int mask = D.IIj() ^ VV.lli;
        char[] chars = {
                
        };
        return new String(chars);
    }
}

/*
 * Creates a String from a zero-length char array, so emptyString returns an empty string each
 * time.
 */
package com.mellavo.ms7;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class EmptyStringTwo {
    public String emptyString() {
        int mask = D.llj() ^ VV.jii;
        char[] chars = {
                
        };
        return new String(chars);
    }
}

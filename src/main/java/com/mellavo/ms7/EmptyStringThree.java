/*
 * Creates a String from a zero-length char array, so emptyString returns an empty string each
 * time.
 */
package com.mellavo.ms7;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class EmptyStringThree {
    public String emptyString() {
        int mask = D.j1I() ^ VV.Ijl;
        char[] chars = {
                
        };
        return new String(chars);
    }
}

/*
 * Returns a new String built from an empty char array, so the result is always empty.
 */
package com.milevo.appguard;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class IiII1j1l1ijlj1iI {
    public String jiliij1Ij1Iji1I() {
        int mask = D.jj1() ^ VV.lli;
        char[] chars = {
                
        };
        return new String(chars);
    }
}

/*
 * Returns a new String built from an empty char array, so the result is always empty.
 */
package com.milevo.appguard;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class IlIj1Iljj11ljIlI {
    public String l1jjI1ilji1lIi1jj() {
        int mask = D.IIj() ^ VV.jji;
        char[] chars = {
                
        };
        return new String(chars);
    }
}

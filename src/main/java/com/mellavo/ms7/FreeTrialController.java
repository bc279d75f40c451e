/*
 * Routes trial actions by control id. The two public entry points pass fixed ids plus their string
 * and Context to dispatchTrial. Its branches create a TrialMsgBox or TrialWaterMark and hand it,
 * with a nested array of its arguments, to D.ii1i under a decoded name.
 */
package com.mellavo.ms7;

import android.content.Context;
import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class FreeTrialController {

    public static void callTrialMsgBox(String appName, Context ctx) {
        dispatchTrial(171240, appName, ctx);
    }

    public static void callTrialWaterMark(String useTime, Context ctx) {
        dispatchTrial(171256, useTime, ctx);
    }

    // The control id is XORed with runtime keys before selecting the branch.
    public static Object dispatchTrial(int ctrlId, Object... args) {
        // The branch is chosen by the id XOR both runtime keys. An id that matches neither case
        // returns null.
        switch (D.j1I() ^ VV.lil ^ ctrlId) {
            case 318671401: {
                String appName = (String) args[0];
                Context ctx = (Context) args[1];
                Object target = new TrialMsgBox();
                D.ii1i(decodeChars(new char[] {
                        
                }), new Object[] { target, new Object[] { appName, ctx } });
                return null;
            }
            case 318671417: {
                String useTime = (String) args[0];
                Context ctx = (Context) args[1];
                Object target = new TrialWaterMark();
                D.ii1i(D.Iji("54"), new Object[] { target, new Object[] { useTime, ctx } });
                return null;
            }
        }
        return null;
    }

    // Each output char is built from a pair of input chars: low byte first, then high byte.
    public static String decodeChars(char[] rawChars) {
        // rawChars must have even length. With an odd length, the last pass reads rawChars[index +
        // 1] past the end and throws ArrayIndexOutOfBoundsException.
        char[] decoded = new char[rawChars.length / 2];
        int mask = D.lij();
        for (int index = 0; index < rawChars.length; index += 2) {
            // For index 6 the pair number is 3, so shift is 24 and extra is 3. Index 8 starts over
            // at shift 0 and extra 0.
            int shift = (index / 2 % 4) * 8;
            char low = (char) (rawChars[index] ^ ((mask >> shift) & 255));
            int extra = (index / 2) % 4;
            char high = (char) ((rawChars[index + 1] ^ VV.iIi[extra]) << 8);
            decoded[index / 2] = (char) ((high | low) ^ VV.iil);
        }
        return new String(decoded);
    }
}

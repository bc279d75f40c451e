/*
 * Decodes char strings with two runtime key pairs and routes a control id through a switch. The
 * one matching branch decodes names, calls D.ii1i to get a string, and passes that string with a
 * one-char key string to D.iiIl. ljlll11l11jIjIIji11iI runs that dispatch with a fixed id and
 * returns the result as a boolean.
 */
package android.support.v4.soft;

import com.mellavo.ms7.KeyedCharString;

public class IiIljl1IllilIj1Il {

    public static void I11ij1jj1i1Ii11jIi1i(String text) {}

    public static int I1ji111iIjiijilj1liillIII() {
        return 5513131;
    }

    // Low byte is XORed with the rotating bytes of VV.I1I, high byte with the key's high byte.
    public static String ijjiiIjljjIjijj(String rawText) {
        char[] decoded = new char[rawText.length()];
        int mask = D.IIj();
        for (int index = 0; index < rawText.length(); index++) {
            char original = rawText.charAt(index);
            char maskedLow = (char) (original & 255);
            // The shift cycles 0, 8, 16, 24, so each char uses one byte of VV.I1I in turn. For
            // index 5, 40 % 32 gives 8, the second byte.
            int shift = (index * 8) % 32;
            char unmaskedLow = (char) (maskedLow ^ (VV.I1I >> shift));
            unmaskedLow = (char) (unmaskedLow & 255);
            char merged = (char) (unmaskedLow | (original & 65280));
            char unmaskedHigh = (char) (original ^ mask);
            // Only the low byte of merged survives here. The high byte comes from original XOR
            // mask instead. An empty input gives an empty result.
            decoded[index] = (char) (unmaskedHigh & 65280 | merged & 255);
        }
        return new String(decoded);
    }

    // Same scheme as above, keyed with D.j1I() and VV.il1.
    public static String jillijliililllIIljijil(String rawText) {
        char[] decoded = new char[rawText.length()];
        int mask = D.j1I();
        for (int index = 0; index < rawText.length(); index++) {
            char original = rawText.charAt(index);
            char maskedLow = (char) (original & 255);
            int shift = (index * 8) % 32;
            char unmaskedLow = (char) (maskedLow ^ (VV.il1 >> shift));
            unmaskedLow = (char) (unmaskedLow & 255);
            char merged = (char) (unmaskedLow | (original & 65280));
            char unmaskedHigh = (char) (original ^ mask);
            decoded[index] = (char) (unmaskedHigh & 65280 | merged & 255);
        }
        return new String(decoded);
    }

    protected static boolean ljlll11l11jIjIIji11iI() {
        // The result is unboxed, so a null return from the dispatcher's default branch would throw
        // NullPointerException.
        return (Boolean) liI11l1iIll1I11ijiI11jjIi(68389);
    }

    // The control id is XORed with runtime keys before selecting the branch.
    public static Object liI11l1iIll1I11ijiI11jjIi(int ctrlId, Object... args) {
        // Any combined value other than the single case label returns null.
        switch (D.j1I() ^ VV.lil ^ ctrlId) {
            case 318578148: {
                Object[] lookupArgs = new Object[] { D.iij(""), "" };
                String suffix = ijjiiIjljjIjijj("");
                Object cipher = D.ii1i(suffix != null ? suffix : ijjiiIjljjIjijj(""), lookupArgs);
                Object[] controlArgs = new Object[] { (String) cipher, new KeyedCharString().buildKeyChar() };
                return D.iiIl(jillijliililllIIljijil(""), controlArgs);
            }
            default:
                return null;
        }
    }
}

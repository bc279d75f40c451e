/*
 * Computes two static strings once when the class loads. Forwards a message, wrapped in a
 * one-element array, to D.ii1i under the name from ReportTarget.
 */
package android.support.v4.soft;

import com.caldetia.etc.GuardTagSource;
import com.caldetia.etc.ReportTarget;
import com.milevo.appguard.lljIljl1i1i1jIilIIij;

class Ijjji1ljjjlij1ljiIi {

    static String iiijIilIiljIji1I = new lljIljl1i1i1jIilIIij().iiiIljij1jIIl1ilji();
    static String i11lIjilIIilj11lI = new GuardTagSource().tagValue();

    public void ijiIlIilj1IlljjI(String msg) {
        Object[] args = new Object[] { msg };
        D.ii1i(new ReportTarget().targetName(), args);
    }
}

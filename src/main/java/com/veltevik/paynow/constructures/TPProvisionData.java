/*
 * Parcelable carrier for three provision strings: a consent sequence, a version and an agree flag.
 * They travel packed inside one Bundle rather than as separate Parcel fields, and parcels are
 * rebuilt through the externally supplied CREATOR, which must end up calling the Parcel
 * constructor.
 */
package com.veltevik.paynow.constructures;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ProvisionDataCreator;

public class TPProvisionData implements Parcelable {

    String provisionSeq;
    String provisionVersion;
    String agreeYn;

    public TPProvisionData(Parcel src) {
        readFromParcel(src);
    }

    public static final Creator CREATOR = new ProvisionDataCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        b.putString("provisionSeq", provisionSeq);
        b.putString("provisionVersion", provisionVersion);
        b.putString("agreeYn", agreeYn);
        dest.writeBundle(b);
    }

    /**
     * Keys must match those written in writeToParcel exactly; a missing key leaves that field
     * null.
     */
    private void readFromParcel(Parcel src) {
        Bundle data = src.readBundle();
        provisionSeq = data.getString("provisionSeq");
        provisionVersion = data.getString("provisionVersion");
        agreeYn = data.getString("agreeYn");
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

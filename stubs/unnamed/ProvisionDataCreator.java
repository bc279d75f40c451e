// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): TPProvisionData's Parcelable creator.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltevik.paynow.constructures.TPProvisionData;

public class ProvisionDataCreator implements Parcelable.Creator<TPProvisionData> {
    @Override
    public TPProvisionData createFromParcel(Parcel source) {
        return new TPProvisionData(source);
    }

    @Override
    public TPProvisionData[] newArray(int size) {
        return new TPProvisionData[size];
    }
}

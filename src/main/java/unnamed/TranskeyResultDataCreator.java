/*
 * Parcelable.Creator for TranskeyResultData: createFromParcel builds an empty instance and assigns
 * its public fields directly from the parcel, and newArray supplies the typed array the framework
 * needs when a parcel holds an array of these objects.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarira.transkey.TranskeyResultData;

/**
 * Rebuilds TranskeyResultData from a parcel, reading the values in the order writeToParcel wrote
 * them.
 */
public class TranskeyResultDataCreator implements Parcelable.Creator<TranskeyResultData> {
    @Override
    public TranskeyResultData createFromParcel(Parcel source) {
        // Reads are positional, so moving, adding or dropping one shifts every later value into
        // the wrong field; any change here has to match the writing side exactly.
        TranskeyResultData data = new TranskeyResultData();
        data.cipherData = source.readString();
        data.cipherDataEx = source.readString();
        data.cipherDataExWithPadding = source.readString();
        data.cipherDataPBKDF = source.readString();
        data.dummyData = source.readString();
        data.secureKey = source.createByteArray();
        data.dataLength = source.readInt();
        data.secureData = source.readString();
        data.secureDataEx = source.readString();
        data.errorMessage = source.readString();
        data.error = source.readInt();
        data.resultCode = source.readInt();
        return data;
    }

    @Override
    public TranskeyResultData[] newArray(int size) {
        return new TranskeyResultData[size];
    }
}

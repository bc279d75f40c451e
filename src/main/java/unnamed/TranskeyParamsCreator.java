/*
 * Rebuilds a keypad's parameters from a parcel, reading each value in the same order and type it
 * was written, since a parcel holds no field names. The two flags arrive as boolean arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarira.transkey.TranskeyParams;

/**
 * Rebuilds TranskeyParams from a parcel, reading the values in the order writeToParcel wrote them.
 */
public class TranskeyParamsCreator implements Parcelable.Creator<TranskeyParams> {
    @Override
    public TranskeyParams createFromParcel(Parcel source) {
        TranskeyParams params = new TranskeyParams();
        params.keypadType = source.readInt();
        params.inputType = source.readInt();
        params.nameLabel = source.readString();
        params.inputMaxLength = source.readInt();
        params.inputMinLength = source.readInt();
        // Only the first element of each boolean array is used, so the writer must write a
        // non-empty array for each of the two flags.
        params.disableSymbol = source.createBooleanArray()[0];
        params.disableSpace = source.createBooleanArray()[0];
        params.disableSymbolMessage = source.readString();
        params.hint = source.readString();
        params.maxLengthMessage = source.readString();
        params.minLengthMessage = source.readString();
        params.cancelBtnOption = source.readInt();
        params.completeBtnOption = source.readInt();
        params.popupTitle = source.readString();
        return params;
    }

    @Override
    public TranskeyParams[] newArray(int size) {
        return new TranskeyParams[size];
    }
}

/*
 * Rebuilds a keypad view's data from a parcel field by field. A parcel carries no names, only
 * values in sequence, so every read here must match the writer's write in order and type. One read
 * out of place shifts every value after it. Each boolean travels as a boolean array, and only its
 * first element is kept.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarira.transkey.TransKeyViewDataParcel;

/**
 * Rebuilds TransKeyViewDataParcel from a parcel, reading the values in the order writeToParcel
 * wrote them.
 */
public class TransKeyViewDataParcelCreator implements Parcelable.Creator<TransKeyViewDataParcel> {
    @Override
    public TransKeyViewDataParcel createFromParcel(Parcel source) {
        TransKeyViewDataParcel data = new TransKeyViewDataParcel();
        data.mode = source.readInt();
        data.keypadMode = source.readInt();
        data.inputLength = source.readInt();
        data.errorCode = source.readInt();
        data.secureData = source.readString();
        data.labels = source.createStringArray();
        data.cipherData = source.readString();
        data.secureKey = source.createByteArray();
        data.layoutType = source.readInt();
        data.maxLength = source.readInt();
        data.inputType = source.readInt();
        // createBooleanArray reads a length and then the elements. An empty or null array throws
        // on the [0] index, so the writer must put at least one element for each flag.
        data.useRandom = source.createBooleanArray()[0];
        data.shuffle = source.createBooleanArray()[0];
        data.enabled = source.createBooleanArray()[0];
        data.errorMessage = source.readString();
        data.hint = source.readString();
        data.title = source.readString();
        data.minLength = source.readInt();
        data.cancelOption = source.readInt();
        data.completeOption = source.readInt();
        data.resultCode = source.readInt();
        data.timeout = source.readInt();
        data.disableSymbol = source.createBooleanArray()[0];
        data.disableSpace = source.createBooleanArray()[0];
        data.nameLabel = source.readString();
        data.keypadSize = source.readInt();
        data.showText = source.createBooleanArray()[0];
        data.dataLength = source.readInt();
        data.lengthLimit = source.readInt();
        data.encrypted = source.createBooleanArray()[0];
        data.clearOnExit = source.createBooleanArray()[0];
        data.autoComplete = source.createBooleanArray()[0];
        data.duration = source.readInt();
        data.cancelableFlag = source.createBooleanArray()[0];
        data.tag = source.readString();
        return data;
    }

    @Override
    public TransKeyViewDataParcel[] newArray(int size) {
        // The array is filled with nulls; Parcel uses it for arrays of this type.
        return new TransKeyViewDataParcel[size];
    }
}

/*
 * Carries keypad output, including the cipher text variants, key, length and error details, back
 * across a Parcel in the fixed order TranskeyResultDataCreator must read.
 */
package com.quarira.transkey;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TranskeyResultDataCreator;

public class TranskeyResultData implements Parcelable {
    public static final Creator CREATOR = new TranskeyResultDataCreator();
    public String cipherData;
    public String cipherDataEx;
    public String cipherDataExWithPadding;
    public String cipherDataPBKDF;
    public int dataLength;
    public String dummyData;
    public int error;
    public String errorMessage;
    public int resultCode;
    public String secureData;
    public String secureDataEx;
    public byte[] secureKey;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // With no constructor, any unset field is written as null or 0.
        parcel.writeString(this.cipherData);
        parcel.writeString(this.cipherDataEx);
        parcel.writeString(this.cipherDataExWithPadding);
        parcel.writeString(this.cipherDataPBKDF);
        parcel.writeString(this.dummyData);
        parcel.writeByteArray(this.secureKey);
        parcel.writeInt(this.dataLength);
        parcel.writeString(this.secureData);
        parcel.writeString(this.secureDataEx);
        parcel.writeString(this.errorMessage);
        parcel.writeInt(this.error);
        parcel.writeInt(this.resultCode);
    }
}

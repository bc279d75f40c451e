/*
 * Holds caller options for the secure keypad, such as type, length limits, messages and button
 * options, and writes them to a Parcel in a fixed order for TranskeyParamsCreator to read.
 */
package com.quarira.transkey;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TranskeyParamsCreator;

public class TranskeyParams implements Parcelable {
    public static final Creator CREATOR = new TranskeyParamsCreator();
    public int cancelBtnOption;
    public int completeBtnOption;
    public String disableSymbolMessage;
    public String hint;
    public int inputMaxLength;
    public int inputMinLength;
    public int inputType;
    public boolean disableSymbol;
    public boolean disableSpace;
    public int keypadType;
    public String maxLengthMessage;
    public String minLengthMessage;
    public String nameLabel;
    public String popupTitle;

    /**
     * Defaults to keypadType 5, input lengths 0 to 16, and symbols and spaces allowed; the message
     * and label strings stay null.
     */
    public TranskeyParams() {
        this.keypadType = 5;
        this.inputType = 0;
        this.inputMaxLength = 16;
        this.inputMinLength = 0;
        this.disableSymbol = false;
        this.disableSpace = false;
        this.cancelBtnOption = 0;
        this.completeBtnOption = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Booleans are written as one-element arrays, and the reading side must mirror this exact
        // sequence.
        parcel.writeInt(this.keypadType);
        parcel.writeInt(this.inputType);
        parcel.writeString(this.nameLabel);
        parcel.writeInt(this.inputMaxLength);
        parcel.writeInt(this.inputMinLength);
        parcel.writeBooleanArray(new boolean[]{this.disableSymbol});
        parcel.writeBooleanArray(new boolean[]{this.disableSpace});
        parcel.writeString(this.disableSymbolMessage);
        parcel.writeString(this.hint);
        parcel.writeString(this.maxLengthMessage);
        parcel.writeString(this.minLengthMessage);
        parcel.writeInt(this.cancelBtnOption);
        parcel.writeInt(this.completeBtnOption);
        parcel.writeString(this.popupTitle);
    }
}

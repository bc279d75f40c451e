/*
 * Carries the settings and results of a secure keypad screen as public fields, and flattens them
 * into a Parcel in a fixed order that reading code must follow exactly.
 */
package com.quarira.transkey;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TransKeyViewDataParcelCreator;

public class TransKeyViewDataParcel implements Parcelable {
    /**
     * Rebuilding from a Parcel is delegated to this external creator, which must read fields in
     * writeToParcel's order.
     */
    public static final Creator CREATOR = new TransKeyViewDataParcelCreator();
    public int cancelOption;
    public int completeOption;
    public String tag;
    public int dataLength;
    public String errorMessage;
    public String hint;
    public int inputLength;
    public int inputType;
    public boolean enabled;
    public int lengthLimit;
    public int keypadMode;
    public int maxLength;
    public int minLength;
    public String nameLabel;
    public int layoutType;
    public int resultCode;
    public int timeout;
    public String title;
    public boolean useRandom;
    public boolean shuffle;
    public boolean autoComplete;
    public boolean cancelableFlag;
    public int duration;
    public byte[] secureKey;
    public String secureData;
    public String[] labels;
    public String cipherData;
    public boolean disableSymbol;
    public boolean disableSpace;
    public boolean showText;
    public boolean encrypted;
    public boolean clearOnExit;
    public int mode;
    public int keypadSize;
    public int errorCode;

    /**
     * Sets empty strings and zero or false defaults. labels becomes a two-slot array of nulls,
     * while fields such as mode, secureKey and tag keep Java defaults.
     */
    public TransKeyViewDataParcel() {
        this.labels = new String[2];
        this.cipherData = "";
        this.hint = "";
        this.title = "";
        this.cancelOption = 0;
        this.completeOption = 0;
        this.resultCode = 0;
        this.timeout = 0;
        this.disableSymbol = false;
        this.disableSpace = false;
        this.nameLabel = "";
        this.keypadSize = 0;
        this.showText = false;
        this.dataLength = 0;
        this.lengthLimit = 0;
        this.encrypted = false;
        this.clearOnExit = false;
        this.autoComplete = false;
        this.cancelableFlag = false;
        this.duration = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each boolean goes out as a one-element boolean array rather than a single value, so the
        // reading side must read arrays at those positions. Adding or reordering a write breaks
        // parcels read by the matching creator.
        parcel.writeInt(this.mode);
        parcel.writeInt(this.keypadMode);
        parcel.writeInt(this.inputLength);
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.secureData);
        parcel.writeStringArray(this.labels);
        parcel.writeString(this.cipherData);
        parcel.writeByteArray(this.secureKey);
        parcel.writeInt(this.layoutType);
        parcel.writeInt(this.maxLength);
        parcel.writeInt(this.inputType);
        parcel.writeBooleanArray(new boolean[]{this.useRandom});
        parcel.writeBooleanArray(new boolean[]{this.shuffle});
        parcel.writeBooleanArray(new boolean[]{this.enabled});
        parcel.writeString(this.errorMessage);
        parcel.writeString(this.hint);
        parcel.writeString(this.title);
        parcel.writeInt(this.minLength);
        parcel.writeInt(this.cancelOption);
        parcel.writeInt(this.completeOption);
        parcel.writeInt(this.resultCode);
        parcel.writeInt(this.timeout);
        parcel.writeBooleanArray(new boolean[]{this.disableSymbol});
        parcel.writeBooleanArray(new boolean[]{this.disableSpace});
        parcel.writeString(this.nameLabel);
        parcel.writeInt(this.keypadSize);
        parcel.writeBooleanArray(new boolean[]{this.showText});
        parcel.writeInt(this.dataLength);
        parcel.writeInt(this.lengthLimit);
        parcel.writeBooleanArray(new boolean[]{this.encrypted});
        parcel.writeBooleanArray(new boolean[]{this.clearOnExit});
        parcel.writeBooleanArray(new boolean[]{this.autoComplete});
        parcel.writeInt(this.duration);
        parcel.writeBooleanArray(new boolean[]{this.cancelableFlag});
        parcel.writeString(this.tag);
    }
}

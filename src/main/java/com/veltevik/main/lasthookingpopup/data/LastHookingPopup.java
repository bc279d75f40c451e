/*
 * Models a popup reply: a LastHookingPopUpData payload plus the HTTP status text and code, all
 * read from JSON, and a currentPopUpType set by the controller after choosing what to show.
 * PopUpType gives each showable type one bit of the per-day flag word that the controller keeps in
 * Preferences. The Parcelable code writes the type as its bit code and maps it back through
 * convertPopUpType, then handles the payload, status and code in the same order on both sides.
 */
package com.veltevik.main.lasthookingpopup.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LastHookingPopup implements Parcelable {
    static final String TAG = LastHookingPopup.class.getSimpleName();

    /**
     * The controller compares a reply's httpCode with this value and treats any other value as no
     * popup.
     */
    public static final int HTTP_CODE_OK = 200;

    public static enum LinkType {
        DEAL, PLAN, DIRECT, VIDEO;
    }

    /**
     * The first four codes are distinct single bits, so the flag word tracks each type on its own;
     * INITIAL is their union 8|4|2|1 = 15 and NONE is the empty word.
     */
    public static enum PopUpType {
        COUPON(8),      // 0b1000
        CART(4),        // 0b0100
        PROMOTION1(2),  // 0b0010
        PROMOTION2(1),  // 0b0001
        INITIAL(0xF),   // 0b1111
        NONE(0)         // 0b0000
        ;

        private final int code;

        PopUpType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
    @JsonProperty("data")
    LastHookingPopUpData lastHookingPopupData;

    @JsonProperty("httpStatus")
    String httpStatus;

    @JsonProperty("httpCode")
    int httpCode;

    /**
     * Carries no JSON key of its own; set by resolvePopupType or by notifyNoPopup.
     */
    PopUpType currentPopUpType;

    public LastHookingPopup() {

    }

    public LastHookingPopup(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public String toString() {
        return "LastHookingPopup{" +
                "currentPopUpType=" + currentPopUpType +
                ", lastHookingPopupData=" + lastHookingPopupData +
                ", httpStatus='" + httpStatus + '\'' +
                ", httpCode=" + httpCode +
                '}';
    }

    public PopUpType getCurrentPopUpType() {
        return currentPopUpType;
    }

    public void setCurrentPopUpType(PopUpType currentPopUpType) {
        this.currentPopUpType = currentPopUpType;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public LastHookingPopUpData getLastHookingPopupData() {
        return lastHookingPopupData;
    }

    public void setLastHookingPopupData(LastHookingPopUpData lastHookingPopupData) {
        this.lastHookingPopupData = lastHookingPopupData;
    }

    public String getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(String httpStatus) {
        this.httpStatus = httpStatus;
    }

    /**
     * Reads type code, data, status and code in the order writeToParcel writes them.
     */
    void readFromParcel(Parcel in) {
        currentPopUpType   = convertPopUpType(in.readInt());
        lastHookingPopupData = in.readParcelable(LastHookingPopUpData.class.getClassLoader());
        httpStatus         = in.readString();
        httpCode           = in.readInt();
    }

    /**
     * Only the four single-bit codes map back to their own type; every other value, including
     * NONE's 0 and INITIAL's 15, returns INITIAL, so a popup parcelled with NONE or a null type
     * reads back as INITIAL.
     */
    public PopUpType convertPopUpType(int code) {
        if (code == PopUpType.COUPON.getCode()) return PopUpType.COUPON;
        if (code == PopUpType.CART.getCode()) return PopUpType.CART;
        if (code == PopUpType.PROMOTION1.getCode()) return PopUpType.PROMOTION1;
        if (code == PopUpType.PROMOTION2.getCode()) return PopUpType.PROMOTION2;

        return PopUpType.INITIAL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as NONE's code 0.
        dest.writeInt(currentPopUpType != null ? currentPopUpType.getCode() : PopUpType.NONE.getCode());
        dest.writeParcelable(lastHookingPopupData, flags);
        dest.writeString(httpStatus);
        dest.writeInt(httpCode);
    }

    public static final Parcelable.Creator<LastHookingPopup> CREATOR = new Parcelable.Creator<LastHookingPopup>() {
        @Override
        public LastHookingPopup createFromParcel(Parcel in) {
            return new LastHookingPopup(in);
        }

        @Override
        public LastHookingPopup[] newArray(int size) {
            return new LastHookingPopup[size];
        }
    };
}

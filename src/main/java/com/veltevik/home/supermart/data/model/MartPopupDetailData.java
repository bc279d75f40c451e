/*
 * Holds a popup's image URL, category number and landing URL, parsed from JSON or passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must use the same
 * order, string then long then string, or the values read back into the wrong fields.
 */
package com.veltevik.home.supermart.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MartPopupDetailData implements Parcelable {
    @JsonProperty("popupImageUrl")
    private String popupImageUrl;

    @JsonProperty("catNo")
    private long catNo;

    @JsonProperty("landingUrl")
    private String landingUrl;

    /**
     * No-argument constructor for Jackson, which then fills the fields from JSON.
     */
    public MartPopupDetailData() {
    }

    public String getPopupImageUrl() {
        return popupImageUrl;
    }

    public long getCatNo()
    {
        return catNo;
    }

    public String getLandingUrl()
    {
        return landingUrl;
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(popupImageUrl);
        parcel.writeLong(catNo);
        parcel.writeString(landingUrl);
    }

    /**
     * Required by Parcelable. createFromParcel reads through the Parcel constructor, and newArray
     * makes an array of the given size filled with nulls.
     */
    public static final Creator<MartPopupDetailData> CREATOR = new Creator<MartPopupDetailData>() {

        @Override
        public MartPopupDetailData createFromParcel(Parcel parcel) {
            return new MartPopupDetailData(parcel);
        }

        @Override
        public MartPopupDetailData[] newArray(int i) {
            return new MartPopupDetailData[i];
        }
    };

    public MartPopupDetailData(Parcel parcel) {
        popupImageUrl = parcel.readString();
        catNo = parcel.readLong();
        landingUrl = parcel.readString();
    }

}

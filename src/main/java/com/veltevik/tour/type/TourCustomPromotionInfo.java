/*
 * Holds a deal's promotion lines and a closing note, and turns the whole object into and out of a
 * Parcel by handing it to JsonParcel in both directions.
 */
package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The benefits of a C-View deal, listed in the benefit popup.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomPromotionInfo implements Parcelable {
    /**
     * Each entry is a promotion title with its amount in won; the field has no initializer, so it
     * stays null when the answer leaves it out.
     */
    public ArrayList<TourCustomPromotionDetailInfo> promotionDetailInfoList;
    /** A note shown under the benefits. */
    public String additional_info;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    /**
     * Android looks up this static CREATOR by name; it must read the same class that writeToParcel
     * wrote, or the object would not come back.
     */
    public static final Creator<TourCustomPromotionInfo> CREATOR = new Creator<TourCustomPromotionInfo>() {
        @Override
        public TourCustomPromotionInfo createFromParcel(Parcel in) {
            return JsonParcel.read(in, TourCustomPromotionInfo.class);
        }

        @Override
        public TourCustomPromotionInfo[] newArray(int size) {
            return new TourCustomPromotionInfo[size];
        }
    };
}

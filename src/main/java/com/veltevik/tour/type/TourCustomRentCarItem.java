/*
 * Describes one rentable car with its display texts, its current and original prices and the ids a
 * booking needs. It crosses screens as a Parcel by giving itself to JsonParcel for writing and
 * reading alike.
 */
package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A car a rental vendor offers: its name, texts, prices and the ids a booking needs (cid, insCode).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomRentCarItem implements Parcelable {
    public String vname;
    public String textInfo;
    public String textTags;
    public String priceText;
    /**
     * Both prices are whole-won longs; priceOriginal is held apart from price and neither is
     * computed from the other here.
     */
    public long price;
    public long priceOriginal;
    public String cid;
    public String insCode;
    /**
     * The item's position in its list; it is only carried, never computed in this class.
     */
    public int list_index;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    /**
     * Paired with writeToParcel: both sides go through JsonParcel with this same class.
     */
    public static final Creator<TourCustomRentCarItem> CREATOR = new Creator<TourCustomRentCarItem>() {
        @Override
        public TourCustomRentCarItem createFromParcel(Parcel in) {
            return JsonParcel.read(in, TourCustomRentCarItem.class);
        }

        @Override
        public TourCustomRentCarItem[] newArray(int size) {
            return new TourCustomRentCarItem[size];
        }
    };
}

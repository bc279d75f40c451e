/*
 * Holds one rental-car filter choice, its kind and a checked flag, and passes through a Parcel by
 * way of JsonParcel both ways, so the checked state travels with it.
 */
package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A rental car filter choice (car model, fuel or insurance) and whether it is checked; travels in extra_tour_parcel_list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomRentCarOption implements Parcelable {
    public String title;
    public String type;
    public int list_index;
    /**
     * A plain mutable flag written into the Parcel with the other fields, so a choice checked on
     * one screen arrives checked on the next.
     */
    public boolean isChecked;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    /**
     * Reads back with the same class that writeToParcel used.
     */
    public static final Creator<TourCustomRentCarOption> CREATOR = new Creator<TourCustomRentCarOption>() {
        @Override
        public TourCustomRentCarOption createFromParcel(Parcel in) {
            return JsonParcel.read(in, TourCustomRentCarOption.class);
        }

        @Override
        public TourCustomRentCarOption[] newArray(int size) {
            return new TourCustomRentCarOption[size];
        }
    };
}

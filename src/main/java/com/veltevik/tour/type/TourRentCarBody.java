/*
 * Holds a rent-car search's pick-up and return times, its insurance choice, the chosen car id and
 * the filter lists. It moves between screens as a Parcel written and read through JsonParcel.
 */
package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Rent-car search: pick-up and return ("yyyy-MM-dd HH:mm"), insurance and the chosen filters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourRentCarBody implements Parcelable {
    /**
     * Kept as strings; nothing here parses or checks their form.
     */
    public String startDate;
    public String endDate;
    public String damageProtection;
    public String insCode;
    public String cid;
    /**
     * tagList and fuelList have no initializer, so they stay null until they are set or read from
     * JSON.
     */
    public ArrayList<String> tagList;
    public ArrayList<String> fuelList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    /**
     * Must read the same class that writeToParcel wrote.
     */
    public static final Creator<TourRentCarBody> CREATOR = new Creator<TourRentCarBody>() {
        @Override
        public TourRentCarBody createFromParcel(Parcel in) {
            return JsonParcel.read(in, TourRentCarBody.class);
        }

        @Override
        public TourRentCarBody[] newArray(int size) {
            return new TourRentCarBody[size];
        }
    };
}

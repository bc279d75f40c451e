/*
 * One room's guests, written to and read from a Parcel through JsonParcel.
 */
package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * One room of a stay search: the adult count and the children's ages, both as the API's strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourOccupanciesData implements Parcelable {
    /**
     * A string, not a number, so it has to be parsed before any arithmetic.
     */
    public String adult;
    /**
     * Starts empty so that a new room takes ages at once; there is one entry per child, so a room
     * with two children holds two strings.
     */
    public ArrayList<String> children = new ArrayList<>();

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
    public static final Creator<TourOccupanciesData> CREATOR = new Creator<TourOccupanciesData>() {
        @Override
        public TourOccupanciesData createFromParcel(Parcel in) {
            return JsonParcel.read(in, TourOccupanciesData.class);
        }

        @Override
        public TourOccupanciesData[] newArray(int size) {
            return new TourOccupanciesData[size];
        }
    };
}

/*
 * Carries the launch parameters of a tour sub-home or search-result list, and passes them between
 * components as a Parcelable. subType names the home kind, and search and searchMeta hold the two
 * search shapes. Parceling goes through JsonParcel in both directions, so every field must stay
 * mappable to JSON.
 */
package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * What a tour sub-home or search-result list is opened with (JSON in EXTRA_LAUNCH_PARAM).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourSubHomeBody implements Parcelable {
    public String subType;
    public String title;
    public String productValue;
    public TourSubHomeBodySearch search;
    public TourSubHomeBodySearchMeta searchMeta;
    public ArrayList<TourDealFilter> filterValues;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object is written as JSON; createFromParcel below reads it back with the same
        // helper, so the two must change together.
        JsonParcel.write(dest, this);
    }

    public static final Creator<TourSubHomeBody> CREATOR = new Creator<TourSubHomeBody>() {
        @Override
        public TourSubHomeBody createFromParcel(Parcel in) {
            // The class is passed explicitly so the JSON is rebuilt as this type, nested search
            // objects included.
            return JsonParcel.read(in, TourSubHomeBody.class);
        }

        @Override
        public TourSubHomeBody[] newArray(int size) {
            return new TourSubHomeBody[size];
        }
    };
}

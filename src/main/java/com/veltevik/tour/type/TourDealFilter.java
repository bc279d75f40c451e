/*
 * A search filter group with its spec id, number, title and choices. It moves between screens as a
 * Parcel written and read through JsonParcel.
 */
package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourDealFilter implements Parcelable {
    public String specId;
    public int specNo;
    public String title;
    /**
     * The group's choices; each carries its own checked flag, so what is selected lives in these
     * items rather than in the group.
     */
    public ArrayList<TourDealFilterSpec> specItems;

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
    public static final Creator<TourDealFilter> CREATOR = new Creator<TourDealFilter>() {
        @Override
        public TourDealFilter createFromParcel(Parcel in) {
            return JsonParcel.read(in, TourDealFilter.class);
        }

        @Override
        public TourDealFilter[] newArray(int size) {
            return new TourDealFilter[size];
        }
    };
}

package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A flight search (its legs and its result page URL); travels in Intents as extra_flight_parcelable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourFlightPathList implements Parcelable {
    public String url;
    public ArrayList<TourFlightPathData> list = new ArrayList<>();

    /** The first leg; an empty search gets one, so the search screen always has a leg to fill. */
    @JsonIgnore
    public TourFlightPathData getFlightFirstData() {
        if (list.isEmpty()) {
            list.add(new TourFlightPathData());
        }
        return list.get(0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    public static final Creator<TourFlightPathList> CREATOR = new Creator<TourFlightPathList>() {
        @Override
        public TourFlightPathList createFromParcel(Parcel in) {
            return JsonParcel.read(in, TourFlightPathList.class);
        }

        @Override
        public TourFlightPathList[] newArray(int size) {
            return new TourFlightPathList[size];
        }
    };
}

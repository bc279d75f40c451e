/*
 * The option is mapped from the deal JSON by Jackson and crosses a Parcel as one JSON string
 * through JsonParcel. Null fields are left out of that string and come back null.
 */
package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * An option of an activity or ryokan deal: its titles, tags, notes and the time or price-type choices (depthOption) under it; travels as extra_tour_cview_option_item.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCViewOption implements Parcelable {
    public String id;
    public String key;
    public String title;
    public String title_en;
    public String option_info;
    public boolean available;
    public ArrayList<TourCViewOptionTag> activity_info;
    public ArrayList<TourCViewDepth> depthOption;
    /**
     * The check-in time is a whole nested option, written into the same JSON string as the option
     * that holds it.
     */
    public TourCViewOption checkin_time;
    public int vacancies;
    public int minCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one JSON string, which createFromParcel reads back whole, so these two must stay
        // paired.
        JsonParcel.write(dest, this);
    }

    public static final Creator<TourCViewOption> CREATOR = new Creator<TourCViewOption>() {
        @Override
        public TourCViewOption createFromParcel(Parcel in) {
            // A failed read or write of the JSON surfaces as an IllegalStateException rather than
            // a checked error.
            return JsonParcel.read(in, TourCViewOption.class);
        }

        @Override
        public TourCViewOption[] newArray(int size) {
            return new TourCViewOption[size];
        }
    };
}

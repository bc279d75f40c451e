package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A choice under a deal option: a time, or a price type with its people count, its scale prices and its sub-categories (male/female); travels as extra_tour_cview_depth_item.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCViewDepth implements Parcelable {
    public String id;
    public String key;
    public String title;
    public String title_en;
    public String desc;
    public int people;
    public int index;
    public boolean stand_alone;
    public ArrayList<TourCViewScalePrice> scalePrice = new ArrayList<>();
    public ArrayList<TourCViewSubCategory> subCategories;
    /** Of an option's price types: the most and the fewest people, and the price types. */
    public int vacancies;
    public int minCount;
    public ArrayList<TourCViewDepth> depthOption;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    public static final Creator<TourCViewDepth> CREATOR = new Creator<TourCViewDepth>() {
        @Override
        public TourCViewDepth createFromParcel(Parcel in) {
            return JsonParcel.read(in, TourCViewDepth.class);
        }

        @Override
        public TourCViewDepth[] newArray(int size) {
            return new TourCViewDepth[size];
        }
    };
}

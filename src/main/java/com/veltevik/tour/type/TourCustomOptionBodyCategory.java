package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One people category chosen on the option list (adults, children...), as the option id request
 * takes it: the category id, how many people, its price scale and, when men and women are counted
 * apart, their counts.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomOptionBodyCategory implements Parcelable {
    public String pricing_category;
    public String title;
    public String title_en;
    public int quantity;
    public int total;
    public TourCustomOptionBodyScale scale;
    public TourCViewRyokanOptionBodySubCate bodySubCategories;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    public static final Creator<TourCustomOptionBodyCategory> CREATOR = new Creator<TourCustomOptionBodyCategory>() {
        @Override
        public TourCustomOptionBodyCategory createFromParcel(Parcel in) {
            return JsonParcel.read(in, TourCustomOptionBodyCategory.class);
        }

        @Override
        public TourCustomOptionBodyCategory[] newArray(int size) {
            return new TourCustomOptionBodyCategory[size];
        }
    };
}

/*
 * The popup behind a price line's "more" link, passed between screens as a Parcel written and read
 * through JsonParcel.
 */
package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The "more" popup of a price line: the link label, the popup title and its lines.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourPriceMainDetailMore implements Parcelable {
    public String label;
    public String title;
    /**
     * Title and value pairs shown in the popup; null when the answer has none.
     */
    public ArrayList<TourPriceSubDetail> detail;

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
    public static final Creator<TourPriceMainDetailMore> CREATOR = new Creator<TourPriceMainDetailMore>() {
        @Override
        public TourPriceMainDetailMore createFromParcel(Parcel in) {
            return JsonParcel.read(in, TourPriceMainDetailMore.class);
        }

        @Override
        public TourPriceMainDetailMore[] newArray(int size) {
            return new TourPriceMainDetailMore[size];
        }
    };
}

package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A picked destination (city, region or hotel) of the tour search, kept in the recent list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourSearchCityData implements Parcelable {
    public String viewWord;
    public String name;
    public String type;
    public String regionId;
    public String propertyId;
    public String landingType;
    public int list_index;
    public boolean last_index;
    /** The region codes that a search for this destination takes. */
    public ArrayList<String> keyWord;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    public static final Creator<TourSearchCityData> CREATOR = new Creator<TourSearchCityData>() {
        @Override
        public TourSearchCityData createFromParcel(Parcel in) {
            return JsonParcel.read(in, TourSearchCityData.class);
        }

        @Override
        public TourSearchCityData[] newArray(int size) {
            return new TourSearchCityData[size];
        }
    };
}

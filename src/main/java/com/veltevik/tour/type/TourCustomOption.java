package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A room or ticket option of a tour deal: its titles, prices, capacity, size, images, details and, for activities, its meeting point; travels as extra_tour_deal_detail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomOption implements Parcelable {
    public String p_option_srl;
    public String title;
    public String title_en;
    public String description;
    public String bed_type;
    public String prodTp;
    public boolean available;
    public boolean needShow;
    public int index;
    public int price;
    public int price_sum;
    public double size_m;
    public double size_p;
    public Capacity capacity;
    public TourCustomOptionInfo info;
    public TourCustomOptionImage image_display;
    public ArrayList<TourCustomOptionImage> images = new ArrayList<>();
    public ArrayList<TourCViewOptionTag> activity_info;
    public String meeting_point;
    public String address;
    public Coordinates coordinates;

    /** How many people the option is for, and at most. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Capacity {
        public int standard;
        public int max;
    }

    /** Where an activity option meets. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Coordinates {
        public double lat;
        public double lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    public static final Creator<TourCustomOption> CREATOR = new Creator<TourCustomOption>() {
        @Override
        public TourCustomOption createFromParcel(Parcel in) {
            return JsonParcel.read(in, TourCustomOption.class);
        }

        @Override
        public TourCustomOption[] newArray(int size) {
            return new TourCustomOption[size];
        }
    };
}

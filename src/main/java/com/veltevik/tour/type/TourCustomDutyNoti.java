/*
 * The notice is read from deal JSON by Jackson and crosses a Parcel as its JSON string through
 * JsonParcel.
 */
package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A notice of a tour deal: a title and its text, the text on its own line when isNewline is set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomDutyNoti implements Parcelable {
    public String title;
    public String desc;
    public boolean isNewline;

    /**
     * Jackson builds the notice through this no-argument constructor, both when parsing and when
     * reading a parcel back.
     */
    public TourCustomDutyNoti() {
    }

    /**
     * Builds a notice in code; isNewline stays false.
     */
    public TourCustomDutyNoti(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null title or desc is left out of the JSON and comes back null.
        JsonParcel.write(dest, this);
    }

    public static final Creator<TourCustomDutyNoti> CREATOR = new Creator<TourCustomDutyNoti>() {
        @Override
        public TourCustomDutyNoti createFromParcel(Parcel in) {
            return JsonParcel.read(in, TourCustomDutyNoti.class);
        }

        @Override
        public TourCustomDutyNoti[] newArray(int size) {
            return new TourCustomDutyNoti[size];
        }
    };
}

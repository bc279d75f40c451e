/*
 * Carries one stay search between screens and storage, made Parcelable by handing itself to
 * JsonParcel both ways. Every field is public and set by callers; nothing here checks a value or
 * derives one from another.
 */
package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A stay search: the place picked, dates, rooms and guests; travels in Intents as
 * extra_hotel_parcelable and is kept as the last and recent hotel searches.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourHotelPathData implements Parcelable {
    public String name;
    public String title;
    public String viewword;
    public String keyword;
    public String type;
    public String regionId;
    public String propertyId;
    public String dest_id;
    public String destTypeName;
    public String nation;
    public String cityCd;
    public String landingType;
    public boolean isGroup;
    public boolean isDomestic;
    public boolean isDeparture;
    public String checkinDate;
    public String checkoutDate;
    /**
     * These counts are held apart from occupancies and nothing here keeps them in step, so a
     * change to one needs the other updated too.
     */
    public int room;
    public int adult;
    public int child;
    /**
     * Per-room guests, one entry per room; it has no initializer, so it can be null, unlike
     * TourOccupanciesData.children.
     */
    public ArrayList<TourOccupanciesData> occupancies;
    /**
     * list_index and last_index are only carried, never computed.
     */
    public int list_index;
    public boolean last_index;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    /**
     * Reads back with the same class that writeToParcel wrote.
     */
    public static final Creator<TourHotelPathData> CREATOR = new Creator<TourHotelPathData>() {
        @Override
        public TourHotelPathData createFromParcel(Parcel in) {
            return JsonParcel.read(in, TourHotelPathData.class);
        }

        @Override
        public TourHotelPathData[] newArray(int size) {
            return new TourHotelPathData[size];
        }
    };
}

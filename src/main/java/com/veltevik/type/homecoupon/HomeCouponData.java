/*
 * Carries the home coupon promotion's three popup images, filled by Jackson from JSON and passed
 * between Android components as a Parcelable. Each image is written as a presence flag followed by
 * its url, and the three go in the same fixed order both ways: running, won, lost.
 */
package com.veltevik.type.homecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The home coupon promotion's popup images: while the event runs (eventIng), and after the draw,
 * won (eventOn) or lost (eventOff).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeCouponData implements Parcelable {
    public EventImage eventIng;
    public EventImage eventOn;
    public EventImage eventOff;

    /**
     * Jackson needs this no-argument constructor to build the object before it sets the public
     * fields.
     */
    public HomeCouponData() {
    }

    /**
     * Reads the images in the order writeToParcel wrote them; swapping any two lines here or there
     * would put the won image in the lost slot.
     */
    protected HomeCouponData(Parcel in) {
        eventIng = EventImage.read(in);
        eventOn = EventImage.read(in);
        eventOff = EventImage.read(in);
    }

    public EventImage getEventIng() {
        return eventIng;
    }

    public EventImage getEventOn() {
        return eventOn;
    }

    public EventImage getEventOff() {
        return eventOff;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        EventImage.write(dest, eventIng);
        EventImage.write(dest, eventOn);
        EventImage.write(dest, eventOff);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeCouponData> CREATOR = new Creator<HomeCouponData>() {
        @Override
        public HomeCouponData createFromParcel(Parcel in) {
            return new HomeCouponData(in);
        }

        @Override
        public HomeCouponData[] newArray(int size) {
            return new HomeCouponData[size];
        }
    };

    /** One popup image; a missing image travels as a null url. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EventImage {
        public String url;

        public String getUrl() {
            return url;
        }

        /**
         * A leading 0 means write saw a null image, so no string follows and null is returned.
         */
        static EventImage read(Parcel in) {
            if (in.readInt() == 0) return null;
            EventImage image = new EventImage();
            image.url = in.readString();
            return image;
        }

        static void write(Parcel dest, EventImage image) {
            dest.writeInt(image == null ? 0 : 1);
            if (image != null) dest.writeString(image.url);
        }
    }
}

package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The price policy of a tour deal: the ticket price and the policy discount rate (percent) applied to option prices.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCViewDiscountPrice implements Parcelable {
    public int tmonPrice;
    public int policyDiscountRate;

    /** True when the deal's policy takes a discount off its option prices. */
    public boolean isDiscountPrice() {
        return policyDiscountRate > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    public static final Creator<TourCViewDiscountPrice> CREATOR = new Creator<TourCViewDiscountPrice>() {
        @Override
        public TourCViewDiscountPrice createFromParcel(Parcel in) {
            return JsonParcel.read(in, TourCViewDiscountPrice.class);
        }

        @Override
        public TourCViewDiscountPrice[] newArray(int size) {
            return new TourCViewDiscountPrice[size];
        }
    };
}

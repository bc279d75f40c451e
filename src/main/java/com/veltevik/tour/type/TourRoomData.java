package com.veltevik.tour.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.common.data.PriceInfo;

import java.util.ArrayList;

/**
 * One room of a meta-hotel deal as a supplier offers it: its name and tags, refund and breakfast
 * terms, price, and where booking it lands (a web page or the booking screen).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourRoomData implements Parcelable {
    public String name;
    public ArrayList<String> tags;
    public String vendor;
    public String vendorStr;
    public String bed_type;
    /** 0: not refundable, 1: refundable; other values show no refund label. */
    public int refundable;
    public String refundable_str;
    public String refundable_date;
    public boolean breakfast_included;
    /** 1 when the room can be booked. */
    public int available;
    public long cardDcPrice;
    public String precautionsStr;
    public RoomPriceInfo priceInfo;
    public ArrayList<TourPriceDetail> priceDetail;
    public LandingInfo landing_info;
    /** The room's place among the listed rooms; set by the list, not read from the server. */
    public int index;

    /** The room price with the reserves (points) it earns. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RoomPriceInfo extends PriceInfo {
        public long reservesPrice;
    }

    /** Where booking the room leads: type "url" opens url, otherwise value names the option. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LandingInfo {
        public String type;
        public String url;
        public String value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    public static final Creator<TourRoomData> CREATOR = new Creator<TourRoomData>() {
        @Override
        public TourRoomData createFromParcel(Parcel in) {
            return JsonParcel.read(in, TourRoomData.class);
        }

        @Override
        public TourRoomData[] newArray(int size) {
            return new TourRoomData[size];
        }
    };
}

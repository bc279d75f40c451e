package com.veltevik.type;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One branch (shop, hotel, pension ...) of a deal's vendor: name, address, phone, region and,
 * when known, its point on the map.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Branch implements Parcelable {
    @JsonProperty("title") public String title;
    @JsonProperty("addr") public String addr;
    @JsonProperty("tel") public String tel;
    @JsonProperty("region_id") public int region_id;
    @JsonProperty("region_name") public String region_name;
    @JsonProperty("geopoint") public TmonGeoPoint geopoint;
    @JsonProperty("business_hour") public String business_hour;
    /** Where the user is, as the screen that lists the branch was opened with. */
    @JsonIgnore public Location myLocation;

    public void setMyLocation(Location location) {
        this.myLocation = location;
    }

    public Branch() {
    }

    /** A branch handed on to another screen (the deal's branch map): all but the user's location. */
    protected Branch(Parcel in) {
        title = in.readString();
        addr = in.readString();
        tel = in.readString();
        region_id = in.readInt();
        region_name = in.readString();
        geopoint = in.readParcelable(TmonGeoPoint.class.getClassLoader());
        business_hour = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(addr);
        dest.writeString(tel);
        dest.writeInt(region_id);
        dest.writeString(region_name);
        dest.writeParcelable(geopoint, flags);
        dest.writeString(business_hour);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Branch> CREATOR = new Creator<Branch>() {
        @Override
        public Branch createFromParcel(Parcel in) {
            return new Branch(in);
        }

        @Override
        public Branch[] newArray(int size) {
            return new Branch[size];
        }
    };
}

/*
 * Holds the payload of a popup reply: the hasCartTodayEnd flag, the todayEndCoupons count and a
 * list of promotions with name, image URL, link URL and link type. Jackson fills the fields from
 * the JSON keys given and skips unknown keys. The Parcelable code writes and reads the same fields
 * in a fixed order so the object can travel in a Parcel. The controller reads the count, the flag
 * and the promotion count to decide which popup type has content.
 */
package com.veltevik.main.lasthookingpopup.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LastHookingPopUpData implements Parcelable {
    static final String TAG = LastHookingPopUpData.class.getSimpleName();

    @JsonProperty("hasCartTodayEnd")
    boolean hasCartTodayEnd;

    @JsonProperty("todayEndCoupons")
    int todayEndCoupons;

    /**
     * Stays null when the "promotion" key is absent; the controller treats null and empty the same
     * when checking PROMOTION1.
     */
    @JsonProperty("promotion")
    List<Promotion> promotionList;

    /**
     * One promotion entry; its four strings are parcelled in the fixed order name, imageUrl,
     * linkUrl, linkType.
     */
    public static class Promotion implements Parcelable {
        @JsonProperty("name")
        String name;

        @JsonProperty("imageUrl")
        String imageUrl;

        @JsonProperty("linkUrl")
        String linkUrl;

        @JsonProperty("linkType")
        String linkType;

        public Promotion() {

        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        @Override
        public String toString() {
            return "Promotion{" +
                    "name='" + name + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", linkUrl='" + linkUrl + '\'' +
                    ", linkType='" + linkType + '\'' +
                    '}';
        }

        public Promotion(Parcel in) {
            readFromParcel(in);
        }

        /**
         * Must read in the same order writeToParcel writes; changing one side alone shifts every
         * later field.
         */
        void readFromParcel(Parcel in) {
            name     = in.readString();
            imageUrl = in.readString();
            linkUrl  = in.readString();
            linkType = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.imageUrl);
            dest.writeString(this.linkUrl);
            dest.writeString(this.linkType);
        }

        public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {
            @Override
            public Promotion createFromParcel(Parcel in) {
                return new Promotion(in);
            }

            @Override
            public Promotion[] newArray(int size) {
                return new Promotion[size];
            }
        };
    }

    public LastHookingPopUpData(Parcel in) {
        readFromParcel(in);
    }

    public LastHookingPopUpData() {

    }

    public List<Promotion> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<Promotion> promotionList) {
        this.promotionList = promotionList;
    }

    @Override
    public String toString() {
        return "LastHookingPopUpData{" +
                "hasCartTodayEnd=" + hasCartTodayEnd +
                ", todayEndCoupons=" + todayEndCoupons +
                ", promotionList=" + promotionList +
                '}';
    }

    public boolean hasCartTodayEnd() {
        return hasCartTodayEnd;
    }

    public void setHasCartTodayEnd(boolean hasCartTodayEnd) {
        this.hasCartTodayEnd = hasCartTodayEnd;
    }

    public int getTodayEndCoupons() {
        return todayEndCoupons;
    }

    public void setTodayEndCoupons(int todayEndCoupons) {
        this.todayEndCoupons = todayEndCoupons;
    }

    void readFromParcel(Parcel in) {
        // The boolean travels as an int, with any non-zero value read as true.
        hasCartTodayEnd = (in.readInt() != 0) ? true : false;
        todayEndCoupons = in.readInt();

        // Extra count written by writeToParcel ahead of the typed list, with -1 marking a null
        // list that leaves promotionList null. Example: a two-item list is written as 2 followed
        // by writeTypedList's own data, and this read consumes the 2 first.
        int size = in.readInt();

        if (size != -1) {
            if (promotionList == null) {
                promotionList = new ArrayList<Promotion>();
            }
            // readTypedList fills the given list in place, so it is created beforehand when null.
            in.readTypedList(promotionList, Promotion.CREATOR);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hasCartTodayEnd ? 1 : 0);
        dest.writeInt(todayEndCoupons);

        // -1 lets the reader skip readTypedList and keep null rather than an empty list.
        if (promotionList == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(promotionList.size());
            dest.writeTypedList(promotionList);
        }
    }

    public static final Creator<LastHookingPopUpData> CREATOR = new Creator<LastHookingPopUpData>() {
        @Override
        public LastHookingPopUpData createFromParcel(Parcel in) {
            return new LastHookingPopUpData(in);
        }

        @Override
        public LastHookingPopUpData[] newArray(int size) {
            return new LastHookingPopUpData[size];
        }
    };
}

/*
 * Holds a deal price that is read from JSON by Jackson and passed between screens as a Parcelable.
 * The display name and unit are not JSON-annotated; they are filled through their setters.
 * getPriceDisplay and getOriginalPriceDisplay format the amounts through PriceInfo with the fixed
 * unit WON, and they are marked JsonIgnore so Jackson does not treat them as properties.
 */
package com.veltevik.home.photoreview.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.data.PriceDiscountName;
import com.veltevik.common.data.PriceInfo;

/**
 * The price of a reviewed deal, with the discount's display name and unit that the review screens
 * show (copied from discountName where the server sends one).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoReviewPriceInfo implements Parcelable {
    /**
     * Unit text passed to PriceInfo.getPriceDisplay for both the price and the original price.
     */
    private static final String WON = "원";

    @JsonProperty("price")
    private int price;
    @JsonProperty("originalPrice")
    private int originalPrice;
    @JsonProperty("discountRate")
    private int discountRate;
    @JsonProperty("discountName")
    private PriceDiscountName discountName;
    /**
     * The JSON key isHighestPrice maps to the field highestPrice, which is read through
     * isHighestPrice().
     */
    @JsonProperty("isHighestPrice")
    private boolean highestPrice;

    /**
     * Filled through setDiscountDisplayName and setDiscountDisplayUnit, and carried in the parcel
     * together with the prices.
     */
    private String discountDisplayName;
    private String discountDisplayUnit;

    public PhotoReviewPriceInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: three ints, then a byte for
     * highestPrice in which any non-zero value means true, then the two display strings. Changing
     * the order on one side without the other scrambles every later field.
     */
    protected PhotoReviewPriceInfo(Parcel in) {
        price = in.readInt();
        originalPrice = in.readInt();
        discountRate = in.readInt();
        highestPrice = in.readByte() != 0;
        discountDisplayName = in.readString();
        discountDisplayUnit = in.readString();
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
    }

    public PriceDiscountName getDiscountName() {
        return discountName;
    }

    public boolean isHighestPrice() {
        return highestPrice;
    }

    public String getDiscountDisplayName() {
        return discountDisplayName;
    }

    public void setDiscountDisplayName(String discountDisplayName) {
        this.discountDisplayName = discountDisplayName;
    }

    public String getDiscountDisplayUnit() {
        return discountDisplayUnit;
    }

    public void setDiscountDisplayUnit(String discountDisplayUnit) {
        this.discountDisplayUnit = discountDisplayUnit;
    }

    @JsonIgnore
    public String getPriceDisplay() {
        return PriceInfo.getPriceDisplay(price, WON);
    }

    @JsonIgnore
    public String getOriginalPriceDisplay() {
        return PriceInfo.getPriceDisplay(originalPrice, WON);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(price);
        dest.writeInt(originalPrice);
        dest.writeInt(discountRate);
        // A boolean goes through the parcel as one byte: 1 for true and 0 for false.
        dest.writeByte((byte) (highestPrice ? 1 : 0));
        dest.writeString(discountDisplayName);
        dest.writeString(discountDisplayUnit);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    public static final Creator<PhotoReviewPriceInfo> CREATOR = new Creator<PhotoReviewPriceInfo>() {
        @Override
        public PhotoReviewPriceInfo createFromParcel(Parcel in) {
            return new PhotoReviewPriceInfo(in);
        }

        @Override
        public PhotoReviewPriceInfo[] newArray(int size) {
            return new PhotoReviewPriceInfo[size];
        }
    };
}

/*
 * Holds one banner of the whole-tab list as read by Jackson from JSON, and serves its image to
 * slide views through SlideImageHolder. The raw type string is kept as is and turned into a
 * BannerWholeTabType only when getBannerType is called.
 */
package com.veltevik.data.banner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.interfaces.SlideImageHolder;

/**
 * Unknown JSON keys are skipped rather than failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerWholeTabData implements SlideImageHolder {
    /**
     * Read from the "linkNo" key, so the id is the link number; a missing key leaves 0.
     */
    @JsonProperty("linkNo")
    private int mId;

    @JsonProperty("title")
    private String mTitle;

    @JsonProperty("subTitle")
    private String mSubTitle;

    @JsonProperty("bannerType")
    private String mType;

    @JsonProperty("price")
    private String mPrice;

    @JsonProperty("priceName")
    private String mPriceName;

    @JsonProperty("imageUrl")
    private String mImageUrl;

    @JsonProperty("link")
    private String mUrl;

    @JsonProperty("bannerStickerUse")
    private boolean mTagUse;

    @JsonProperty("bannerStickerName")
    private String mTagName;

    @JsonProperty("bannerStickerColor")
    private String mTagColor;

    public String getTitle() {
        return mTitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getType() {
        return mType;
    }

    /**
     * Looks the type up on each call; an unlisted string such as "deal" gives NONE.
     */
    public BannerWholeTabType getBannerType() {
        return BannerWholeTabType.getType(mType);
    }

    public int getId() {
        return mId;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getPriceName() {
        return mPriceName;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns the same field as getImageUrl, so both stay in step.
     */
    @Override
    public String getImage() {
        return mImageUrl;
    }

    public String getTagName() {
        return mTagName;
    }

    public String getTagColor() {
        return mTagColor;
    }

    public boolean getTagUse() {
        return mTagUse;
    }

    /**
     * The tag fields are left out of this text.
     */
    @Override
    public String toString() {
        return "BannerWholeTabData{" +
                "mId=" + mId +
                ", mTitle='" + mTitle + '\'' +
                ", mSubTitle='" + mSubTitle + '\'' +
                ", mType='" + mType + '\'' +
                ", mPrice='" + mPrice + '\'' +
                ", mPriceName='" + mPriceName + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mUrl='" + mUrl + '\'' +
                '}';
    }
}

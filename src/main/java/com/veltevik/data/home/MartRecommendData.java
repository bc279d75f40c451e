/*
 * One recommended mart item parsed from JSON, plus a public list_index position field that no
 * JsonProperty maps.
 */
package com.veltevik.data.home;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MartRecommendData {
    @JsonProperty("dealNo")
    private int mDealNo;

    @JsonProperty("title")
    private String mDealTitle;

    @JsonProperty("image")
    private String mImageUrl;

    /**
     * Filled from the JSON key url and returned by getCategory.
     */
    @JsonProperty("url")
    private String mCategorySerial;

    @JsonProperty("price")
    private int mPrice;

    @JsonProperty("urlType")
    private String mUrlType;

    /**
     * Starts at 0; nothing in this class assigns it, so callers set it.
     */
    public int list_index = 0;

    public String getDealTitle() {
        return mDealTitle;
    }

    public String getCategory() { return mCategorySerial; }

    public String getImageURL() { return mImageUrl; }

    public int getDealNo() { return mDealNo; }

    public int getPrice() { return mPrice; }
}

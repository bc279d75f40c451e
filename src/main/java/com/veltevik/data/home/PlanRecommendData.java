/*
 * One recommended plan parsed from JSON: its id, title, image url and app image url, each read
 * back through a getter.
 */
package com.veltevik.data.home;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PlanRecommendData {
    @JsonProperty("id")
    private int mId;

    @JsonProperty("title")
    private String mTitle;

    @JsonProperty("image")
    private String mImageUrl;

    /**
     * Separate image url from the key app_image, read through getAppImageUrl.
     */
    @JsonProperty("app_image")
    private String mAppImageUrl;

    public String getTitle() {
        return mTitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getAppImageUrl() {
        return mAppImageUrl;
    }

    public int getPlanId() {
        return mId;
    }

    /**
     * Joins the four values with no separator and prints "null" for missing strings; for example,
     * title A and id 7 with no images give "mTitle: AmImageUrl: nullmAppImageUrl: nullmId: 7".
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        text.append("mTitle: " + (mTitle != null ? mTitle : "null"))
                .append("mImageUrl: " + (mImageUrl != null ? mImageUrl : "null"))
                .append("mAppImageUrl: " + (mAppImageUrl != null ? mAppImageUrl : "null"))
                .append("mId: " + mId);
        return text.toString();
    }
}

/*
 * One recommended keyword: title, image URL, call key and type bound from JSON, plus a Bitmap set
 * at runtime.
 */
package com.veltevik.type;

import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WidgetRecommendedKeywordsItem {
    @JsonProperty("title")
    public String title;

    @JsonProperty("imageUrl")
    public String imageUrl;

    /**
     * Excluded from JSON in both directions; it is set only through setBitmap, as
     * WidgetRecommendedKeywords.setBitmapFromUrl does.
     */
    @JsonIgnore
    public Bitmap bitmap;

    @JsonProperty("callAppKey")
    public String callAppKey;

    @JsonProperty("type")
    public String type;

    /**
     * Not annotated, but as a public field Jackson still binds it to an "index" key when present;
     * otherwise it stays 0.
     */
    public int index;

    public String getType() {
        return type;
    }

    public String getCallAppKey() {
        return callAppKey;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @JsonIgnore
    public Bitmap getBitmap() { return bitmap; }

    @JsonIgnore
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

/*
 * Holds the keyword list from the "data" key and loads each item's image into a Bitmap.
 */
package com.veltevik.type;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WidgetRecommendedKeywords {
    public List<WidgetRecommendedKeywordsItem> data;
    /**
     * Reads over the network, blocking, one item at a time, so it must run off the Android main
     * thread. Any failure, such as a bad URL, an I/O error or a stream that does not decode to a
     * BitmapDrawable, sets that item's bitmap to null and moves on. Returns this for chaining.
     */
    public WidgetRecommendedKeywords setBitmapFromUrl() {
        for (WidgetRecommendedKeywordsItem item : data) {
            try (InputStream in = new URL(item.getImageUrl()).openStream()) {
                Drawable draw = Drawable.createFromStream(in, "src");
                item.setBitmap(((BitmapDrawable)draw).getBitmap());
            } catch(Exception e) {
                item.setBitmap(null);
            }
        }

        return this;
    }
}

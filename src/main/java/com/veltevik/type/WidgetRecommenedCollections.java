/*
 * Holds the collection list from the "data" key and loads each item's background image, the URL
 * from getImgUrl, into a Bitmap.
 */
package com.veltevik.type;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WidgetRecommenedCollections {
    public List<WidgetRecommenedCollectionsItem> data;
    /**
     * Blocking network reads, so call off the main thread. On any failure the item's existing
     * bitmap is left unchanged rather than cleared, unlike the keyword version. Returns this for
     * chaining.
     */
    public WidgetRecommenedCollections setBitmapFromUrl() {
        for (WidgetRecommenedCollectionsItem item : data) {
            try (InputStream in = new URL(item.getImgUrl()).openStream()) {
                Drawable draw = Drawable.createFromStream(in, "src");
                item.setBitmap(((BitmapDrawable)draw).getBitmap());
            } catch(Exception e) {}
        }

        return this;
    }
}

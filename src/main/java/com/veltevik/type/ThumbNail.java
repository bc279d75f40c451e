/*
 * Wraps a single image string so it can be used where a SlideImageHolder is expected; getImage
 * returns it unchanged, null included.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.interfaces.SlideImageHolder;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ThumbNail implements SlideImageHolder {
    public String image;

    public ThumbNail() {
    }

    public ThumbNail(String image) {
        this.image = image;
    }

    @Override
    public String getImage() {
        return image;
    }
}

package com.veltevik.common.interfaces;

/**
 * Data with an image that a sliding gallery shows.
 */
public interface SlideImageHolder {
    String getImage();
}

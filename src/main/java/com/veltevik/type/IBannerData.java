package com.veltevik.type;

/**
 * A banner as a slide shows it: its picture and title.
 */
public interface IBannerData {
    String getImage();

    String getTitle();
}

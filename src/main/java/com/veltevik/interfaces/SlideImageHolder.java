package com.veltevik.interfaces;

public interface SlideImageHolder {

    /**
     * Returns the image of one slide entry as a string.
     */
    public String getImage() ;
}

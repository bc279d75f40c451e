package com.veltevik.interfaces;

/**
 * The older name of common.interfaces.SlideImageHolder; its implementers slide in the same pagers.
 */
public interface SlideImageHolder extends com.veltevik.common.interfaces.SlideImageHolder {

    /**
     * Returns the image of one slide entry as a string.
     */
    public String getImage() ;
}

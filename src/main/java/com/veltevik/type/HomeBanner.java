package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The Class HomeBanner.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeBanner {
    
    /** The plangroup. */
    public BannerGroup plangroup;
    
    /** The shortcuts. */
    public BannerGroup shortcuts;
    
    /** The event. */
    public BannerGroup event;
}

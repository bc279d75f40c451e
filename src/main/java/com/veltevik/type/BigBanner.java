package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 *  빅배너
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BigBanner {
    
    // 빅배너
    public DealGroup bigbanner;
}

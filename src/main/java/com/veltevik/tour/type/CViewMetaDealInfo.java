package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One information section of a meta hotel (title and text).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CViewMetaDealInfo {
    public String title;
    public String desc;
}

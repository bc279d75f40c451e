/*
 * Wraps one BannersBanner that Jackson reads from the JSON parent_area key.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParentArea {
    /** 상위지역. */
    public BannersBanner parent_area;
}

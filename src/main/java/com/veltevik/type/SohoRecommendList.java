/*
 * Wraps a JSON list of recommendation entries together with a selection index.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SohoRecommendList {
    public List<SohoRecommend> recommend;
    /**
     * Stays -1 when the payload has no selectedIndex key.
     */
    public int selectedIndex = -1;
}

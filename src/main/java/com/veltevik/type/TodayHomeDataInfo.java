/*
 * Holds only the tab hash string read from JSON.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TodayHomeDataInfo {
    public String tab_hash;
}

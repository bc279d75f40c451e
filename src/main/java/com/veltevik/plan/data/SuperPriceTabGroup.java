package com.veltevik.plan.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One tab of a super-price promotion: the tab name and the promotion it shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SuperPriceTabGroup {
    public String name;
    public String planningId;
    public boolean viewLimitedTime;
}

/*
 * Holds five item counts read from JSON, each 0 when its key is absent.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TodayItemCount {
    public int local;
    public int tour;
    public int today;
    public int culture;
    public int store;
}

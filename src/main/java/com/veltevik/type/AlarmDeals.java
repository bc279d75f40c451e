/*
 * JSON wrapper holding the list of alarm groups under alimilist.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmDeals {
    public List<AlarmGroup> alimilist;
}

package com.veltevik.type.todaypicks;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The base of an item of the today's picks lists; each kind adds the fields of its own answer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TodayPickItem {
}

/*
 * Holds a ticket key and type, with availability as an int read straight from JSON.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TicketItem {
	public String key;
	public int is_available;
	public String type;
}

/*
 * Holds a ticket option name with its order, use and cancel counts, each 0 when absent.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TicketOption {
	
	public String name;
	
	public int order_count;
	
	public int use_count;
	
	public int cancel_count;
}

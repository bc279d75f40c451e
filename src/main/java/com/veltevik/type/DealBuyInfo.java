/*
 * Jackson-bound holder of a deal id with its purchase minimum, maximum and count.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DealBuyInfo extends TmonType {
	public int id;
	public int buy_min;
	public int buy_max;
	public int buy_count;
}

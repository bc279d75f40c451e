/*
 * Read-only sub-category entry whose private fields are filled from the JSON keys serial, name and
 * icon and exposed through getters.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SohoShopDealSubCategory {
	/**
	 * The JSON key serial lands here and is returned by getSerial; it stays 0 when absent.
	 */
	@JsonProperty("serial")
	private int srl;

	@JsonProperty("name")
	private String name;

	@JsonProperty("icon")
	private String imageUrl;

	public int getSerial() {
		return srl;
	}

	public String getName() {
		return name;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}

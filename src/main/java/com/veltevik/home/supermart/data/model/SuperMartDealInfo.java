/*
 * Amounts, landing URL and cart key that Jackson binds from a response, ignoring unknown keys,
 * with success taken from the inherited _result.
 */
package com.veltevik.home.supermart.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.tmoncommon.types.ApiResult;
import com.veltevik.tmoncommon.types.TmonType;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SuperMartDealInfo extends TmonType {

	@JsonProperty("totalAmount")
	public int totalAmount;
	@JsonProperty("orderAmount")
	public int orderAmount;
	@JsonProperty("deliveryAmount")
	public int deliveryAmount;
	@JsonProperty("landingUrl")
	public String landingUrl;
	@JsonProperty("cartKey")
	public String cartKey;

	/**
	 * Success needs _result to be present and its code to be exactly 0; a missing result counts as
	 * failure.
	 */
	public boolean isSuccess() {
		ApiResult result = _result;
		return result != null && result.code == 0;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append("totalAmount : " + totalAmount);
		// The logged amount is derived as total minus delivery, so 30000 total and 3000 delivery
		// log 27000; the bound orderAmount field is not printed.
		builder.append(", Amount : " + (totalAmount - deliveryAmount));
		builder.append(", deliveryAmount : " + deliveryAmount);
		builder.append(", landingUrl : " + landingUrl);
		builder.append(", cartKey : " + cartKey);
		return builder.toString();
	}
}

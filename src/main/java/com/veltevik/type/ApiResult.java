/*
 * Common result block with a numeric code, message and server datetime; toString prints all three
 * and shows null for a missing datetime.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApiResult {
	public int code;
	public String message;
	public String current_datetime;

	public static final int CODE_ERROR_SUPER_SAVE_DEAL_CART = 110;
	
	@Override
	public String toString() {
		String datetime = this.current_datetime != null ? this.current_datetime.toString() : null;
		return "Code: " + this.code + ", " + "Message: " +this.message + ", " + "Date: "+ datetime;
	}
}

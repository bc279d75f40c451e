/*
 * TmonType response mapping sns_unlink_result to a private flag that stays false when the key is
 * absent.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UnlinkSnsResponse extends TmonType{
	@JsonProperty("sns_unlink_result")
	private boolean result = false;

	public boolean isUnlinkResult() {
		return result;
	}
}

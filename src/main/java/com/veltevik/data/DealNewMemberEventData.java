/*
 * Carries the JSON buy-action flag and message of a new-member event, plus a check state that is
 * set locally.
 */
package com.veltevik.data;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DealNewMemberEventData {
	public static enum EventType {
		EVENT_CHECK_NOT_YET,
		EVENT_VALID, 
		EVENT_INVALID,
	}

	@JsonProperty(value = "buyActionYn")
	private String mBuyActionYN;

	@JsonProperty(value = "buyAction")
	private String mBuyActionMsg;
	
	/**
	 * Not read from JSON; it starts as EVENT_CHECK_NOT_YET and changes only through setCheckType.
	 */
	private EventType checkType = EventType.EVENT_CHECK_NOT_YET;

	public boolean isPosssibleBuyAction() {
		// null or empty -> true
		// "Y" -> true
		// otherwise -> false
		return TextUtils.isEmpty(mBuyActionYN) || mBuyActionYN.equals("Y");
	}
	
	public String getBuyActionMessage() {
		return mBuyActionMsg;
	}

	public void setCheckType(EventType checkType) {
		this.checkType = checkType;
	}
	
	public EventType getCheckType() {
		return checkType;
	}
	
	@Override
	public String toString() {
		return "buyActionYn: [" + mBuyActionYN + "] buyAction: [" + mBuyActionMsg + "]";
	}
}

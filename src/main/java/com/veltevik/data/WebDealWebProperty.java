package com.veltevik.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WebDealWebProperty {
	
	/** Whether the Deal Detail Guide Layer has been seen already */
	@JsonProperty(value = "bSeenOptSelLayer")
	private boolean mHasSeenDealDetailGuideView;
	
	/**
	 * Defaults to true, so the guide counts as seen when the JSON lacks bSeenOptSelLayer.
	 */
	public WebDealWebProperty() {
		this.mHasSeenDealDetailGuideView = true;
	}
	
	public boolean hasSeenDealDetailGuideView() {
		return mHasSeenDealDetailGuideView;
	}
	
}

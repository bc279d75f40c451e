/*
 * Deserialized titles and deals; hasDeal is true only when deals is non-null with at least two
 * entries, so one deal gives false.
 */
package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)	
public class TourHomeThemeDealsInfo {
	public ArrayList<String> titles;
	public ArrayList<TourHomeDealData> deals;

	public TourHomeThemeDealsInfo() {
	}

	public boolean hasDeal() {
		return deals != null && deals.size() >= 2;
	}
}

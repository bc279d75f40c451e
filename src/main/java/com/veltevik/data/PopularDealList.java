/*
 * Wraps the "deals" JSON array as a list of mart deal data for Jackson.
 */
package com.veltevik.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.data.mart.MartDealData;

import java.util.List;

public class PopularDealList {
	
	@JsonProperty(value = "deals")
	private List<MartDealData> deals;
	
	public PopularDealList() {
		
	}
	
	public List<MartDealData> getDeals() {
		return deals;
	}

}

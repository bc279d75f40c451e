/*
 * Reuses every field and helper of TodayDeals and adds the sub-category list read from the same
 * JSON object.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SohoShopDeal extends TodayDeals {
	public List<SohoShopDealSubCategory> subCategories;
}

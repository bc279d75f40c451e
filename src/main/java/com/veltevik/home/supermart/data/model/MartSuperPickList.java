/*
 * Holds one page of super-price deals that Jackson fills from the JSON keys list, hasMore, count,
 * remainingTime and superpriceShareImg, and renders it as a log string. The count field is read as
 * given and is not derived from the list, so toString prints both the count and the real list
 * size.
 */
package com.veltevik.home.supermart.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MartSuperPickList {
	
	@JsonProperty("list")
	private List<MartDealItem> deals;
	@JsonProperty("hasMore")
	private boolean hasMore;
	@JsonProperty("count")
	private int count;
	@JsonProperty("remainingTime")
	private String remainingTime;
	@JsonProperty("superpriceShareImg")
	private String shareImage;

	/**
	 * False both when the list is null and when it is empty, so a true result is what makes
	 * calling size() or iterating getDeals() free of a null check.
	 */
	public boolean hasDeals() {
		return deals != null && !deals.isEmpty();
	}

	public List<MartDealItem> getDeals() {
		return deals;
	}

	public boolean hasMore() {
		return hasMore;
	}

	public int getCount() {
		return count;
	}

	public String getRemainingTime() {
		return remainingTime;
	}

	public String getShareImage() {
		return shareImage;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("shareImage: ").append(getShareImage()).append(", ");
		sb.append("Count: ").append(getCount()).append(", ");
		sb.append("Remaining Time: ").append(getRemainingTime()).append(", ");
		if (hasDeals()) {
			sb.append("Deal list size: ").append(getDeals().size()).append(", \n");
			// The divider starts as "[" and becomes ", " after the first item, so two items print
			// as "[a, b]" with no leading comma.
			String divider = "[";
			for (MartDealItem dealItem : getDeals()) {
				sb.append(divider).append(dealItem.toString());
				divider = ", ";
			}
			sb.append("]");
		} else {
			// A null or empty list prints this text instead of a size and brackets.
			sb.append("Deal is empty!");
		}
		return sb.toString();
	}

}

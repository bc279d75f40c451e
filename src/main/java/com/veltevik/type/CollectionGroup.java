/*
 * One page of a deal collection plus the deep-link fields CollectionDeals copies into its share
 * map.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionGroup {
	public String title;
	public int page;
	public int page_size;
	public int total_count;
	public int cat_srl;
	public List<Deal> deals;
	public String deep_link_img_url;
	public String deep_link_vw_yn;
	public String deep_link_title;

	/**
	 * A missing and an empty deals list both give null.
	 */
	public List<Deal> getDeals() {
		return deals!=null && deals.size()>0 ? deals : null;
	}
}

/*
 * Jackson-bound group of deals with paging, category and title fields plus recommended categories;
 * unknown JSON keys are ignored. getDeals treats an empty list as absent, and toString builds a
 * debug summary that embeds each deal's own toString.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DealGroup {

	/**
	 * Returns null for both a missing and an empty list, so callers need only a null check.
	 */
	public List<Deal> getDeals() {
		if (deals != null && deals.size() > 0) {
			return deals;
		}
		return null;
	}
	
	public int total_count;
	public int group_index;
	public String title;
	public int partner_srl;
	public String cat;
	public String cat_alias;
	public int cat_srl;
	public List<Deal> deals;
	public int plan_cat_srl;
	public int page;
	public String summary_info_msg;

	/*캣메뉴*/
	public List<RecommendCategory> recommend_cat;

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("category : " + cat + ", serial num : " +cat_srl + ", category.alias : " + cat_alias);
		builder.append(", plan_cat_srl : " + plan_cat_srl + ", partner_srl : " + partner_srl + ", title : " + title);
		builder.append(", summary_info_msg : " + summary_info_msg);
		
		// Each Deal.toString ends with a newline, so the summary spans several lines when deals
		// are present.
		if (deals != null && !deals.isEmpty()) {
			builder.append(", deals : [");
			for (Deal d : deals) {
				builder.append(d.toString() + ", ");
			}
		}
		builder.append("]");
		
		// The recommended-category section, with its brackets, is added only when that list has
		// entries.
		if (recommend_cat != null && !recommend_cat.isEmpty()) {
			builder.append(", recommendedcategory : [");
			for (RecommendCategory r : recommend_cat) {
				builder.append(r.toString() + ", ");
			}
			builder.append("]");
		}
		
		return builder.toString();
	}
}

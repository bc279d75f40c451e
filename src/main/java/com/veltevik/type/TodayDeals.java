/*
 * Holds a deals page read from JSON: banners, a big banner group, a top image, a list of deal
 * groups, empty category serials and a special hotel block. Its getters turn missing or empty
 * parts into null so callers test one case. hasDeal and getLists share the rule that at least one
 * group must carry a deal.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TodayDeals {
	public ParentArea banners;
	public DealGroup bigbanner;
	public String topImg;
	public List<DealGroup> lists;
	public List<Integer> emptyCategories;	
	public boolean today_special_hotel_exists;
	public TodaySpecialHotel today_special_hotel;

	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Null fields print as the text null; a null lists only drops the group entries from the
		// output.
		sb.append("big banner : " + bigbanner + ", top Image : " + topImg);
		sb.append(", deal group in list : [");
		
		if (lists != null) {
			for(DealGroup group : lists){
				sb.append(group + ", ");
			}
		}
		if (emptyCategories != null) {
			sb.append("] empty category : [");
			for(Integer catSrl : emptyCategories){
				sb.append(catSrl + ", ");
			}
			sb.append("]");
		}
		return sb.toString();
	}
	
	public List<DealGroup> getLists() {
		// Returns the whole list, empty groups included, once any group has a deal: with groups
		// [empty, two deals] the caller still gets both groups.
		if(lists != null && lists.size() > 0){
			for(DealGroup group : lists){
				if(group.deals != null && group.deals.size() > 0){
					return lists;
				}
			}
		}
		
		return null;
	}

	public List<Banner> getAreaBanners() {
		return (banners == null || banners.parent_area.items == null
				|| banners.parent_area.items.size() <= 0) ? null : banners.parent_area.items;
	}
	
	public List<Deal> getBigBanner() {
		return (bigbanner != null && bigbanner.deals != null && bigbanner.deals.size() > 0)
				? bigbanner.deals : null;
	}

	public boolean hasDeal() {
		// Same test as getLists, giving false where getLists gives null.
		if (lists == null || lists.size() <= 0)
			return false;

		for (DealGroup group : lists) {
			if (group.deals != null && group.deals.size() > 0) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Returns the recommend_cat of the first group that has a non-empty one; later groups are not
	 * read.
	 */
	public List<RecommendCategory> getRecommenCat() {
		if (lists == null || lists.size() <= 0)
			return null;
		
		for (DealGroup group : lists) {
			if (group.recommend_cat != null && group.recommend_cat.size() > 0) {
				return group.recommend_cat;
			}
		}
		
		return null;
	}
	
	public TodaySpecialHotel getTodaySpecialHotel() {
        return today_special_hotel;
	}
	
}

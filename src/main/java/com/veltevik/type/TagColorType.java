/*
 * Pairs each deal tag string with an Android color resource id, and looks a tag up by exact string
 * match, falling back to USE when nothing matches.
 */
package com.veltevik.type;

import com.veltevik.R;

public enum TagColorType {

	USE                 ("use", R.color.deal_tag_use),
	FREE                ("free", R.color.deal_tag_free),
	FREE_DELIVERY_9800  ("free_delivery_9800", R.color.deal_tag_free_delivery_9800),
	OPEN                ("open", R.color.deal_tag_open),
	TODAY               ("today", R.color.deal_tag_today),
	STANDBY             ("standby", R.color.deal_tag_standby),
	STOCK               ("stock", R.color.deal_tag_stock),
	REALTIME            ("realtime", R.color.deal_tag_realtime),
	DELAY               ("delay", R.color.deal_tag_delay),
	SUPERPICK           ("superpick", R.color.deal_tag_superpick),
	BUNDLE_DELIVERY     ("bundle_delivery", R.color.deal_tag_bundle_delivery),
	FREE_AS_PROVIDE_YN  ("free_as_provide_yn", R.color.deal_tag_free_as_provide_yn);

	private String tag;
	/**
	 * Holds a resource id from R.color, not a color value; it must be resolved through resources
	 * before drawing.
	 */
	private int color;
	
	private TagColorType(String tag, int colorId) {
		this.tag = tag;
		this.color = colorId;
	}

	public String getTag() {
		return tag;
	}

	public int getColor() {
		return color;
	}
	
	/**
	 * tagType must be non-null since equals is called on it; values are scanned in declaration
	 * order, so "stock" returns STOCK with its deal_tag_stock id, while "Stock" or an unknown tag
	 * returns USE.
	 */
	public static TagColorType getTagColorType(String tagType) {
		for(TagColorType type : TagColorType.values()) {
			if(tagType.equals(type.getTag())) {
				return type;
			}
		}
		
		return USE;
	}
}

/*
 * Holds collection groups from JSON and builds share data from the first group, only when some
 * group has deals.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 추천 정보
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionDeals {
	public List<CollectionGroup> lists;

	/**
	 * Returns the whole list unfiltered once any group has deals; e.g. groups with 0 and 3 deals
	 * return both, groups with 0 and 0 return null.
	 */
	public List<CollectionGroup> getLists() {
		if (lists != null && lists.size() > 0) {
			Iterator<CollectionGroup> iterator = lists.iterator();
			while (iterator.hasNext()) {
				CollectionGroup group = iterator.next();
				if (group.deals != null && group.deals.size() > 0)
					return lists;
			}
		}
		return null;
	}

	/**
	 * 공유 타입 정보
	 *
	 * @return
	 */
	public HashMap<String, String> getCollectionShareInfo() {
		// Null when getLists is null; otherwise values come from group 0 even if its deals are
		// empty.
		HashMap<String, String> map = null;

		if (getLists() != null) {
			map = new HashMap<String, String>();
			CollectionGroup group = lists.get(0);
			map.put("cat_srl", Integer.toString(group.cat_srl));
			map.put("title", group.title);
			map.put("deep_link_img_url", group.deep_link_img_url);
			map.put("deep_link_title", group.deep_link_title);
		}
		return map;
	}

}

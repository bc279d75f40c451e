/*
 * JSON-bound banner group: listed items, an event banner and a separate share_info banner.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 배너 그룹 정보
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerGroup {
    public Banner event_banner;
    public String title;
	public List<Banner> items;
	public Banner share_info;

	/**
	 * True when items is null or has no entries; size is never negative, so <= 0 acts as == 0.
	 */
	public boolean isEmptyBanner() {
		return (items == null || items.size() <= 0);
	}

    /**
     * Lists every field, relying on each Banner's own toString.
     */
    @Override
    public String toString() {
        return "BannerGroup{" +
                "event_banner=" + event_banner +
                ", title='" + title + '\'' +
                ", items=" + items +
				", share_info=" + share_info +
				'}';
    }
}

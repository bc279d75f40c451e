/*
 * Titled list of banners, nested as the top field of BannersTop.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BannersBanner {
	public String title;
	public List<Banner> items;
}

/*
 * JSON root whose only field, top, holds a BannersBanner.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BannersTop {
	public BannersBanner top;
}

/*
 * Holds a sticker's title, detail image and detail link as read from JSON.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Sticker {
	public String title;
	public String detail_img;
	public String detail_url;
}

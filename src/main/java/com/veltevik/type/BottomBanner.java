/*
 * JSON wrapper around one Banner under the banner key.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 배너
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BottomBanner {
	public Banner banner;
}

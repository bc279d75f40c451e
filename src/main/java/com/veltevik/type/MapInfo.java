/*
 * Jackson-mapped pair of uri and key strings; unknown JSON fields are ignored.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MapInfo {
	public String uri;
	public String key;

}

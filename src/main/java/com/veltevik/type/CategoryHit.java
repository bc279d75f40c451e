/*
 * Holds two JSON integers, cat_srl and hit_count; unknown properties are ignored.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//CategoryHit type

@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryHit {
	public int cat_srl;
	public int hit_count;
}

/*
 * Holds one page of talk posts with the total count, page number and page count.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Talks {
	
	public int count;
	public int page;
	public int page_count;
	public List<Talk> items;
	
}

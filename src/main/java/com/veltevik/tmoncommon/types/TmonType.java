/*
 * Holds an answer's result, its error and a dormancy token; Jackson skips any unknown JSON fields.
 */
package com.veltevik.tmoncommon.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TmonType {
	public ApiResult _result;
	public ApiResult error;
	public String dormancyToken;
}

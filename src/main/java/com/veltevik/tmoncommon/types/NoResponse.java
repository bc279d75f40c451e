package com.veltevik.tmoncommon.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * response json 안에 아무 데이터도 존재하지 않는 경우에 대한 Map object 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoResponse {

	public int id = 0;

	@Override
	public String toString() {
		// Prints only id, which stays 0 unless the JSON sets it.
		return String.valueOf(id);
	}
}

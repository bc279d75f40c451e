/*
 * TmonType response holding a boolean result; toString appends the inherited _result, printed
 * through ApiResult.toString or as null.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Result extends TmonType {
	public boolean result;

	@Override
	public String toString() {
		return "Result{" +
				"result=" + result +
				"}" + _result;
	}
}

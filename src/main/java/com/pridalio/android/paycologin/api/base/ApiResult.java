/*
 * Holds the JSON body of a successful response; the JSON callback builds one per HTTP 200 and
 * hands it to onSuccess.
 */
package com.pridalio.android.paycologin.api.base;

import org.json.JSONObject;

public class ApiResult {
	public JSONObject jsonObject;

	public ApiResult() {
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	public ApiResult( JSONObject json )
	{
		setJsonObject(json);
	}
}

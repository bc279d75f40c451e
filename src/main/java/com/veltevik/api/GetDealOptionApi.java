/*
 * Requests a deal's option data from the PHP-backed API, sending the deal serial as id and the
 * option step as depth. setOptionKey can add an option key before the request is sent. The reply
 * becomes DealOptions.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.DealOptions;

import java.io.IOException;

public class GetDealOptionApi extends GetApi<DealOptions> {
	private final String scopePath = "mdeal/option";

	public GetDealOptionApi(int dealSrl, int step) {
		super(ApiType.PHP);
		addParams("id", dealSrl);
		addParams("depth", step);
	}

	@Override
	protected String getApiScope() {
		return scopePath;
	}

	@Override
	protected String getApiVersion() {
		// PHP-backed endpoints take their version from the shared config instead of a fixed
		// string.
		return getConfig().getApiVersion();
	}

	@Override
	protected DealOptions getResponse(String json, ObjectMapper mapper) throws IOException {
		return unmarshall(json, mapper, DealOptions.class);
	}

	public void setOptionKey(String optString){
		addParams("opt_key", optString);
	}
}

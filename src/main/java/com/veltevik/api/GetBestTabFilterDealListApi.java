/*
 * Fetches the deal list for one best-tab filter. The filter id is fixed at construction and placed
 * in the request path. The shared parser may unwrap the reply before it is deserialized into
 * BestTabFilterDealList.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.api.utils.IParseData;
import com.veltevik.api.utils.Parser;
import com.veltevik.data.besttab.BestTabFilterDealList;

import java.io.IOException;

public class GetBestTabFilterDealListApi extends GetApi<BestTabFilterDealList> {
	private final String scopePrefix = "home/best/filter/";
	private final String version = "v1";
	private final int filterId;

	public GetBestTabFilterDealListApi(int filterId) {
		super(ApiType.JAVA);
		this.filterId = filterId;
	}

	@Override
	protected String getApiScope() {
		// Example: filterId 7 gives home/best/filter/7/deal/list.
		return scopePrefix + filterId + "/deal/list";
	}

	@Override
	protected String getApiVersion() {
		return version;
	}

	@Override
	protected BestTabFilterDealList getResponse(String json, ObjectMapper mapper) throws IOException {
		IParseData data = Parser.parseJsonObject(json);
		// A null parse result falls back to deserializing the whole body.
		json = (data != null) ? data.getData() : json;
		return unmarshall(json, mapper, BestTabFilterDealList.class);
	}
}

/*
 * Fetches the currently popular deals from the JAVA API at version v2 over HTTPS and unmarshalls a
 * PopularDealList.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.data.PopularDealList;

import java.io.IOException;

/**
 * The deals most bought now, for the home's recommendations.
 */
public class GetHomePopularDealsApi extends GetApi<PopularDealList> {
	private final String scopePath = "home/popularDeals";
	private final String version = "v2";

	public GetHomePopularDealsApi() {
		super(ApiType.JAVA);
	}

	@Override
	protected Api.Protocol getProtocol() {
		// This overrides the default protocol, so the request always goes over HTTPS.
		return Api.Protocol.HTTPS;
	}

	@Override
	protected String getApiScope() {
		return scopePath;
	}

	@Override
	protected String getApiVersion() {
		return version;
	}

	@Override
	protected PopularDealList getResponse(String json, ObjectMapper mapper) throws IOException {
		return unmarshall(json, mapper, PopularDealList.class);
	}
}

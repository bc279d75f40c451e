/*
 * Fetches the shortcut deal list for one best-tab filter from the v1 Java-backed API, with the
 * filter id placed in the path. The body is deserialized straight into BestShortCutDealList.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.data.home.BestShortCutDealList;

import java.io.IOException;

public class GetHomeBestShortCutApi extends GetApi<BestShortCutDealList> {
	private final String scopePrefix = "home/best/filter/";
	private final String version = "v1";
	private final int filterId;


	public GetHomeBestShortCutApi(int filterId) {
		super(ApiType.JAVA);
		this.filterId = filterId;
	}

	@Override
	protected String getApiScope() {
		// Example: filterId 12 gives home/best/filter/12/short.
		return scopePrefix + filterId + "/short";
	}

	@Override
	protected String getApiVersion() {
		return version;
	}

	@Override
	protected BestShortCutDealList getResponse(String json, ObjectMapper mapper) throws IOException {
		return unmarshall(json, mapper, BestShortCutDealList.class);
	}
}

/*
 * Requests the fashion-pick new list from the PHP-backed API for one gender, sent as a query
 * parameter. The reply is deserialized directly into TodayDeals.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.TodayDeals;

import java.io.IOException;

public class GetFashionPickNewListApi extends GetApi<TodayDeals> {
	private final String scopePath = "mdeallist/fashionpicknewlist";

	public GetFashionPickNewListApi(String gender) {
		super(ApiType.PHP);
		addParams("gender", gender);
	}

	@Override
	protected String getApiScope() {
		return scopePath;
	}

	@Override
	protected String getApiVersion() {
		return getConfig().getApiVersion();
	}

	@Override
	protected TodayDeals getResponse(String json, ObjectMapper mapper) throws IOException {
		return unmarshall(json, mapper, TodayDeals.class);
	}
}

/*
 * Requests the fashion-pick best list from the PHP-backed API for a gender and a sequence number,
 * both sent as query parameters. The reply is deserialized directly into TodayDeals.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.TodayDeals;

import java.io.IOException;

public class GetFashionPickBestListApi extends GetApi<TodayDeals> {
	private final String scopePath = "mdeallist/fashionpickbestlist";

	public GetFashionPickBestListApi(String gender, int seq_no) {
		super(ApiType.PHP);
		addParams("gender", gender);
		addParams("seq_no", seq_no);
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

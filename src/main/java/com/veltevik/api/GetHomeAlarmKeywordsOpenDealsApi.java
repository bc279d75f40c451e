/*
 * Sends a POST to the PHP-backed endpoint for today's deals opened for alarm keywords. It adds no
 * parameters of its own and deserializes the reply into PrivateRecommend.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.PrivateRecommend;

import java.io.IOException;

public class GetHomeAlarmKeywordsOpenDealsApi extends PostApi<PrivateRecommend> {
	private final String scopePath  = "mdeallist/alarmKeywordsTodayOpenDeals";

	public GetHomeAlarmKeywordsOpenDealsApi() {
		super(ApiType.PHP);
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
	protected PrivateRecommend getResponse(String json, ObjectMapper mapper) throws IOException {
		return unmarshall(json, mapper, PrivateRecommend.class);
	}
}

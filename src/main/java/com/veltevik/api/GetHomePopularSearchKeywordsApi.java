/*
 * Requests recommended search keywords for the home screen from the v2 Java-backed API over HTTPS.
 * The accessToken parameter is sent only if setAccessToken was called before sending. The reply
 * becomes HomePopularSearchKeyword.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.HomePopularSearchKeyword;

import java.io.IOException;

public class GetHomePopularSearchKeywordsApi extends GetApi<HomePopularSearchKeyword> {
	private final String scopePath = "home/recommendedKeywords";
	private final String version = "v2";
	final String accessTokenKey = "accessToken";

	public GetHomePopularSearchKeywordsApi() {
		super(ApiType.JAVA);
	}

	/**
	 * Callers supply the token themselves. Unlike the best-tab filter request, nothing here reads
	 * it from preferences or config.
	 */
	public void setAccessToken(String accessToken) {
		addParams(accessTokenKey, accessToken);
	}

	@Override
	protected Api.Protocol getProtocol() {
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
	protected HomePopularSearchKeyword getResponse(String json, ObjectMapper mapper) throws IOException {
		return unmarshall(json, mapper, HomePopularSearchKeyword.class);
	}
}

/*
 * Fetches the user's info from mmenu/userInfo without any caller parameters and maps the reply
 * onto MUserInfo.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.MUserInfo;

import java.io.IOException;

/**
 * 사용자의 정보를 가져옵니다.
 */
public class PostUserInfoApi extends PostApi<MUserInfo> {

	private final String apiScope = "mmenu/userInfo";

	public PostUserInfoApi() {
		super(ApiType.PHP);
	}

	@Override
	protected String getApiScope() {
		return apiScope;
	}

	@Override
	protected String getApiVersion() {
		return getConfig().getApiVersion();
	}

	@Override
	protected Api.Protocol getProtocol() {
		// This matches PostApi's own default, so removing the override would not change the
		// protocol.
		return Api.Protocol.HTTPS;
	}

	@Override
	protected MUserInfo getResponse(String s, ObjectMapper mapper) throws IOException {
		return mapper.readValue(s, MUserInfo.class);
	}
}

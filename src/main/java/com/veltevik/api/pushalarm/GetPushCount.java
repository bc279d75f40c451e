/*
 * Asks the server for the push alarm count with an HTTPS GET to v1 of push/alarms/count. The
 * constructor sets the platform, version and permanent headers from the config. The response is
 * read by Jackson straight into a PushCount.
 */
package com.veltevik.api.pushalarm;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.pushalarm.PushCount;

import java.io.IOException;

public class GetPushCount extends GetApi<PushCount> {
	final String path = "push/alarms/count";

	public GetPushCount(){
		super(ApiType.JAVA);

		addHeader("platform", "ad");
		addHeader("version", getConfig().getAppVersion());
		// The permanent header is sent only by this request, not by the add or update push
		// requests.
		addHeader("permanent", getConfig().getPermanentId());
	}

	@Override
	protected Api.Protocol getProtocol() {
		return Api.Protocol.HTTPS;
	}

	@Override
	protected String getApiScope() {
		return path;
	}

	@Override
	protected String getApiVersion() {
		return "v1";
	}

	@Override
	protected PushCount getResponse(String raw, ObjectMapper objectMapper) throws IOException {
		// Any mismatch between the JSON and PushCount surfaces as an IOException from readValue.
		return objectMapper.readValue(raw, PushCount.class);
	}
}

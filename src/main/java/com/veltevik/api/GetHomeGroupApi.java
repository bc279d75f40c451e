/*
 * Fetches the data of one special home tab from the v1 Java-backed API over plain HTTP. The tab
 * serial is fixed at construction and appended to the path. The shared parser may unwrap the body,
 * which is then read with the mapper directly.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.api.utils.IParseData;
import com.veltevik.api.utils.Parser;
import com.veltevik.data.grouptab.GroupTabData;

import java.io.IOException;

public class GetHomeGroupApi extends GetApi<GroupTabData> {
	private final String scopePath = "home/specialTabs";
	private final String version = "v1";
	private int tabSerial;
	
	public GetHomeGroupApi(int tabSerial) {
		super(ApiType.JAVA);
		this.tabSerial = tabSerial;
	}

	@Override
	protected String getApiScope() {
		// Example: tabSerial 3 gives home/specialTabs/3.
		return String.format("%s/%d", scopePath, tabSerial);
	}
	
	@Override
	protected String getApiVersion() {
		return version;
	}

	@Override
	protected Api.Protocol getProtocol() {
		return Api.Protocol.HTTP;
	}

	@Override
	protected GroupTabData getResponse(String json, ObjectMapper mapper) throws IOException {
		IParseData parseData = Parser.parseJsonObject(json);
		json = (parseData != null) ? parseData.getData() : json;

		return mapper.readValue(json, GroupTabData.class);
	}
}

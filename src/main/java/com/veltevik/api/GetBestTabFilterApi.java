/*
 * Requests the list of best-tab filters over HTTPS from the v1 Java-backed API and returns them as
 * a List of BestTabFilter. The access token is attached only if the user is logged in when the
 * object is constructed.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.api.utils.IParseData;
import com.veltevik.api.utils.Parser;
import com.veltevik.data.besttab.BestTabFilter;
import com.veltevik.preferences.Preferences;

import java.io.IOException;
import java.util.List;

public class GetBestTabFilterApi extends GetApi<List<BestTabFilter>> {
	private final String scopePath = "home/best/filter/list";
	private String version = "v1";

	public GetBestTabFilterApi() {
		super(ApiType.JAVA);

		// Login is checked once, here. A login that happens after construction adds no token to
		// this instance.
		if (Preferences.isLogined()) {
			addParams("accessToken", getConfig().getAccessToken());
		}
	}

	@Override
	protected String getApiScope() {
		return scopePath;
	}

	@Override
	protected List<BestTabFilter> getResponse(String json, ObjectMapper mapper) throws IOException {
		// The parser may unwrap an envelope around the array. A null result means the raw body is
		// deserialized as it is.
		IParseData parseData = Parser.parseJsonArray(json);
		json = (parseData != null) ? parseData.getData() : json;

		// Building a collection type keeps the element class, so Jackson produces BestTabFilter
		// objects and not generic maps.
		return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, BestTabFilter.class));
	}

	@Override
	protected Api.Protocol getProtocol() {
		return Api.Protocol.HTTPS;
	}

	@Override
	protected String getApiVersion() {
		return version;
	}
}

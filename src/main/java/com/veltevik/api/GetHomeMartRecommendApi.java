/*
 * Fetches the mart leaflet banners from the v1 Java-backed API. The body is a bare JSON array,
 * read as a list and wrapped in a MartRecommendList.
 */
package com.veltevik.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.data.home.MartRecommendData;
import com.veltevik.data.home.MartRecommendList;

import java.io.IOException;
import java.util.List;

public class GetHomeMartRecommendApi extends GetApi<MartRecommendList> {
	private final String scopePath = "mart/leafletBanners";
	private final String version = "v1";
	
	public GetHomeMartRecommendApi() {
		super(ApiType.JAVA);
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
	protected MartRecommendList getResponse(String json, ObjectMapper mapper) throws IOException {
		// The anonymous TypeReference keeps the generic element type, so each array entry becomes
		// a MartRecommendData and not a generic map.
		List<MartRecommendData> dataList = mapper.readValue(json, new TypeReference<List<MartRecommendData>>(){});
		return new MartRecommendList(dataList);
	}
}

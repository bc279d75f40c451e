/*
 * Requests the recommended category set from the v2 Java-backed categories/recommend endpoint,
 * with no parameters, and deserializes the body directly into CategoryRecommendSet.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.data.home.CategoryRecommendSet;

import java.io.IOException;

public class GetHomeCategoryRecommendApi extends GetApi<CategoryRecommendSet> {
	private final String scopePath = "categories/recommend";
	private final String version = "v2";
	
	public GetHomeCategoryRecommendApi() {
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
	protected CategoryRecommendSet getResponse(String json, ObjectMapper mapper) throws IOException {
		return unmarshall(json, mapper, CategoryRecommendSet.class);
	}
}

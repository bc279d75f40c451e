/*
 * Requests the category UI set from the v1 Java-backed categories/ui endpoint and deserializes the
 * body straight into CategoryUISet, with no parameters and no unwrapping step.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.CategoryUISet;

import java.io.IOException;

public class GetCategoriesUIApi extends GetApi<CategoryUISet> {
	private final String scopePath = "categories/ui";
	private final String version = "v1";

	public GetCategoriesUIApi() {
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
	protected CategoryUISet getResponse(String json, ObjectMapper mapper) throws IOException {
		return unmarshall(json, mapper, CategoryUISet.class);
	}
}

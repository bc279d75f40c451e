/*
 * Asks the PHP API for a category's collection deals in a given view type and unmarshalls a
 * CollectionDeals.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.CollectionDeals;

import java.io.IOException;

/**
 * The collections (groups of picked deals) of a category, in the given view type.
 */
public class GetCollectionApi extends GetApi<CollectionDeals> {
	private final String scopePath = "mdeallist/collectiondeallist";

	public GetCollectionApi(int category, String viewType) {
		super(ApiType.PHP);
		// The category and view type go out as category_srl and view_type.
		addParams("category_srl", category);
		addParams("view_type", viewType);
	}

	@Override
	protected String getApiScope() {
		return scopePath;
	}

	@Override
	protected String getApiVersion() {
		// The version comes from the request's config rather than being fixed here.
		return getConfig().getApiVersion();
	}

	@Override
	protected CollectionDeals getResponse(String json, ObjectMapper mapper) throws IOException {
		return unmarshall(json, mapper, CollectionDeals.class);
	}
}

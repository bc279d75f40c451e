/*
 * Requests a category's whole-tab banners from the JAVA API at version v2 and unmarshalls them
 * into a BannerWholeTabList.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.category.categorylist.data.BannerWholeTabList;

import java.io.IOException;

/**
 * The whole-tab banner list of a category, asked for by the category's serial.
 */
public class GetBannerWholeTabApi extends GetApi<BannerWholeTabList> {
	private final String pathPrefix = "banner/wholetab/";
	private final String pathSuffix = "/list";
	/**
	 * Stays 0 until setCategorySerial is called, so set it before sending. For example, serial 12
	 * gives the scope "banner/wholetab/12/list".
	 */
	private int categorySerial;

	public GetBannerWholeTabApi() {
		super(ApiType.JAVA);
	}

	@Override
	protected String getApiScope() {
		// The serial sits between the fixed prefix and suffix.
		return pathPrefix + categorySerial + pathSuffix;
	}

	@Override
	protected String getApiVersion() {
		return "v2";
	}

	@Override
	protected BannerWholeTabList getResponse(String json, ObjectMapper mapper) throws IOException {
		return unmarshall(json, mapper, BannerWholeTabList.class);
	}

	public void setCategorySerial(int categorySerial) {
		this.categorySerial = categorySerial;
	}
}

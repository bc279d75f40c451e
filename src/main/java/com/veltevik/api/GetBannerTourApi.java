/*
 * Builds the GET request for the trip banner list of one tour type and deserializes the reply into
 * a BannerTourList. The tour type goes into the request path, so setTourType must be called before
 * the path is built.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.data.banner.BannerTourList;
import com.veltevik.data.banner.BannerTourType;

import java.io.IOException;

public class GetBannerTourApi extends GetApi<BannerTourList> {
	private BannerTourType tourType;
	private final String pathPrefix = "banner/trip/";
	private final String pathSuffix = "/list";

	public GetBannerTourApi() {
		super(ApiType.JAVA);
	}

	@Override
	protected String getApiScope() {
		// A path cannot be formed without a tour type, so this throws. Otherwise the enum
		// constant's name sits between prefix and suffix: constant X gives banner/trip/X/list.
		if(tourType != null){
			return pathPrefix
					+ tourType.name()
					+ pathSuffix;
		}else{
			throw new IllegalArgumentException("Tour type must be set");
		}
	}

	@Override
	protected String getApiVersion() {
		return "v2";
	}

	@Override
	protected BannerTourList getResponse(String json, ObjectMapper mapper) throws IOException {
		return unmarshall(json, mapper, BannerTourList.class);
	}

	public void setTourType(BannerTourType tourType) {
		this.tourType = tourType;
	}
}

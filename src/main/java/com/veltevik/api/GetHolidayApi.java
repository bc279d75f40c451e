/*
 * Requests holiday information for the current calendar year over HTTPS from the PHP-backed API.
 * The year is fixed once, at construction, so an instance kept past the turn of a year still asks
 * for the year it was created in. This class builds the query string itself.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.HolidayInfo;

import java.io.IOException;
import java.util.Calendar;

public class GetHolidayApi extends GetApi<HolidayInfo> {
	private String year;

	public GetHolidayApi() {
		super(ApiType.PHP);
		initYear();
	}

	private void initYear() {
		// The year is read from the default Calendar and stored as a decimal string, which is then
		// also added as a parameter.
		year = new Integer(Calendar.getInstance().get(Calendar.YEAR)).toString();
		addParams("year", year);
	}

	@Override
	protected String getApiScope() {
		return "mdeal/holidayInfo";
	}

	@Override
	protected String getQueryParams() {
		// The query holds these three pairs in this order: platform, then the app version from
		// config, then the year stored at construction.
		StringBuilder params = new StringBuilder();
		params.append("platform").append("=").append("ad");
		params.append("&").append("version").append("=").append(getConfig().getAppVersion());
		params.append("&").append("year").append("=").append(year);
		return params.toString();
	}

	@Override
	protected Api.Protocol getProtocol() {
		return Api.Protocol.HTTPS;
	}

	@Override
	protected String getApiVersion() {
		return getConfig().getApiVersion();
	}

	@Override
	protected HolidayInfo getResponse(String json, ObjectMapper mapper) throws IOException {
		return unmarshall(json, mapper, HolidayInfo.class);
	}
}

/*
 * Requests plan recommendations from the same PHP-backed mhome/home endpoint as the home layout,
 * with type fixed to plan and plan_list_type fixed to today. The reply is narrowed to the first
 * element of its home array before it is deserialized into PlanRecommendList.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.api.utils.IParseDataArray;
import com.veltevik.api.utils.Parser;
import com.veltevik.data.home.PlanRecommendList;

import java.io.IOException;

public class GetHomePlanRecommendApi extends GetApi<PlanRecommendList> {
	private final String scopePath = "mhome/home";
	private final String homeKey = "home";
	private final String typeKey = "type";
	private final String platformKey = "platform";
	private final String planListTypeKey = "plan_list_type";
	private final String planValue = "plan";
	private final String todayValue = "today";

	public GetHomePlanRecommendApi() {
		super(ApiType.PHP);
		addParams(typeKey, planValue);
		addParams(planListTypeKey, todayValue);
	}

	@Override
	protected String getApiScope() {
		return scopePath;
	}
	
	@Override
	protected String getApiVersion() {
		return getConfig().getApiVersion();
	}
	
	@Override
	protected PlanRecommendList getResponse(String json, ObjectMapper mapper) throws IOException {
		// A null parse result means the whole body is deserialized. Otherwise only element 0 of
		// the home array is used, and any later elements are ignored.
		IParseDataArray parseDataArray =  Parser.parseJsonArray(json, homeKey);
		json = (parseDataArray != null) ? parseDataArray.getData(0) : json;
		return unmarshall(json, mapper, PlanRecommendList.class);
	}
}

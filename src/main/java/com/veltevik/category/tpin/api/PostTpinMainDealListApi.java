/*
 * POSTs a caller-supplied raw body to the v1 "deals" endpoint, with catNo and optionally page and
 * sortBy as query parameters, then maps the reply to a TpinDealList. The setters only add query
 * parameters, so they must run before the request is sent.
 */
package com.veltevik.category.tpin.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.category.tpin.data.SortType;
import com.veltevik.category.tpin.data.model.data.TpinDealList;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.util.Log;

import java.io.IOException;

public class PostTpinMainDealListApi extends PostApi<TpinDealList> {
	public byte[] body = null;

	public PostTpinMainDealListApi(long catNo, byte[] body) {
		super(ApiType.JAVA);

		this.body = body;

		addQueryParams("catNo", catNo);
	}

	@Override
	public byte[] getBody() {

		if (Log.DEBUG) {
			Log.d("raw : " + body);
		}

		return body;
	}

	@Override
	public int getBodyContentType() {
		return 1;
	}

	public void setPage(int page) {
		addQueryParams("page", page);
	}

	/**
	 * 소팅 타입을 설정한다.
	 *
	 * @param sortingType 소팅 타입
	 */
	public void setSortingType(SortType sortingType) {
		// The sort type string is upper-cased, e.g. "price" is sent as PRICE.
		addQueryParams("sortBy", sortingType.getType().toUpperCase());
	}

	@Override
	public TpinDealList getResponse(String response, ObjectMapper om) throws IOException {
		IParseData parseData = Parser.parseJsonObject(response);
		// If the reply parses as a wrapper with a data part, only that part is mapped; otherwise
		// the whole response string is.
		TpinDealList main = om.readValue(parseData != null && parseData.getData() != null ? parseData.getData() : response, TpinDealList.class);

		// The flag is cleared on every list this POST call returns.
		main.useGetApi = false;
		return main;
	}

	@Override
	public String getApiScope() {
		return "deals";
	}

	@Override
	public String getApiVersion() {
		return "v1";
	}

}

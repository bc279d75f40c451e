/*
 * Asks the PHP-backed API for a deal's unit price, given the deal serial, an option deal serial
 * and an option price, all sent as query parameters. setDiscountPrice adjusts the stored price
 * parameter before sending. When the parser finds the tpin_unit_price part of the reply, only that
 * part is deserialized.
 */
package com.veltevik.api;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.api.utils.IParseData;
import com.veltevik.api.utils.Parser;
import com.veltevik.type.DealUnitPrice;
import com.veltevik.util.Log;

import java.io.IOException;

public class GetDealUnitPriceApi extends GetApi<DealUnitPrice> {
	private final String scopePath = "mdeal/unitPrice";
	private final String idKey = "id";
	private final String optDealKey = "opt_deal_srl";
	private final String priceKey = "price";
	private final String tpinPriceKey = "tpin_unit_price";

	public GetDealUnitPriceApi(int dealSrl, int optDealSrl, int optPrice) {
		super(ApiType.PHP);
		addParams(idKey, dealSrl);
		// The option serial is sent only when it is positive and differs from the deal serial.
		// (100, 100) and (100, 0) omit it, while (100, 205) sends 205.
		if(optDealSrl > 0 && dealSrl != optDealSrl)
			addParams(optDealKey, optDealSrl);
		addParams(priceKey, optPrice);
	}

	public void setDiscountPrice(int discountPrice){
		// The price set in the constructor is read back as a string. A missing or empty value
		// leaves the price as it is.
		String strPrice = getParams().get(priceKey);
		if(!TextUtils.isEmpty(strPrice)) {
			try {
				int price = Integer.parseInt(strPrice);
				// The discount is added to the price, not put in its place: a stored 12000 with
				// discountPrice 500 is stored again as 12500.
				addParams(priceKey, price + discountPrice);
			} catch (NumberFormatException e) {
				// A non-numeric stored price is left unchanged, and the error is logged only in
				// debug builds.
				if (Log.DEBUG) Log.e("[GetDealUnitPriceApi] exception e: " + e.getMessage());
			}
		}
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
	protected DealUnitPrice getResponse(String json, ObjectMapper mapper) throws IOException {
		IParseData data = Parser.parseJsonObject(json, tpinPriceKey);
		json = (data != null) ? data.getData() : json;
		return unmarshall(json, mapper, DealUnitPrice.class);
	}
}

/*
 * Passes page JavaScript tracking calls for e-commerce, events and screen views to the analytics
 * manager singleton. Each call is dropped silently when GAManager.getInstance() returns null.
 * Custom dimensions arrive as a JSON object string and are turned into an integer-keyed map.
 * Screen views of "/search" skip the first report through a flag shared on Tmon.
 */
package com.veltevik.webview.javascriptinterface;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.veltevik.Tmon;
import com.veltevik.util.GAManager;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class TmonGATrackingJavascriptInterface {
	public static final String TAG = "tmon_ad_ga";
	private Context context;

	public TmonGATrackingJavascriptInterface(Context context) {
		this.context = context;
	}

	@JavascriptInterface
	public void setEcommerceTracking(String orderId, String prodCd, int dealCd, int value, int quantity, String productName) {
		if (GAManager.getInstance() != null) {
			GAManager.getInstance().setTransactionTracking(orderId, prodCd, dealCd, value, quantity, productName);
		}
	}

	@JavascriptInterface
	public void setEcommerceTrackingByItem(String orderId, String category, String productCode,  String productName, int value, int quantity, String productVariant) {
		if (GAManager.getInstance() != null) {
			GAManager.getInstance().setItemTracking(orderId, category, productCode, productName, value, quantity, productVariant);
		}
	}

	@JavascriptInterface
	public void setEventTracking(String category, String action, String label, Long value) {
		if (GAManager.getInstance() != null) {
			// A null boxed value is reported as 0.
			Long val = (value == null) ? Long.valueOf(0L) : value;
			// An empty array stands for no custom dimensions.
			GAManager.getInstance().setEventTracking(category, action, label, val.longValue(), new String[0]);
		}
	}

	@JavascriptInterface
	public void setEventTracking(String category, String action, String label, Long value, String customDimension) {
		if (GAManager.getInstance() != null) {
			// Empty input gives a null map, which is passed on as is.
			HashMap<Integer, String> customDimensionMap = parseCustomDimensions(customDimension);
			Long val = (value == null) ? Long.valueOf(0L) : value;
			GAManager.getInstance().setEventTracking(category, action, label, val.longValue(), customDimensionMap);
		}
	}

	@JavascriptInterface
	public void setPageViewTracking(String refer) {
		if (GAManager.getInstance() != null) {

			// While the shared flag is set, the first "/search" view only clears it and is not
			// tracked; later views are tracked.
			if ("/search".equals(refer)) {
	        	if (!Tmon.IS_FIRST_SEARCH_TRACKING.get()) {
	                GAManager.getInstance().setScreenTracking(refer);
	        	} else {
	        		Tmon.IS_FIRST_SEARCH_TRACKING.set(false);
	        	}
			} else {
				// Only search-result paths are URL-decoded as UTF-8; if decoding fails, the raw
				// string is tracked.
				if (refer.startsWith("/search/result?")) {
					try {
						refer = URLDecoder.decode(refer,"UTF-8");
					} catch (Exception ex){

					}
				}
				GAManager.getInstance().setScreenTracking(refer);
            }
        }
    }

	@JavascriptInterface
	public void setPageViewTracking(String refer, String customDimension) {
		if (GAManager.getInstance() != null) {
			HashMap<Integer, String> customDimensionMap = parseCustomDimensions(customDimension);
			GAManager.getInstance().setScreenTracking(refer, customDimensionMap);
		}
	}

	/**
	 * Each JSON key becomes an integer index, with "ni" mapped to 9999: {"3":"a","ni":"1"} gives
	 * {3:"a", 9999:"1"}. A key that parseInt rejects throws, and the exception is logged; entries
	 * already added stay, so the map can be partial. Null or empty input returns null instead of
	 * an empty map.
	 */
	private HashMap<Integer, String> parseCustomDimensions(String json) {
		HashMap<Integer, String> customDimensionMap = null;

		if (!TextUtils.isEmpty(json)) {
			customDimensionMap = new HashMap<Integer, String>();
			try {
				JSONObject customDimensionJson = new JSONObject(json);
				Iterator<?> keys = customDimensionJson.keys();

				while (keys.hasNext()) {
					String key = keys.next().toString();
					String value = customDimensionJson.get(key).toString();
					customDimensionMap.put(Integer.parseInt((("ni".equals(key)) ? "9999" : key)), value);
				}
			} catch (Exception e) {
                TmonCrashlytics.logException(e);
			}
		}

		return customDimensionMap;
	}

}

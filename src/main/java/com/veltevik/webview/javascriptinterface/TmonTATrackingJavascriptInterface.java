/*
 * Exposes two methods to JavaScript in a web view that turn page events into analytics calls.
 * sendClick parses the JSON payload's referer and href URLs into dimensions for a click event.
 * sendImpression parses the referer into a page object, marks whether the web view sits inside a
 * scrolling container, and routes the object to the visible TmonFragment, to the activity, or
 * directly to the analytics helper. Both methods drop a fixed set of excluded parameter names and
 * URL-decode the remaining values.
 */
package com.veltevik.webview.javascriptinterface;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.TmonAnalystUtil;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.common.fragment.TmonFragment;
import com.veltevik.util.ListUtils;
import com.veltevik.tmoncommon.util.TmonNumberUtils;
import com.veltevik.view.TmonScrollView;
import com.veltevik.webview.TmonWebView;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TmonTATrackingJavascriptInterface {
	public final static String TAG = "tmon_ad_talog";

	public TmonWebView webView = null;
	public Activity context = null;
	/**
	 * Parameter names removed from every dimension map before sending, in both the click and
	 * impression paths.
	 */
	public static List<String> excludedParams = Arrays.asList("app_os", "debug", "platform", "view_mode", "version", "pid", "adid", "sid", "launch_path", "bSeenOptSelLayer", "headerHeight", "permanent", "ad_id", "session", "server", "mobileToken");

	public TmonTATrackingJavascriptInterface(TmonWebView webView, Activity context) {
		this.webView = webView;
		this.context = context;
	}

	/**
	 * Returns true only when the object's own runtime class declares a public sendPageTracking; a
	 * method inherited from a superclass does not count. getMethods lists public methods only, and
	 * the name match ignores case.
	 */
	public final boolean hasPageTrackingMethod(Object object) {
		try {
			Class clazz = object.getClass();
			Method[] methods = clazz.getMethods();
			for (Method method : methods) {
				if (method.getName().equalsIgnoreCase("sendPageTracking")) {
					// feature type 이 abstract 일경우 declaringClass 는 추상 fragment 를 가르킨다.
					if (clazz == method.getDeclaringClass()) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@JavascriptInterface
	public void sendClick(String jsonString) {
		JSONObject json = null;
		TmonAnalystEventObject eventObject = new TmonAnalystEventObject();
		eventObject.setEvent("click");
		eventObject.setEventType("href");

		Uri uri = null;
		// A missing referer or malformed JSON drops the whole event after reporting it to crash
		// logging; the referer is URL-decoded before it is parsed.
		try {
			json = new JSONObject(jsonString);
			String urlQueryString = URLDecoder.decode(json.getString("referer"), "UTF-8");
			uri = Uri.parse(urlQueryString);
		} catch (Exception e) {
			TmonCrashlytics.logException(e);
			return;
		}

		eventObject.setArea(json.optString("area"));
		// linkord arrives as a string and is converted to an int by the number utility.
		eventObject.setOrd(TmonNumberUtils.toInt(json.optString("linkord")));

		// Keys from the referer's query and fragment are merged, then href's own query and
		// fragment overwrite same-named keys, e.g. a referer with x=a and an href with x=b ends
		// with x=b.
		Map<String, String> params = TmonAnalystUtil.parseUrlQueryString(uri.getQuery());
		params.putAll(TmonAnalystUtil.parseUrlQueryString(uri.getFragment()));
		try {
			String href = json.optString("href", "");
			params.put("href", href);
			Uri hrefUri = Uri.parse(href);
			params.put("path", hrefUri.getPath());
			params.putAll(TmonAnalystUtil.parseUrlQueryString(hrefUri.getQuery()));
			params.putAll(TmonAnalystUtil.parseUrlQueryString(hrefUri.getFragment()));
		} catch (Exception e) {
			params.put("path", "");
			e.printStackTrace();
		}

		for (String excludedParam : excludedParams) {
			params.remove(excludedParam);
		}

		// Each remaining value is URL-decoded in place, and a value that fails to decode stays as
		// it was; replacing the values of existing keys does not change the key set being
		// iterated.
		for (String key : params.keySet()) {
			try {
				String decodedKey = URLDecoder.decode(params.get(key), "UTF-8");
				params.put(key, decodedKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		eventObject.addEventDimensions(params);

		TmonAnalystHelper.tracking(eventObject);
	}

	@JavascriptInterface
	public void sendImpression(String jsonString) {
		TmonAnalystPageObject pageObject = new TmonAnalystPageObject();
		JSONObject json = null;

		Uri uri = null;

		try {
			json = new JSONObject(jsonString);
			String urlQueryString = URLDecoder.decode(json.getString("referer"), "UTF-8");
			uri = Uri.parse(urlQueryString);
			pageObject.setHost(uri.getHost());
			pageObject.setPage(uri.getPath());
		} catch (Exception e) {
			TmonCrashlytics.logException(e);
			return;
		}

		Map<String, String> params = TmonAnalystUtil.parseUrlQueryString(uri.getQuery());
		params.putAll(TmonAnalystUtil.parseUrlQueryString(uri.getFragment()));

		for (String excludedParam : excludedParams) {
			params.remove(excludedParam);
		}

		for (String key : params.keySet()) {
			try {
				String decodedKey = URLDecoder.decode(params.get(key), "UTF-8");
				params.put(key, decodedKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// page is added after exclusion and decoding, and becomes 0 when the payload has no usable
		// page value.
		params.put("page", String.valueOf(json.optInt("page")));

		pageObject.addDimensions(params);
		pageObject.setWebView(true);

		// Walks up the view ancestors; any RecyclerView or TmonScrollView above the web view marks
		// it as embedded content, so the page is not full screen.
		ViewParent parent = webView.getParent();

		boolean isFullScreenPage = true;
		while (null != parent) {
			if (parent instanceof RecyclerView || parent instanceof TmonScrollView) {
				isFullScreenPage = false;
				break;
			} else {
				parent = parent.getParent();
			}
		}

		pageObject.setFullScreen(isFullScreenPage);

		// 현재 화면에 노출된 TmonFragment 를 ta 호출 주체로 사용합니다.
		TmonActivity activity = null;
		TmonFragment fragmentPage = null;
		// Only a TmonActivity is searched; the first non-null, visible TmonFragment in the
		// fragment manager's list is taken as the page owner.
		if( context instanceof TmonActivity ) {
			activity = (TmonActivity) context;
			List<Fragment> fragmentStack = activity.getSupportFragmentManager().getFragments();

			if (!ListUtils.isEmpty(fragmentStack)) {
				for (Fragment fragment : fragmentStack) {
					if (fragment != null && fragment.isVisible() && fragment instanceof TmonFragment) {
						// TmonActivity 내부에 TmonFragment 가 존재하는지 여부입니다.
						fragmentPage = (TmonFragment) fragment;
						break;
					}
				}
			}
		}

		// Order of preference: a visible fragment that declares its own sendPageTracking, then the
		// activity if it declares one, otherwise the page object is sent directly.
		if (null != fragmentPage && hasPageTrackingMethod(fragmentPage) ) {
			fragmentPage.setTaPageObject(pageObject);
			fragmentPage.sendPageTracking();
		} else {
			if(null != activity && hasPageTrackingMethod(activity)) {
				activity.setTaPageObject(pageObject);
				activity.sendPageTracking();
			}
			else {
				TmonAnalystHelper.tracking(pageObject);
			}
		}
	}
}

/*
 * Gives page JavaScript calls for one section of the app. These calls save cart keys, open an
 * event browser, and restart the section's main activity with a message or with a cart or delivery
 * URL. The string constants hold the title and view-style type values.
 */
package com.veltevik.webview.javascriptinterface;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.veltevik.R;
import com.veltevik.webview.activity.EventBrowserActivity;
import com.veltevik.activity.WhereWearMainActivity;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.WWUrlInfo;

public class WWJavascripInterface {

	private Activity activity;
	public static final String TYPE_TITLE_TXT = "text";
	public static final String TYPE_TITLE_CATE = "category";
	public static final String TYPE_TITLE_IMG = "wearimage";
	public static final String TYPE_TITLE_SEARCH = "search";

	public static final String TYPE_STYLE_DEFAULT = "default";
	public static final String TYPE_STYLE_DEAL = "deal";
	public static final String TYPE_STYLE_LIST = "list";

	public static final String TAG = "tmon_ad_wear";

	public WWJavascripInterface(Activity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void updateWearCartCount(int count, String wearCartKey, String ticket3CartKey) {
        // Both keys overwrite whatever Preferences held, including with null.
        Preferences.setWWCartKey(wearCartKey);
        Preferences.setWWTicket3CartKey(ticket3CartKey);
	}

	@JavascriptInterface
	public void updateWearDeliveryCount(int count) {
	}

	@JavascriptInterface
	public void setTitle(String type, String text) {
	}

	@JavascriptInterface
	public void closeWearWebView(String msg, boolean login_status) {
		// msg fills the same argument that goCart and goDelivery fill with a URL.
		WhereWearMainActivity.startWhereWearMainActivity(activity, msg);
	}

	@JavascriptInterface
	public void setViewStyle(String styleType) {
	}

	@JavascriptInterface
	public void showEventView(String eventUrl) {
		Intent intent = new Intent(activity, EventBrowserActivity.class);
		// The extra carries the color resource id, not a resolved color value.
		intent.putExtra("status_bar_color", R.color.black);
		intent.putExtra("com.veltevik.EVENT_URI", eventUrl);
		activity.startActivity(intent);
	}

	@JavascriptInterface
	public void goCart() {
		WhereWearMainActivity.startWhereWearMainActivity(activity, WWUrlInfo.getCartUrl());
	}

	@JavascriptInterface
	public void goDelivery() {
		WhereWearMainActivity.startWhereWearMainActivity(activity, WWUrlInfo.getDeliveryUrl());
	}
}

/*
 * Gives page JavaScript calls that open the deal-list activity with category extras taken from the
 * page. Each call builds an intent and starts it from the stored host activity.
 */
package com.veltevik.webview.javascriptinterface;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.veltevik.activity.TodayPlanDealListActivity;
import com.veltevik.util.Log;

public class CommonJavascriptInterface {

    public static final String TAG = "CommonJavascriptInterface";
	protected Activity activity;
	/**
	 * Stays false unless the two-argument constructor is used; two of the three calls pass it on
	 * as an extra.
	 */
	protected boolean enableFooter;

	public CommonJavascriptInterface(Activity activity) {
		this.activity = activity;
	}

	public CommonJavascriptInterface(Activity activity, boolean enableFooter) {
		this.activity = activity;
		this.enableFooter = enableFooter;
	}

    @JavascriptInterface
    public void goDailyCategory(int id) {
        if (Log.DEBUG) {
            Log.w(TAG, "[goDailyCategory] id: " + id);
        }
        // Only the application context is used to name the component; the launch still goes
        // through the activity.
        Intent intent = new Intent(activity.getApplicationContext(), TodayPlanDealListActivity.class);
        // The numeric id is stored as a String under the same key the two-string overload fills.
        intent.putExtra("com.veltevik.SUB_CATEGORY", String.valueOf(id));
	    intent.putExtra("com.veltevik.EXTRA_SEARCH_WEBVIEW", 1);
        intent.putExtra("enabled_footervisibility", enableFooter);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void goDailyCategory(String subCategory, String category) {
        // This overload sets neither the search-webview nor the footer extra.
        Intent intent = new Intent(activity, TodayPlanDealListActivity.class);
        intent.putExtra("com.veltevik.CATEGORY", category);
        intent.putExtra("com.veltevik.SUB_CATEGORY", subCategory);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void goCategoryPlan(String title, String category) {
        if(Log.DEBUG){
            Log.d(TAG, String.format("goCategoryPlan(title:%s, category:%s", title, category));
        }
        // Note the mapping: title goes under the CATEGORY key and category under SUB_CATEGORY.
        Intent intent = new Intent(activity, TodayPlanDealListActivity.class)
                .putExtra("com.veltevik.SOHO_CATEGORY", true)
                .putExtra("com.veltevik.DEAL_LIST_TYPE", "SW")
                .putExtra("com.veltevik.CATEGORY", title)
                .putExtra("com.veltevik.SUB_CATEGORY", category);
	    intent.putExtra("com.veltevik.EXTRA_SEARCH_WEBVIEW", 1);
        intent.putExtra("enabled_footervisibility", enableFooter);
        activity.startActivity(intent);
    }
}

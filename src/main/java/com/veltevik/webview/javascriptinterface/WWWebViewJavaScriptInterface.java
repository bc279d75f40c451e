/*
 * Adapts the general web view bridge to one section, passing null as the third super-constructor
 * argument. It adds a call that opens a page in the MyTmon activity for a result. It overrides
 * closing, login and sharing. Closing finishes the host, optionally with a refresh result, and
 * login goes to the section's login starter. Both share calls log their arguments in debug builds
 * and then defer to the superclass.
 */
package com.veltevik.webview.javascriptinterface;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.veltevik.Tmon;
import com.veltevik.activity.LoginActivity;
import com.veltevik.activity.MyTmonActivity;
import com.veltevik.util.Log;
import com.veltevik.webview.TmonWebViewLayout;

public class WWWebViewJavaScriptInterface extends TmonWebViewJavascriptInterface {

	public static final String TAG = "tmon_ad_webview";

	public WWWebViewJavaScriptInterface(Activity context, TmonWebViewLayout webview) {
		super(context, webview, null);
	}

	@JavascriptInterface
	public void showWearView(String title, String url, boolean is_custom_crop, boolean is_get_tag) {
		// Request code 212 travels only as an extra; the result comes back to the host under
		// request code 1001.
		Intent intent = new Intent(context.getApplicationContext(), MyTmonActivity.class);
		intent.putExtra("com.veltevik.TITLE", title);
		intent.putExtra("com.veltevik.WEB_URL", url);
		// The is_get_tag flag is passed as the login-required extra.
		intent.putExtra("com.veltevik.LOGIN_REQUIRED", is_get_tag);
		intent.putExtra("com.veltevik.EXTRA_REQUEST_CODE", 212);
		context.startActivityForResult(intent, 1001);
	}

	@Override
	@JavascriptInterface
	public void closeWebView(boolean result) {
		// setResult must come before finish to reach the caller; when result is false, no result
		// is set and the caller gets the Activity default, RESULT_CANCELED.
		if (result) {
			context.setResult(Tmon.RESULT_REFRESH);
		}
		context.finish();
	}

	@Override
	@JavascriptInterface
	public void login() {
		// Login starts with an empty URL and an empty tag.
		LoginActivity.startLoginActivityForWW(context, "", "");
	}

	@Override
	@JavascriptInterface
	public void webviewShare(String target, String title, String link, String subTitle, String img_link, String logParam) {
		if (Log.DEBUG) {
			Log.i("target : " + target + ", name : " + title + ", link : " + link + ", description : " + subTitle + ", picture : " + img_link + ", log_param : " + logParam);
		}
		super.webviewShare(target, title, link, subTitle, img_link, logParam);
	}

	@Override
	@JavascriptInterface
	public void webviewShare(String target, String title, String link, String subTitle, String img_link, String logParam, String launchPath) {
		if (Log.DEBUG) {
			Log.i("target : " + target + ", name : " + title + ", link : " + link + ", description : " + subTitle + ", picture : " + img_link + ", log_param : " + logParam + ", launch_path" + launchPath);
		}
		super.webviewShare(target, title, link, subTitle, img_link, logParam, launchPath);
	}
}

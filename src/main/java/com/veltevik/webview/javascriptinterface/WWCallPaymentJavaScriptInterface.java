/*
 * Gives page JavaScript one buy call. A signed-in user goes to the payment activity with the buy
 * URL, and that activity is started for a result. Anyone else goes to login with the URL and a
 * "go_payment" tag.
 */
package com.veltevik.webview.javascriptinterface;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.activity.LoginActivity;
import com.veltevik.activity.PaymentActivity;
import com.veltevik.preferences.Preferences;

public class WWCallPaymentJavaScriptInterface {
	private Activity activity;
	public static final String TAG = "tmon_ad_cart";

	public WWCallPaymentJavaScriptInterface(Activity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void goBuy(String url) {
		if(Preferences.isLogined()) {
			Intent intent = new Intent(activity, PaymentActivity.class);
			intent.putExtra("com.veltevik.BUY_URL", url);
			activity.startActivityForResult(intent, Tmon.REQUEST_PAYMENT);
			// The zoom-in transition applies to the payment activity just started.
			activity.overridePendingTransition(R.anim.zoom_in, R.anim.none);
		}else{
			LoginActivity.startLoginActivityForWW(activity, url, "go_payment");
		}
	}
}

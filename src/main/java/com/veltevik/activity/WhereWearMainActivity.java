/*
 * Opens the web-based main screen and chooses its first page: a url extra wins when present and
 * non-empty, otherwise the URL comes from getUrlFromCategory. Three static starters build the
 * launching intent, and each sets a black status bar colour. When started from an Activity, they
 * add SINGLE_TOP and CLEAR_TOP so a running instance is brought forward instead of a new one being
 * stacked. While alive, the activity is registered on the Otto bus, and handleCallWebToParent runs
 * the first event argument as JavaScript in its page.
 */
package com.veltevik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.squareup.otto.Subscribe;
import com.veltevik.R;
import com.veltevik.event.OnClickEvent;
import com.veltevik.type.Category;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;
import com.veltevik.webview.TmonWebViewLayout;

public class WhereWearMainActivity extends WhereWearActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be paired with the unregister in onDestroy, otherwise the bus keeps delivering
		// events to a destroyed activity.
		EventBusProvider.getInstance().getBus().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBusProvider.getInstance().getBus().unregister(this);
		super.onDestroy();
	}

	/**
	 * 웹뷰로 기본 페이지 띄우기 전, 초기 작업 처리
	 */
	@Override
	public void readyToLoadUrl(TmonWebViewLayout webView) {
		String url;
		if (getIntent() != null && getIntent().hasExtra("url") && !TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
			url = getIntent().getStringExtra("url");
			// Removing the extra means a later call on the same intent falls back to
			// getUrlFromCategory.
			getIntent().removeExtra("url");
		} else {
			url = getUrlFromCategory();
		}
		loadUrl(url);
	}

	public static void startWhereWearMainActivity(Context context, Category category, boolean initFragment) {
		Intent intent = new Intent(context, WhereWearMainActivity.class);
		if (context instanceof Activity) {// request from tmon activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		intent.putExtra("category", category);
		intent.putExtra("initFragment", initFragment);
		intent.putExtra("status_bar_color", R.color.black);
		context.startActivity(intent);
	}

	public static void startWhereWearMainActivity(Context context, String url) {
		Intent intent = new Intent(context, WhereWearMainActivity.class);
		if (context instanceof Activity) {// request from tmon activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		intent.putExtra("url", url);
		intent.putExtra("status_bar_color", R.color.black);
		context.startActivity(intent);
	}

	public static void startWhereWearMainActivity(Context context, String url, boolean isBeta) {
		Intent intent = new Intent(context, WhereWearMainActivity.class);
		if (context instanceof Activity) {// request from tmon activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		intent.putExtra("url", url);
		intent.putExtra("isBeta", isBeta);
		intent.putExtra("status_bar_color", R.color.black);
		context.startActivity(intent);
	}

	@Subscribe
	public void handleCallWebToParent(OnClickEvent event) {
		switch (event.getId()) {
		// Other event ids are ignored.
		case EVENT_CALLWEB_TO_PARENT:
			// A null first argument stays null rather than becoming the text "null" that
			// String.valueOf would produce. Any other value is converted with toString.
			String javascript = event.getArgs()[0] == null ? null : String.valueOf(event.getArgs()[0]);
			if (Log.DEBUG) {
				Log.d(TAG, "EVENT_CALLWEB_TO_PARENT : event : " + event + " javascript : " + javascript);
			}
			loadJavaScript(javascript);
			break;
		}
	}
}

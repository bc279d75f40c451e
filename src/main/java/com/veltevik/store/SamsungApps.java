/*
 * Builds an intent that sets only the version's market_url as data, with no action, plus the
 * clear-top, new-task and stopped-package flags.
 */
package com.veltevik.store;

import android.content.Intent;
import android.net.Uri;

import com.veltevik.type.Version;

/**
 * 삼성 앱스의 스토어 정보를 제공한다.
 *
 */
public class SamsungApps extends Store {

	@Override
	public Intent getMarketIntent(Version version) {
		Intent intent = new Intent();
		intent.setData(Uri.parse(version.market_url));
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		return intent;
	}
}

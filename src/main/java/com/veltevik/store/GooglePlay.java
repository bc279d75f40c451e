/*
 * Builds the Play store launch intent by viewing the version's market_url.
 */
package com.veltevik.store;

import android.content.Intent;
import android.net.Uri;

import com.veltevik.type.Version;

/**
 * Play 스토어 정보를 제공한다.
 *
 */
public class GooglePlay extends Store {

	@Override
	public Intent getMarketIntent(Version version) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(version.market_url));
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// The new-task flag lets goMarket start it from any Context, not just an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		return intent;
	}

}

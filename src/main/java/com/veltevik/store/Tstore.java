package com.veltevik.store;

import android.content.Intent;
import android.net.Uri;

import com.veltevik.type.Version;

/**
 * T스토어 스토어 정보를 제공한다.
 *
 */
public class Tstore extends Store {

	@Override
	public Intent getMarketIntent(Version version) {
		// Opens market_url; if no app handles it, goMarket falls back to version.url.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(version.market_url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}

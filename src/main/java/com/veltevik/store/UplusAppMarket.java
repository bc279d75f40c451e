/*
 * Targets a fixed store component by class name and passes the version's product_id as a PID
 * payload extra, with no data URI.
 */
package com.veltevik.store;

import android.content.Intent;

import com.veltevik.type.Version;

/**
 * UplusAppMarket 스토어 정보를 제공한다.
 *
 */
public class UplusAppMarket extends Store {

	@Override
	public Intent getMarketIntent(Version version) {
		Intent intent = new Intent();
		intent.setClassName("com.lguplus.appstore", "com.lguplus.appstore.Store");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("payload", "PID=" + version.product_id);
		return intent;
	}

}

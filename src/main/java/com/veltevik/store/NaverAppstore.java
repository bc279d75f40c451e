/*
 * Opens the version's url field, not market_url, as a plain view intent with no flags.
 */
package com.veltevik.store;

import android.content.Intent;
import android.net.Uri;

import com.veltevik.type.Version;

public class NaverAppstore extends Store {

	@Override
	public Intent getMarketIntent(Version version) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(version.url));
	}
}

/*
 * Maps a store name to a Store subclass and sends the user to that store for a given Version.
 * getStore picks the subclass, each subclass's getMarketIntent builds the intent, and goMarket
 * starts it. If starting it throws, goMarket opens version.url in a viewer instead; uplusappmarket
 * first tries a second store component.
 */
package com.veltevik.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.veltevik.type.Version;

/**
 * 앱스토어 실행을 위한 기본 설정
 *
 */
public abstract class Store {

	protected Store() {}

	/**
	 * 기기별 마켓 정보 얻기
	 * @param store_type googleplay|tstore|samsungapps|uplusappmarket|ollehmarket|naver
	 * @return Store
	 */
	public static Store getStore(String store_type) {
		Store store;

		// store_type must not be null, since equals is called on it.
		if (store_type.equals("googleplay")) {
			store = new GooglePlay();
		} else if (store_type.equals("tstore")) {
			store = new Tstore();
		} else if (store_type.equals("samsungapps")) {
			store = new SamsungApps();
		} else if (store_type.equals("uplusappmarket")) {
			store = new UplusAppMarket();
		} else if (store_type.equals("ollehmarket")) {
			store = new OllehMarket();
		} else if (store_type.equals("naver")) {
			store = new NaverAppstore();
		} else {
			// Any name not matched above gets GooglePlay.
			store = new GooglePlay();
		}

		return store;
	}

	public abstract Intent getMarketIntent(Version version);

	/**
	 * 앱스토어 이동 실행
	 *
	 * @param context
	 * @param version
	 */
	public void goMarket(Context context, Version version, String store) {
		try {
			// Any exception from building or starting the intent leads to the fallbacks below.
			context.startActivity(getMarketIntent(version));
		} catch (Exception e) {
			// 업플러스 예외처리
			if (store != null && store.equals("uplusappmarket")) {
				// Tries a second store component with the same PID payload before falling back to
				// the URL.
				try {
					Intent intent = new Intent();
					intent.setClassName("android.lgt.appstore", "android.lgt.appstore.Store"); // 거의 없겠지만. 업플, 구업플이 같이나오는경우
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("payload","PID=" + version.product_id);
					context.startActivity(intent);
				} catch (Exception er) {
					openViewUrl(context, version.url, store);
				}
			} else {
				openViewUrl(context, version.url, store);
			}
		}
	}

	private void openViewUrl(Context context, String url, String store) {
		// A failure here is not caught and reaches goMarket's caller.
		Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(urlIntent);
	}
}

package com.veltevik.share;

import android.text.TextUtils;

/**
 * Where a share goes: the kind a ShareParameter carries and the share factories switch on.
 */
public enum ShareType {
	KAKAOTALK, KAKAOSTORY, FACEBOOK, NAVERLINE, LINE, NAVERBAND, EMAIL, CLIPBOARD, SMS, TWITTER, OTHER;

	/**
	 * A name in any case gives its type; an empty or unknown one gives OTHER.
	 */
	public static ShareType create(String value) {
		ShareType type = OTHER;
		if (!TextUtils.isEmpty(value)) {
			try {
				type = ShareType.valueOf(value.toUpperCase());
			} catch (Exception e) {
			}
		}
		return type;
	}

	/**
	 * The launch type a shared deal link carries back into the app.
	 */
	public static String createDealType(ShareType shareType) {
		return com.veltevik.movement.LaunchType.DAILY_DEAL.getType();
	}
}

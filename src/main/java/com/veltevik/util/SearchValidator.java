/*
 * Reports whether a URL asks for the hotel search home.
 */
package com.veltevik.util;

import android.net.Uri;

public class SearchValidator {
	/**
	 * isHotelSearchHome 파라미터가 Y로 붙어 들어오면 true를 리턴한다.
	 */
	public static boolean validateUrl(String searchUrl) {
		boolean result = false;
		Uri uri = Uri.parse(searchUrl);
		if (uri != null) {
			String value = uri.getQueryParameter("isHotelSearchHome");
			// Case-insensitive, so isHotelSearchHome=y also counts.
			if (value != null && "Y".equalsIgnoreCase(value)) {
				result = true;
			}
		}
		return result;
	}
}

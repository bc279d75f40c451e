/*
 * Contract for one share action plus the TYPE enum naming every share target, each with a
 * one-letter code.
 */
package com.veltevik.share;

import android.text.TextUtils;

public interface Share {

	void share();

	public enum TYPE {
		KAKAOTALK("k"), KAKAOSTORY("s"), FACEBOOK("f"), NAVERLINE("l"), LINE("l"), NAVERBAND("b"), EMAIL(
				"e"), CLIPBOARD("u"), SMS("m"), TWITTER("t"), OTHER("o");

		private final String smallValue;

		TYPE(String smallValue) {
			this.smallValue = smallValue;
		}

		public String getSmallValue() {
			return smallValue;
		}

		/**
		 * The name is upper-cased before lookup, so "twitter" gives TWITTER. Null, empty or
		 * unknown names fall back to OTHER because the lookup exception is swallowed.
		 */
		public static TYPE create(String value) {
			TYPE type = OTHER;
			if (!TextUtils.isEmpty(value)) {
				try {
					type = TYPE.valueOf(value.toUpperCase());
				} catch (Exception e) {

				}
			}

			return type;
		}
	}

	TYPE getType();
}

/*
 * Static helpers: one strips drawables and children from a view tree, and the other maps a string
 * character by character.
 */
package com.quarira.transkey;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

public class RecycleUtils {

	private RecycleUtils() {
	}

	public static void recursiveRecycle(View v) {
		if (v == null) {
			return;
		}

		v.setBackgroundDrawable(null);

		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0, size = vg.getChildCount(); i < size; i++) {
				recursiveRecycle(vg.getChildAt(i));
			}

			// AdapterView does not support removeAllViews, so its children are recycled but left
			// attached.
			if (!(v instanceof AdapterView)) {
				vg.removeAllViews();
			}
		}

		if (v instanceof ImageView) {
			ImageView iv = (ImageView) v;
			iv.setImageDrawable(null);
		}
	}

	public static String reverseXorText(String input) {
		char[] chars = input.toCharArray();
		char[] output = new char[chars.length];

		// Walks from the last character backwards, XOR-ing alternately with 86 then 5. For length
		// 3, index 2 uses 86, index 1 uses 5 and index 0 uses 86.
		for (int i = chars.length - 1; i >= 0; i--) {
			output[i] = (char) (chars[i] ^ 86);
			i--;
			if (0 > i)
				break;
			output[i] = (char) (chars[i] ^ 5);
		}

		return new String(output);
	}
}

package com.veltevik.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Lets go of the drawables a view tree holds when its screen is done with it, so their bitmaps can
 * be freed before the views themselves are.
 */
public class RecycleUtils {

	/** Drops the backgrounds and images of root and of every view under it, then empties its groups. */
	public static void recursiveRecycle(View root) {
		if (root == null)
			return;
		root.setBackground(null);
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++)
				recursiveRecycle(group.getChildAt(i));
			if (!(root instanceof AdapterView))
				group.removeAllViews();
		}
		if (root instanceof ImageView)
			((ImageView) root).setImageDrawable(null);
	}
}

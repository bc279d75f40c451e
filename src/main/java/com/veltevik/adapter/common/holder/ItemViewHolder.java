/*
 * Abstract row holder that takes a generic Item in setData and supplies a no-op accessibility hook
 * for subclasses to override.
 */
package com.veltevik.adapter.common.holder;

import android.view.View;

import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.DIPManager;

public abstract class ItemViewHolder extends com.veltevik.adapter.common.holderset.ItemViewHolder implements AccessibilityHelper.AccessibilitySupport {

	public ItemViewHolder(View itemView) {
		super(itemView);
	}

	public abstract void setData(Item data);

	@Override
	public void updateAccessibility(AccessibilityHelper accessibilityHelper, Object... object) {
		// nothing to do. Implementation is at child classes.
	}

	public interface TwoColumnViewHolder {
		/**
		 * Margins converted from dp once, when the interface initialises; the bottom margin reuses
		 * the center margin.
		 */
		int SIDE_MARGIN = DIPManager.dp2px(17.f);
		int CENTER_MARGIN = DIPManager.dp2px(10.f);
		int BOTTOM_MARGIN = CENTER_MARGIN;

		public enum Side {
			LEFT, RIGHT
		}

		boolean isOnLeftSide();
	}
}

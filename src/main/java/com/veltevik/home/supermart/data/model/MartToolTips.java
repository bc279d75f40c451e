/*
 * Decides which of three one-time tooltips a deal item should raise, sets the matching public flag
 * and writes a Preferences marker so that setupToolTip does not raise the same tooltip again.
 * setupToolTip only ever sets flags to true, so call it before reading the isShow getters; only
 * the setters turn a flag back off.
 */
package com.veltevik.home.supermart.data.model;

import android.text.TextUtils;

import com.veltevik.preferences.Preferences;

public class MartToolTips {
	public boolean showMoreToolTip = false;
	public boolean showMultiDepthToolTip = false;
	public boolean showCartToolTip = false;

	public void setupToolTip(MartDealItem dealItem) {

		// Null, sold-out items and items with any non-empty rank change type return early without
		// touching preferences.
		if (dealItem == null || dealItem.isSoldOut() || !TextUtils.isEmpty(dealItem.getRankChangeType())) {
			return;
		}

		// Single-depth with exactly one option gives the cart tip, multi-depth with any option
		// count gives the multi-depth tip, and single-depth with more than one option gives the
		// more tip; an option count of zero or less on a single-depth item matches no branch.
		if (!dealItem.isMultiDepth() && dealItem.getOptionCount() == 1) {
			if (!Preferences.isShownMartCartToolTip()) {
				showCartToolTip = true;
				// The marker is written at the moment the flag is set, before anything is
				// displayed.
				Preferences.setShownMartCartToolTip(true);
			}
		} else if (dealItem.isMultiDepth()) {
			if (!Preferences.isShownMartMultiDepthToolTip()) {
				showMultiDepthToolTip = true;
				Preferences.setShownMartMultiDepthToolTip(true);
			}
		} else if (!dealItem.isMultiDepth() && dealItem.getOptionCount() > 1) {
			if (!Preferences.isShownMartMoreToolTip()) {
				showMoreToolTip = true;
				Preferences.setShownMartMoreToolTip(true);
			}
		}

	}

	public boolean isShowMoreToolTip() {
		return showMoreToolTip;
	}

	public boolean isShowMultiDepthToolTip() {
		return showMultiDepthToolTip;
	}

	public boolean isShowCartToolTip() {
		return showCartToolTip;
	}

	public void setShowMoreToolTip(boolean showMoreToolTip) {
		this.showMoreToolTip = showMoreToolTip;
	}

	public void setShowMultiDepthToolTip(boolean showMultiDepthToolTip) {
		this.showMultiDepthToolTip = showMultiDepthToolTip;
	}

	public void setShowCartToolTip(boolean showCartToolTip) {
		this.showCartToolTip = showCartToolTip;
	}
}

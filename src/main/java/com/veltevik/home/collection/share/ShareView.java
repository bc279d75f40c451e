/*
 * Callbacks a screen implements to supply the share panel views and to learn of visibility changes
 * and chosen share targets.
 */
package com.veltevik.home.collection.share;

import android.view.View;

public interface ShareView {
	View getShareView();
	View getDimView();
	View getNavibarDimView();

	void onChangeShareBoxVisibility(boolean isVisible);
	void onShareButtonClick(String value);
}

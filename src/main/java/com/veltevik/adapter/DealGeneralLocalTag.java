/*
 * Deal row variant for local deals that adds a distance label and a divider to the general deal
 * tag. Both are hidden on every bind and shown again only when location display is requested.
 */
package com.veltevik.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.type.Deal;

public class DealGeneralLocalTag extends DealTag {
	TextView distanceView;
	View distanceLine;

	public DealGeneralLocalTag(View root, int layoutId) {
		super(root, layoutId, false, false, false, false);

		distanceView = (TextView) root.findViewById(R.id.distance);
		distanceLine = root.findViewById(R.id.distance_line);
		freeDescLayout = root.findViewById(R.id.deal_desc_layout_free);
		defaultDescLayout = root.findViewById(R.id.deal_desc_layout_default);
	}

	/**
	 * The divider appears only when location is shown and detail_area is not empty; distance alone
	 * shows no divider.
	 */
	void bindDeal(Deal deal, boolean setLoc) {
		super.set(deal);

		distanceView.setVisibility(View.GONE);
		distanceLine.setVisibility(View.GONE);
		if (setLoc) {
			distanceView.setText(deal.getDistanceStr());
			distanceView.setVisibility(View.VISIBLE);

			if (!TextUtils.isEmpty(deal.detail_area)) {
				distanceLine.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Both overrides opt out of the base tag's positioning and image sizing: one does nothing and
	 * the other reports a height of 0.
	 */
	@Override
	public void setViewPosition() {
	}

	@Override
	public int getImageHeight() {
		return 0;
	}
}

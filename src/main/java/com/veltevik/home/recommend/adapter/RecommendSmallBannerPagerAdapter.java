/*
 * Pager adapter that shows each RecommendTabBaseData as a clickable image banner. A click opens
 * the banner's landing through MoverUtil, using a refer value built from alias, and then logs a
 * click event. The accessibility description goes to the most recently created image view. Entries
 * that are not RecommendTabBaseData still get a page, but only as an empty image.
 */
package com.veltevik.home.recommend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.common.data.DealItem;
import com.veltevik.home.recommend.LandingType;
import com.veltevik.movement.MoverUtil;
import com.veltevik.type.todaypicks.BannerData;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.ListUtils;
import com.veltevik.view.AsyncImageView;

import java.util.List;

public class RecommendSmallBannerPagerAdapter<T> extends AbsSlidePagerAdapter<T> implements AccessibilityHelper.AccessibilitySupport {

	/**
	 * Holds only the view that instantiateView created last; updateAccessibility writes to this
	 * one.
	 */
	public AsyncImageView imageView;
	public final String alias;


	public RecommendSmallBannerPagerAdapter(List<T> items, String referInfo) {
		super(items, 0);
		alias = referInfo;
	}

	private void trackBannerClick(BannerData bannerData, RecommendTabBaseData item, int position, View v) {
		MoverUtil.moveByBanner(v.getContext(), bannerData, MoverUtil.getReferInfo(alias));

		// The event type comes from the item's landing type. Only category and plan landings name
		// a dimension key; other types pass an empty dimension name with the target.
		String landingType = TmonAnalystEventType.getEventTypeFrom(LandingType.create(item.getLandingType()));
		String targetId = item.getTarget();
		String dimension = "";

		if (landingType.equals(TmonAnalystEventType.CATEGORY)) {
			dimension = "cat_srl";
		} else if (landingType.equals(TmonAnalystEventType.PLAN)) {
			dimension = "plan_id";
		}

		// Ord is one-based, so the first page (position 0) logs 1.
		TmonAnalystEventObject eventObject = new TmonAnalystEventObject()
				.setEvent(TmonAnalystEventName.CLICK)
				.setEventType(landingType)
				.addEventDimension(dimension, targetId)
				.setArea("스몰배너")
				.setOrd(position + 1);

		DealItem viewInfo = item.getViewInfoItem();
		if (viewInfo != null) {
			eventObject.addEventDimension("title", viewInfo.getImageAlt());
		}

		TmonAnalystHelper.tracking(eventObject);
	}

	@Override
	public View instantiateView(LayoutInflater inflater, ViewGroup container, int position) {
		RecommendTabBaseData item = null;
		BannerData tempData = null;

		// Data counts as valid only when the list exists and the entry at position is a
		// RecommendTabBaseData. instanceof is false for null, so the later null check only
		// confirms it.
		boolean isDataValid = items != null;
		isDataValid = isDataValid && (items.get(position) instanceof RecommendTabBaseData);
		if (isDataValid) {
			item = (RecommendTabBaseData) items.get(position);
			isDataValid = item != null;
		}

		if (isDataValid) {
			tempData = new BannerData(item);
		}

		View returnView;

		if (isDataValid) {
			String imgUrl = tempData.getImage();

			imageView = (AsyncImageView) inflater.inflate(R.layout.async_imageview, container, false);
			imageView.setUrl(imgUrl);
			// Final copies let the click lambda capture this call's values.
			BannerData finalTempData = tempData;
			RecommendTabBaseData finalItem = item;
			imageView.setOnClickListener(v -> trackBannerClick(finalTempData, finalItem, position, v));
			returnView = imageView;

			// updateAccessibility expects this item as its first object.
			AccessibilityHelper.update(this, item);
		} else {
			// Invalid entries still get an image view, with no URL or click handler, since a view
			// must be returned for every position.
			imageView = (AsyncImageView) inflater.inflate(R.layout.async_imageview, container, false);
			returnView = imageView;
		}
		return returnView;
	}

	@Override
	public void updateAccessibility(AccessibilityHelper helper, Object... objects) {
		// Needs a created view and a RecommendTabBaseData first; missing view info gives an empty
		// alt text in the description.
		if (imageView == null
				|| ListUtils.isEmpty(objects)
				|| !(objects[0] instanceof RecommendTabBaseData)) {
			return;
		}

		String desc = (((RecommendTabBaseData) objects[0]).getViewInfoItem() == null) ? "" : ((RecommendTabBaseData) objects[0]).getViewInfoItem().getImageAlt();

		imageView.setContentDescription(imageView.getContext().getString(R.string.acces_img_main_banner, desc) + " " + imageView.getContext().getString(R.string.acces_img_main_banner_hint));
	}
}

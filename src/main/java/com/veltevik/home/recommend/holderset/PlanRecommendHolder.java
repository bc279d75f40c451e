/*
 * List row showing a plan banner with a header, an image and a footer taken from a
 * RecommendTabBaseData's view info. Tapping the row opens the item's landing through
 * HomeLandingUtil and logs a plan click event with a one-based position.
 */
package com.veltevik.home.recommend.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.home.recommend.HomeLandingUtil;
import com.veltevik.type.todaypicks.BannerData;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;

public class PlanRecommendHolder extends ItemViewHolder {
	public TextView categoryHeader;
	public TextView categoryFooter;
	public AsyncImageView categoryImage;

	public PlanRecommendHolder(View itemView) {
		super(itemView);
		categoryHeader = (TextView) itemView.findViewById(R.id.txt_recommend_category_header);
		categoryImage = (AsyncImageView) itemView.findViewById(R.id.img_recommend_category);
		categoryFooter = (TextView) itemView.findViewById(R.id.txt_recommend_category_footer);

		// Image height follows a 756:383 ratio scaled to the screen width.
		categoryImage.getLayoutParams().height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.getContext(), 756.0F, 383.0F);
	}

	@Override
	public void setData(Item item) {
		// Items that are not RecommendTabBaseData leave the row as previously bound, including its
		// old click listener.
		if (!(item.data instanceof RecommendTabBaseData)) {
			return;
		}

		RecommendTabBaseData data = (RecommendTabBaseData) item.data;
		if (data.getViewInfoItem() != null) {
			// Copies the item's view type onto its view info before display.
			data.getViewInfoItem().type = data.getViewType();
		}

		// Both branches set all three views, so a recycled row shows no stale text or image.
		if (data.getViewInfoItem() != null) {
			categoryHeader.setText(data.getViewInfoItem().getTitle());
			categoryImage.setUrl(data.getViewInfoItem().getImage());
			categoryFooter.setText(data.getViewInfoItem().getSubTitle());
		} else {
			// Without viewInfo the header is set to the default title, and the image and footer are cleared.
			categoryHeader.setText(R.string.title_plan_recommend);
			categoryImage.setUrl(null);
			categoryFooter.setText(null);
		}

		new BannerData(data);

		// Replaces any listener from a previous bind, so a recycled row opens the current item.
		itemView.setOnClickListener(v -> openPlan(data, v));
	}

	private void openPlan(RecommendTabBaseData recommendTabBaseData, View view) {
		HomeLandingUtil.moveByLandingType(itemView.getContext(), recommendTabBaseData);

		// Ord is listIndex plus one, so list index 0 logs 1.
		TmonAnalystHelper.tracking(new TmonAnalystEventObject()
				.setEvent(TmonAnalystEventName.CLICK)
				.setEventType(TmonAnalystEventType.PLAN)
				.setArea("통합기획전")
				.setOrd(Integer.valueOf(recommendTabBaseData.getListIndex() + 1))
		);
	}

	@Override
	public void updateAccessibility(AccessibilityHelper helper, Object... objects) {

	}

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
			View view = inflater.inflate(R.layout.item_recommend_category, container, false);
			return new PlanRecommendHolder(view);
		}
	}
}

/*
 * Shows a related plan as a clickable banner image whose height is 172.5/340 of the display width.
 * setData reads a Banner from the item. It loads the image, sets a spoken label of the plan-list
 * title, plan name and "show detail" text, and wires the click. The click opens the plan deal list
 * activity for that plan under the HOME menu alias.
 */
package com.veltevik.home.brandmall.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.home.brandmall.data.BrandMallDetailData;
import com.veltevik.live.utils.DisplayUtil;
import com.veltevik.plan.activity.TodayPlanItgDealListActivity;
import com.veltevik.type.TmonMenuType;
import com.veltevik.view.AsyncImageView;

public class BrandMallDetailRelatedPlansHolder extends ItemViewHolder {
	public AsyncImageView image;
	public Context context;
	public BrandMallDetailRelatedPlansHolder(View itemView) {
		super(itemView);
		context = itemView.getContext();

		image = (AsyncImageView)itemView.findViewById(R.id.image);
		ViewGroup.LayoutParams params = image.getLayoutParams();
		// For example, a display 1080 px wide gives 1080 * 172.5 / 340 = 547.94, which the int
		// cast cuts to 547 px.
		params.height = (int)(DisplayUtil.getDisPlayWidthPixel(itemView) * 172.5f / 340f);
	}

	/**
	 * Launches the plan deal list with the banner's name as title, its planning id, and the HOME
	 * alias, using the holder's context.
	 */
	private void openPlan(BrandMallDetailData.Banner banner, View view) {
		TodayPlanItgDealListActivity.Builder builder = new TodayPlanItgDealListActivity.Builder(context)
				.setTitle(banner.planningName)
				.setPlanId(banner.planningId)
				.setAlias(TmonMenuType.HOME.getAlias());

		builder.build().move();
	}

	@Override
	public void setData(Item item) {
		final BrandMallDetailData.Banner info = (BrandMallDetailData.Banner)item.data;
		image.setUrl(info.imageUrl);
		// The lambda captures this bind's banner, and a rebind replaces the listener, so a
		// recycled row opens the plan it shows now.
		image.setOnClickListener(view -> openPlan(info, view));
		image.setContentDescription(context.getString(com.veltevik.R.string.title_plan_deal_list) + info.planningName + context.getString(com.veltevik.R.string.show_detail));
	}

	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(com.veltevik.R.layout.brand_mall_detail_related_plan, parent, false);
			return new BrandMallDetailRelatedPlansHolder(view);
		}
	}
}

/*
 * Binds a plan banner row. The banner is drawn through a PlanTag, and tapping the row opens
 * TodayPlanDealListActivity for that banner and logs an analytics click event. Creator inflates
 * today_plan_item for this holder.
 */
package com.veltevik.adapter.plan.holderset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.activity.TodayPlanDealListActivity;
import com.veltevik.adapter.PlanTag;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.type.Banner;
import com.veltevik.util.GAManager;
import com.veltevik.util.TmonStringUtils;

public class PlanHolder extends ItemViewHolder {

	PlanTag tag;
	Context context;

	/**
	 * On click the stored context is cast to Activity, so the view must be inflated from an
	 * Activity context.
	 */
	public PlanHolder(View view) {
		super(view);
		tag = new PlanTag(view, R.layout.today_plan_item);
		context = view.getContext();
	}

	@Override
	public void setData(Item item) {
		final Banner banner = (Banner) item.data;
		tag.set(banner);

		// A new listener is set on every bind, so a click uses the banner bound to this row at
		// that moment.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, TodayPlanDealListActivity.class);
				intent.putExtra("com.veltevik.CATEGORY", banner.title);
				intent.putExtra("com.veltevik.SUB_CATEGORY", banner.id);
				// Forwards the launch-from type from the hosting activity's own intent, so the
				// opened screen receives the same source value.
				intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", ((Activity) context).getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE"));
				((Activity)context).startActivityForResult(intent, 1);
				((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

				// 구글
				if (GAManager.getInstance() != null) {
					// The label carries the adapter position at click time, so position 3 gives
					// planbanner.3. banner.id is passed with "0" as its fallback.
					String tag = "planbanner." + getAdapterPosition();
					GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("plan"), "click", tag, 0L, TmonStringUtils.defaultIfBlank(banner.id, "0"));
				}
			}
		});
	}

	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflator, ViewGroup parent) {
			View itemView = inflator.inflate(R.layout.today_plan_item, parent, false);
			return new PlanHolder(itemView);
		}
	}
}

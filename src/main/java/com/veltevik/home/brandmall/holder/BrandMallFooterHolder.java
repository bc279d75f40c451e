/*
 * Footer row that links to a brand's mall page. setData reads a BrandInfo from the item and puts
 * the brand name into the goto_brand_mall string for the title. It installs a click that opens
 * BrandMallDetailActivity for that brand mall id and then logs a brand click event. The same
 * title, with the button string appended, is the spoken label.
 */
package com.veltevik.home.brandmall.holder;

import android.content.Context;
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
import com.veltevik.home.brandmall.activity.BrandMallDetailActivity;
import com.veltevik.home.brandmall.data.BrandMallHomeTabData;

public class BrandMallFooterHolder extends ItemViewHolder {
	public TextView titleView;
	public View container;
	public Context context;

	public BrandMallFooterHolder(View itemView) {
		super(itemView);
		context = itemView.getContext();
		container = itemView.findViewById(R.id.container);
		titleView = (TextView)itemView.findViewById(R.id.title);
	}

	@Override
	public void setData(Item item) {
		final BrandMallHomeTabData.BrandInfo brandInfo = (BrandMallHomeTabData.BrandInfo)item.data;
		titleView.setText(context.getString(R.string.goto_brand_mall, brandInfo.brandName));
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Navigation runs before tracking, so the analytics call happens after the
				// activity launch is started. The other arguments to mover are passed as null.
				BrandMallDetailActivity.mover(context, null, brandInfo.brandMallId, null, null).move();
				// The event records a brand click with the brand_id dimension, a fixed area label
				// and brandPositionInView as the ordinal.
				TmonAnalystHelper.tracking(new TmonAnalystEventObject()
						.setEvent(TmonAnalystEventName.CLICK)
						.setEventType(TmonAnalystEventType.BRAND)
						.addEventDimension("brand_id", brandInfo.brandMallId)
						.setArea("신규 브랜드몰")
						.setOrd(brandInfo.brandPositionInView)
				);
			}
		});
		// Appending the button string tells screen-reader users that the footer can be tapped.
		container.setContentDescription(context.getString(R.string.goto_brand_mall, brandInfo.brandName) + context.getString(R.string.button));
	}

	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.brand_mall_new_brand_footer, parent, false);
			return new BrandMallFooterHolder(view);
		}
	}
}

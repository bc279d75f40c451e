/*
 * Shows a brand's hero image, name and one line of description as a list row whose container
 * height is fixed to 540/720 of the display width. The adapter gets the row from the nested
 * Creator, which inflates the layout. setData then reads a BrandDetailInfo from the item. It
 * colors the name strip with a translucent form of the brand color and picks what the description
 * line shows.
 */
package com.veltevik.home.brandmall.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.home.brandmall.data.BrandMallDetailData;
import com.veltevik.live.utils.DisplayUtil;
import com.veltevik.view.AsyncImageView;

public class BrandMallDetailImageHolder extends ItemViewHolder {
	public AsyncImageView image;
	public TextView brandNameView;
	public TextView descView;
	public ViewGroup container;
	public View nameContainer;

	public BrandMallDetailImageHolder(View itemView) {
		super(itemView);
		itemView.getContext();
		container = (ViewGroup)itemView.findViewById(R.id.container);
		ViewGroup.LayoutParams params = container.getLayoutParams();
		// The height is worked out once per holder, in the constructor, not on each bind. For
		// example, a display 1080 px wide gives 1080 * 540 / 720 = 810 px.
		params.height = (int)(DisplayUtil.getDisPlayWidthPixel(itemView) * 540f / 720f);

		image = (AsyncImageView)itemView.findViewById(R.id.image);
		brandNameView = (TextView)itemView.findViewById(R.id.brand_name);
		descView = (TextView)itemView.findViewById(R.id.desc);
		nameContainer = itemView.findViewById(R.id.name_container);
	}

	@Override
	public void setData(Item item) {
		BrandMallDetailData.BrandDetailInfo info = (BrandMallDetailData.BrandDetailInfo)item.data;
		// Color.parseColor reads "#AARRGGBB", so "#d8" sets the alpha and the rest of the brand
		// color (less its first character) fills in the RGB. For example, "#336699" becomes
		// "#d8336699". A null or empty color falls back to the fixed 0xd816181a.
		int background = TextUtils.isEmpty(info.backgroundColor) ? 0xd816181a : Color.parseColor("#d8" + info.backgroundColor.substring(1, info.backgroundColor.length()));
		nameContainer.setBackgroundColor(background);

		image.setUrl(info.imageUrl);
		image.setContentDescription(info.imageAlt);
		brandNameView.setText(info.brandName);
		// Both text views are made focusable so a screen reader stops on the name and on the
		// description.
		brandNameView.setFocusable(true);
		descView.setFocusable(true);

		// The vendor takes priority over brandDescription, and only the vendor line gets the
		// leading icon. Every branch resets the drawable, so a recycled row never keeps the icon
		// from an earlier bind.
		if (!TextUtils.isEmpty(info.vendor)) {
			descView.setVisibility(View.VISIBLE);
			descView.setText(info.vendor);
			descView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.brand_in_ic_v43, 0, 0, 0);
		}
		else if (!TextUtils.isEmpty(info.brandDescription)) {
			descView.setVisibility(View.VISIBLE);
			descView.setText(info.brandDescription);
			descView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		else {
			// With neither vendor nor description, the line is removed from the layout rather than
			// left blank.
			descView.setVisibility(View.GONE);
			descView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}
	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.brand_mall_detail_image, parent, false);
			return new BrandMallDetailImageHolder(view);
		}
	}
}

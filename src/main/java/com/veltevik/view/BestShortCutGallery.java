/*
 * Fills each item view of a horizontally scrolling gallery from one BestShortCutData entry:
 * PC-only, adult and sold-out overlays, a rank number, the image URL, the deal title and a price
 * with a won suffix. init tunes the scroll and fling behaviour and works out the adult restriction
 * once. onItemViewInflated then reads that stored flag for every item.
 */
package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.data.home.BestShortCutData;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.StringFormatters;

public class BestShortCutGallery extends AbsHorizontalScrollGallery<BestShortCutData> 
{
	/**
	 * True unless the user is both adult and adult-certificated. It is set only in init, so
	 * preference changes made afterwards do not reach this instance.
	 */
	private boolean isRestricted;

	public BestShortCutGallery(Context context)
	{
		this(context, null);
	}
	
	public BestShortCutGallery(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public BestShortCutGallery(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void init() 
	{
		super.init();
		
		// Scroll
		this.setBlockRefreshLayoutInScrollFling(true);
		this.setFlingSensitivity(0.3);
		this.setScrollFlingControl(true);
		this.setParentScrollEnable(false);
		this.setItemFlingControl(false);

		this.isRestricted = !(Preferences.isAdult() && Preferences.isAdultCertificated());
	}
	
	@Override
	protected void onItemViewInflated(View view, int position, BestShortCutData item) 
	{
		// View Setup
		final AsyncImageView image = (AsyncImageView) view.findViewById(R.id.bestShortcutImageView);
		final TextView number = (TextView) view.findViewById(R.id.bestShortcutCountTextView);
		final TextView description = (TextView) view.findViewById(R.id.bestShortcutDescriptionTextView);
		final TextView price = (TextView) view.findViewById(R.id.bestShortcutPriceTextView);

		LinearLayout pcOnlyLayout = (LinearLayout) view.findViewById(R.id.pcOnlyLayout);
		LinearLayout adultOnlyLayout = (LinearLayout) view.findViewById(R.id.adultOnlyLayout);
		LinearLayout soldOutLayout = (LinearLayout) view.findViewById(R.id.soldOutLayout);

		if (item.isPcOnly()) 
		{ pcOnlyLayout.setVisibility(View.VISIBLE); } 
		else 
		{ pcOnlyLayout.setVisibility(View.GONE); }

		// The adult overlay shows only when the item is adult and the user is restricted.
		// Otherwise it stays hidden.
		if (item.isAdult() && this.isRestricted) 
		{ adultOnlyLayout.setVisibility(View.VISIBLE); } 
		else 
		{ adultOnlyLayout.setVisibility(View.GONE); }

		if (item.isSoldOut()) 
		{ soldOutLayout.setVisibility(View.VISIBLE); } 
		else 
		{ soldOutLayout.setVisibility(View.GONE); }
		
		// The position is zero-based and the shown rank is one-based, so position 0 shows "1". The
		// same number becomes the view id at the end.
		int numb = position + 1;
		number.setText(String.valueOf(numb));
		
		// Image Setup
		image.setUrl(item.getImageUrl());
		
		// Text setting
		description.setText(item.getDealTitle());
		price.setText(formatPrice("원", item.getPrice().getPrice()));
		
		// 아이템의 ID 값을 셋팅
		view.setId(numb);
	}

	/**
	 * Appends the unit straight after the intcomma-formatted number, with no space between them.
	 */
	private String formatPrice(String unit, int price) 
	{
		return StringFormatters.intcomma(price) + unit;
	}
}

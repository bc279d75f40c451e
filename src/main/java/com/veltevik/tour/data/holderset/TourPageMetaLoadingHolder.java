/*
 * Shows either a loading banner or a finished summary for a tour list, chosen by
 * Parameters.isCompleted. The completed state fills the total count, with its number part
 * coloured, and a day count. The loading state shows a styled message and starts a logo cycle by
 * posting a LogoFadeRunnable, which together with LogoAnimationListener steps logoIndex through
 * logoImages via the static accessors at the end. logoIndex is the state those classes share with
 * this holder.
 */
package com.veltevik.tour.data.holderset;

import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.common.holderset.StaticItemViewHolder;

public class TourPageMetaLoadingHolder extends StaticItemViewHolder
{
	public static class Parameters
	{
		public int[] logoImages;
		public boolean isCompleted;
		public long diffDate;
		public int totalCnt;

		public Parameters(int[] logoImages, boolean isCompleted, long diffDate, int totalCnt)
		{
			this.logoImages = logoImages;
			this.isCompleted = isCompleted;
			this.diffDate = diffDate;
			this.totalCnt = totalCnt;
		}
	}

	public static class Creator implements HolderCreator
	{
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent)
		{
			View metaLoadingLayout = inflater.inflate(R.layout.tour_list_page_meta_loading_item, parent, false);
			return new TourPageMetaLoadingHolder(metaLoadingLayout);
		}
	}

	// variables.
	public TextView titleView;
	public TextView resultCountView;
	public TextView dayOfPriceView;

	// variables.
	public int logoIndex = 0;
	public ImageView logoView;
	public View loadingLayout;
	public View completedLayout;

	// constructor.
	public TourPageMetaLoadingHolder(View view)
	{
		super(view);

		loadingLayout = view.findViewById(R.id.layout_loading);
		completedLayout = view.findViewById(R.id.layout_completed);
		titleView = (TextView)view.findViewById(R.id.textview_title);
		logoView = (ImageView)view.findViewById(R.id.imageview_logo);
		resultCountView = (TextView)view.findViewById(R.id.textview_result_count);
		dayOfPriceView = (TextView)view.findViewById(R.id.textview_dayofprice);
	}

	@Override
	public void setData(Item item)
	{
		if(item != null && item.data != null)
		{
			Parameters parameters = (Parameters)item.data;
			if(parameters.isCompleted)
			{
				loadingLayout.setVisibility(View.GONE);
				completedLayout.setVisibility(View.VISIBLE);

				String resultFormat = String.valueOf(parameters.totalCnt);
				String totalFormat = String.format(itemView.getContext().getString(R.string.tour_deallist_total_count_format), resultFormat);
				SpannableStringBuilder spannable = new SpannableStringBuilder();
				spannable.append(totalFormat);
				// The colour runs from offset 7 to the end, so the formatted text must be at least
				// 7 characters long or setSpan throws.
				spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.ux_std_tmon_main_orange_01)), 7, totalFormat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				resultCountView.setText(spannable);

				// diffDate is narrowed to int for the integer format; values outside the int range
				// wrap.
				dayOfPriceView.setText(String.format(itemView.getContext().getString(R.string.tour_deallist_dayofprice_format), (int)parameters.diffDate));
			}
			else
			{
				completedLayout.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.VISIBLE);

				SpannableStringBuilder spannable = new SpannableStringBuilder();
				spannable.append(itemView.getContext().getString(R.string.tour_banner_lazyloading_msg));
				// Offsets 11 to 17 are fixed, so the loading message must be at least 17
				// characters long or setSpan throws; the same range gets both the colour and the
				// bold style.
				spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.ux_std_tmon_main_orange_01)), 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannable.setSpan(new StyleSpan(Typeface.BOLD), 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				titleView.setText(spannable);

				final int[] logoImages = parameters.logoImages;
				// logoIndex survives across binds, so the cycle resumes from the last shown logo;
				// logoImages must hold more than logoIndex entries.
				logoView.setImageResource(logoImages[logoIndex]);

				Handler handler = new Handler();
				// Even with zero delay the first fade runs on this thread's looper after setData
				// returns, and each loading bind posts another runnable.
				handler.postDelayed(new LogoFadeRunnable(this, logoImages), 0);
			}
		}
	}

	// accessors used by the logo animation classes.
	public static ImageView getLogoView(TourPageMetaLoadingHolder holder)
	{
		return holder.logoView;
	}

	public static int getLogoIndex(TourPageMetaLoadingHolder holder)
	{
		return holder.logoIndex;
	}

	public static void setLogoIndex(TourPageMetaLoadingHolder holder, int logoIndex)
	{
		holder.logoIndex = logoIndex;
	}
}

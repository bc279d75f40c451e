/*
 * Shows a top image banner whose settings arrive as a Parameters object in item.data. setData
 * applies an optional background color, sizes the main image to a 720 by 222 ratio of the screen
 * width, and loads it. A benefit banner is shown only when a banner image URL is given. The
 * banner's click handler opens the banner link in EventBrowserActivity through a fragment that
 * onItemClick stores weakly, so banner clicks do nothing until onItemClick has run. The bottom
 * separator is hidden on request.
 */
package com.veltevik.adapter.home.special.holderset;

import android.content.Intent;
import android.graphics.Color;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.veltevik.R;
import com.veltevik.webview.activity.EventBrowserActivity;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.util.UIUtils;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;

public class TopImageViewHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

	private View asyncImageArea;
	private AsyncImageView asyncImage;
	private View bottomSeparator;
	/**
	 * Display width in pixels, read once at construction; the banner width is derived from it.
	 */
	private final int screenWidth;
	/**
	 * Stored by onItemClick and held weakly, so this holder does not keep the fragment alive.
	 */
	private WeakReference<Fragment> fragmentRef;

	/**
	 * bgColor, bannerImgUrl and bannerUrl are each checked for emptiness before use, and their
	 * steps are skipped when blank.
	 */
	public static class Parameters {
		public String imgUrl;
		public String bgColor;
		public String bannerImgUrl; //benefit banner image
		public String bannerUrl; //benefit banner link_url

		/**
		 * True sets the separator to GONE; false sets it to VISIBLE.
		 */
		public boolean hideBottomSeparator;
	}

	public TopImageViewHolder(View itemView) {
		super(itemView);

		asyncImageArea = itemView.findViewById(R.id.async_image_area);
		asyncImage = (AsyncImageView) itemView.findViewById(R.id.async_image);
		bottomSeparator = itemView.findViewById(R.id.bottom_separator);
		screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
		itemView.setBackgroundColor(0);
	}

	@Override
	public void setData(Item item) {

		// item.data must be a Parameters object; any other type throws ClassCastException.
		final Parameters params = (Parameters) item.data;

		// A null or empty color skips this step, so the area keeps whatever background it already
		// had.
		if (!TextUtils.isEmpty(params.bgColor)) {
			try {
				// An unparseable string throws IllegalArgumentException. The background is then
				// left unchanged.
				int color = Color.parseColor(params.bgColor);
				asyncImageArea.setBackgroundColor(color);
			} catch (IllegalArgumentException e) {
				//ignore illegal color code
			}
		}

		// Recomputed on every bind and written straight into the image's existing layout params.
		int height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(asyncImage.getContext(), 720, 222);
		ViewGroup.LayoutParams params2 = asyncImage.getLayoutParams();
		params2.height = height;
		asyncImage.setUrl(params.imgUrl);
		// A banner image URL that is not blank turns the banner on. Otherwise the area is set to
		// GONE below, so a recycled holder does not keep an earlier banner visible.
		if(TmonStringUtils.isNoneBlank(params.bannerImgUrl)){
			RelativeLayout area = (RelativeLayout) itemView.findViewById(R.id.benefit_banner_area);
			area.setVisibility(View.VISIBLE);
			area.setBackgroundColor(0);
			final AsyncImageView benefitBannerImage = (AsyncImageView) itemView.findViewById(R.id.benefit_banner_image);
			benefitBannerImage.setUrl(params.bannerImgUrl);
			// The 20 is subtracted as raw pixels, not dp.
			benefitBannerImage.getLayoutParams().width = screenWidth - 20;
			// Each bind replaces the previous listener with one that captures this item's params.
			benefitBannerImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// fragmentRef stays null until onItemClick has run, and in that case the click
					// is ignored.
					if(fragmentRef != null) {
						try {
							final Fragment fragment = fragmentRef.get();
							if (TmonStringUtils.isNotBlank(params.bannerUrl) && fragment != null) {
								// If getActivity returns null, the call throws. The exception is
								// caught and logged below.
								final Intent intent = new Intent(fragment.getActivity().getApplicationContext(), EventBrowserActivity.class)
										.putExtra("com.veltevik.EVENT_URI", params.bannerUrl);
								intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
								fragment.startActivity(intent);
							}
						} catch (Exception e) {
							// Any failure while building or starting the intent is logged instead
							// of propagating.
							TmonCrashlytics.logException(e);
						}
					}
				}
			});
		} else {
			itemView.findViewById(R.id.benefit_banner_area).setVisibility(View.GONE);
		}
		bottomSeparator.setVisibility(params.hideBottomSeparator ? View.GONE : View.VISIBLE);
	}

	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View itemView = inflater.inflate(R.layout.async_image_view, parent, false);
			return new TopImageViewHolder(itemView);
		}
	}

	@Override
	public boolean onItemClick(HeteroItemTouchListener.TouchContext context) {
		// Only records the fragment for later banner clicks. Returning false leaves the tap
		// unhandled.
		fragmentRef = new WeakReference<Fragment>(context.containingFragment);
		return false;
	}
}

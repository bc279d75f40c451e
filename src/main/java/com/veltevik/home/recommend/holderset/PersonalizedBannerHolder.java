/*
 * List row showing a looping pager of personalized banners with previous and next arrows. setData
 * takes the child banners from a RecommendTabBaseData, restores the start page from Preferences,
 * and builds the RecommendSmallBannerPagerAdapter once, swapping its items on later binds. When a
 * swipe settles, the page listener saves the index after the current page, so the next setData
 * starts one banner further on. banners is shared by setData, the arrow logic and the listener.
 */
package com.veltevik.home.recommend.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.veltevik.R;
import com.veltevik.adapter.LoopPagerAdapterWrapper;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.home.recommend.adapter.RecommendSmallBannerPagerAdapter;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.DIPManager;
import com.veltevik.util.UIUtils;
import com.veltevik.view.LoopViewPager;

import java.util.List;

/**
 * 홈 추천 personalized banner Container
 */
public class PersonalizedBannerHolder extends ItemViewHolder implements View.OnClickListener {
	public View prevButton;
	public View nextButton;
	public LoopViewPager bannerPager;
	public List<RecommendTabBaseData> banners;

	public int bannerPosition;

	public PersonalizedBannerHolder(View itemView) {
		super(itemView);

		bannerPager = (LoopViewPager) itemView.findViewById(R.id.banner_pager);
		bannerPager.addOnPageChangeListener(pageChangeListener);

		prevButton = itemView.findViewById(R.id.prev);
		nextButton = itemView.findViewById(R.id.next);

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		// Each arrow description joins the direction label and the button label with no separator.
		prevButton.setContentDescription(itemView.getResources().getString(R.string.acces_banner_prev) + itemView.getResources().getString(R.string.acces_button));
		nextButton.setContentDescription(itemView.getResources().getString(R.string.acces_banner_next) + itemView.getResources().getString(R.string.acces_button));

		// Banner area height follows the 720x106 aspect ratio against the screen width
		int width = DIPManager.dp2px(720.0F);
		int height = DIPManager.dp2px(106.0F);

		int heightCalculated = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.getContext(), width, height);
		((FrameLayout) itemView.findViewById(R.id.banner_area)).getLayoutParams().height = heightCalculated;
	}

	public final void updateArrowVisibility() {
		// Arrows appear only with two or more banners; a null or single-item list hides both.
		if (banners != null && banners.size() >= 2) {
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		} else {
			prevButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
		}
	}

	public int getCurrentBannerPosition() {
		return bannerPager.getCurrentItem();
	}

	@Override
	public void onClick(View v) {

		if (bannerPager == null) {
			return;
		}
		switch (v.getId()) {

			case R.id.prev: {
				// Steps one page back; how the ends wrap is left to LoopViewPager.
				int currentItem = bannerPager.getCurrentItem();
				bannerPager.setCurrentItem(currentItem - 1);
			}
			break;

			case R.id.next: {
				int currentItem = bannerPager.getCurrentItem();
				bannerPager.setCurrentItem(currentItem + 1);
			}
			break;
		}
	}

	@Override
	public void setData(Item item) {
		// Invalid input only refreshes the arrows from whatever banners held before.
		boolean isDataValid = item != null;
		if (isDataValid) {
			isDataValid = isDataValid && item.data instanceof RecommendTabBaseData;
		}
		if (!isDataValid) {
			updateArrowVisibility();
			return;
		}

		RecommendTabBaseData boss = (RecommendTabBaseData) item.data;
		// banners is replaced before the empty check, so a null or empty list hides the arrows.
		banners = boss.getChildren();
		if (banners == null || banners.isEmpty()) {
			updateArrowVisibility();
			return;
		}

		// A saved position out of range resets to 0. For example, with 3 banners a saved 3, which
		// the listener stores after the last page, becomes 0.
		bannerPosition = Preferences.getPersonalizeBannerPosition();
		if (bannerPosition > banners.size() - 1) {
			Preferences.setPersonalizeBannerPosition(0);
			bannerPosition = Preferences.getPersonalizeBannerPosition();
		}

		updateArrowVisibility();
		try {
			// The adapter is created on the first bind only. Later binds reuse the wrapped real
			// adapter and swap in the new list, invalidating positions before the change notice
			// and validating them after it.
			if (bannerPager.getAdapter() == null) {
				RecommendSmallBannerPagerAdapter<RecommendTabBaseData> bannerPagerAdapter = new RecommendSmallBannerPagerAdapter<>(banners, boss.getAlias());
				bannerPager.setAdapter(bannerPagerAdapter);
				bannerPager.setBoundaryCaching(false);
			} else {
				LoopPagerAdapterWrapper wrapperAdapter = bannerPager.getWrapperAdapter();
				RecommendSmallBannerPagerAdapter<RecommendTabBaseData> listAdapter = (RecommendSmallBannerPagerAdapter<RecommendTabBaseData>) wrapperAdapter.getRealAdapter();
				listAdapter.setItems(banners);
				wrapperAdapter.invalidatePosition();
				wrapperAdapter.notifyDataSetChanged();
				wrapperAdapter.validatePosition();
			}

			// Applied after the adapter update so the position refers to the new list. Any
			// exception in this block is printed and swallowed, so binding still returns normally.
			bannerPager.setCurrentItem(bannerPosition);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
				case ViewPager.SCROLL_STATE_IDLE:
					// Example with 3 banners: settling on 0 saves 1, and settling on 2 saves 3,
					// which the next setData resets to 0. A current item above 2 saves 0 directly.
					int currentItem = bannerPager.getCurrentItem();
					if (currentItem > banners.size() - 1) {
						Preferences.setPersonalizeBannerPosition(0);
					} else {
						Preferences.setPersonalizeBannerPosition(currentItem + 1);
					}
					break;
				case ViewPager.SCROLL_STATE_DRAGGING:
					break;
				case ViewPager.SCROLL_STATE_SETTLING:
					break;
			}
		}
	};

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
			View view = inflater.inflate(R.layout.rt_personalized_banner_holder, container, false);
			return new PersonalizedBannerHolder(view);
		}
	}
}

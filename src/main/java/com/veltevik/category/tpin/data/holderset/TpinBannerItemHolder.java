/*
 * Binds a list of banners to an auto-sliding looping pager inside a list row, with an optional
 * "current / total" page indicator. setData creates the pager adapter on the first bind and
 * replaces its items on later binds when the list changes, then rewinds to the first page and
 * starts sliding. A tap on a banner page navigates to that banner's target and sends click
 * tracking. The referrer info for that navigation comes from the fragment captured by the most
 * recent onItemClick. The page-change listener added in the constructor updates the indicator text
 * whenever a page is selected.
 */
package com.veltevik.category.tpin.data.holderset;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veltevik.R;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.adapter.LoopPagerAdapterWrapper;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.category.tpin.data.presenter.data.BannerList;
import com.veltevik.common.interfaces.ReferInfoInterface;
import com.veltevik.common.type.BannerAnalyticsHelper;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.CommonBanner;
import com.veltevik.type.ReferrerInfo;
import com.veltevik.util.tracking.SalesLog;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.LoopViewPager;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class TpinBannerItemHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
    public BannerList bannerList;
    public LoopViewPager viewPager;
    public BannerPagerAdapter adapter;
    /**
     * Set on each tap and held weakly, so this holder does not keep the activity or fragment
     * alive; both are null until the first onItemClick.
     */
    public WeakReference<Activity> containingActivityRef;
    public WeakReference<Fragment> fragmentRef;
    public TextView indexIndicator;

    public TpinBannerItemHolder(View view) {
        super(view);
        viewPager = (LoopViewPager) view.findViewById(R.id.banner_view_pager);
        indexIndicator = (TextView) view.findViewById(R.id.index_indicator);
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The count comes from the banner adapter, so before the first bind, while
                    // adapter is still null, the total reads as 0.
                    int count = adapter != null ? adapter.getCount() : 0;
                    updateIndexIndicator(position, count);
                }
            });
        }
    }

    private void moveToBanner(AbsSlidePagerAdapter pagerAdapter, int position) {
        // The cast relies on every adapter item being a CommonBanner, which BannerPagerAdapter's
        // type guarantees. Navigation runs before click tracking.
        CommonBanner banner = (CommonBanner) pagerAdapter.getItem(position);
        MoverUtil.moveByBanner(this.itemView.getContext(), banner, createReferrerInfo(position));
        this.sendBannerClickTracking(banner, position);
    }

    public final ReferrerInfo createReferrerInfo(int position) {
        Fragment fragment = null;
        if (this.fragmentRef != null) {
            fragment = this.fragmentRef.get();
        }

        // Returns null unless the captured fragment is still alive and implements
        // ReferInfoInterface. Otherwise it builds referrer info with deal pan "banner", the
        // fragment's deal area and ref message, and the 0-based page position as link order.
        return fragment instanceof ReferInfoInterface ? (new ReferrerInfo.Builder()).setDealArea(SalesLog.getDealArea(fragment, (String)null)).setRefMessage(SalesLog.getRefMessage(fragment)).setDealPan("banner").setLinkOrder(position).build() : null;
    }

    public final boolean isBrandType(String category) {
        // Null or empty categories are never brand types; otherwise the "brand_" prefix decides,
        // so "brand_shoes" is true.
        return !TextUtils.isEmpty(category) && category.startsWith("brand_");
    }

    public final void sendBannerClickTracking(CommonBanner banner, int pos) {
        // Tracking uses a 1-based position, so the first banner (pos 0) is reported as 1.
        BannerAnalyticsHelper.sendBannerTracking(banner, "click", "상단배너", pos + 1);
    }

    public final void updateIndexIndicator(int curr, int count) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // For curr 0 and count 5 the text is "1 / 5". indexOf(47) finds the '/' at index 2, so "1
        // " is bold, " 5" after the slash is normal, and the slash itself is left unstyled. Flag
        // 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        String indexText = String.valueOf(curr + 1) + " / " + String.valueOf(count);
        builder.append(indexText);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, indexText.indexOf(47), 33);
        builder.setSpan(new StyleSpan(Typeface.NORMAL), indexText.indexOf(47) + 1, indexText.length(), 33);
        this.indexIndicator.setText(builder, TextView.BufferType.SPANNABLE);
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        // Only captures the tap's activity and fragment for a later referrer lookup; it does no
        // navigation itself.
        this.containingActivityRef = new WeakReference(touchContext.containingActivity);
        this.fragmentRef = new WeakReference(touchContext.containingFragment);
        return false;
    }

    @Override
    public void setData(Item item) {
        final Object data = item.data;
        // Data that is not a BannerList is ignored and leaves the previous state untouched.
        if (!(data instanceof BannerList)) {
            return;
        }

        BannerList bannerList = (BannerList) data;
        CategorySet category = (CategorySet) DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY);
        boolean needIndexIndicator = false;
        // The indicator needs more than one banner and loaded category data. The banner's category
        // then decides: the indicator shows when the category expands children or has a brand
        // content type. For example, two banners in a brand_ category show it even when
        // isExpandChildren is false.
        if (bannerList != null && category != null) {
            if (ListUtils.size(bannerList.items) > 1) {
                Category cat = category.getCategoryBySerial((int) bannerList.mCatNo);
                needIndexIndicator = cat.isExpandChildren();
                if (isBrandType(cat.getContentType())) {
                    needIndexIndicator = true;
                }
            }
        }

        if (this.indexIndicator != null) {
            this.indexIndicator.setVisibility(needIndexIndicator ? View.VISIBLE : View.GONE);
        }

        try {
            // The first bind creates the adapter. Later binds swap items whenever the new list
            // differs from the previous one.
            if (this.viewPager.getAdapter() == null) {
                this.adapter = new BannerPagerAdapter(bannerList.items);
                // The click listener is attached once, together with the adapter, and later binds
                // keep it.
                this.adapter.setOnItemClickListener((pagerAdapter, position) -> {
                    this.moveToBanner(pagerAdapter, position);
                });
                this.viewPager.setAdapter(this.adapter);
            } else if (!this.bannerList.items.equals(bannerList.items)) {
                // Items are replaced on the real adapter behind the loop wrapper.
                // invalidatePosition and validatePosition bracket notifyDataSetChanged so the
                // wrapper resets its position handling around the item change.
                LoopPagerAdapterWrapper wrapper = this.viewPager.getWrapperAdapter();
                PagerAdapter pagerAdapter = wrapper.getRealAdapter();
                if (pagerAdapter instanceof BannerPagerAdapter) {
                    ((BannerPagerAdapter)pagerAdapter).setItems(bannerList.items);
                    wrapper.invalidatePosition();
                    wrapper.notifyDataSetChanged();
                    wrapper.validatePosition();
                }
            }

            // Runs on every bind, even when the list is unchanged, so each rebind rewinds to the
            // first banner and restarts sliding.
            this.viewPager.setCurrentItem(0);
            this.viewPager.startSlide();
        } catch (Exception e) {

        }

        // Stored after the pager update so the equals check above compares against the
        // previous bind's list. It is stored even when the pager update threw.
        this.bannerList = bannerList;
    }

    public class BannerPagerAdapter extends AbsSlidePagerAdapter<CommonBanner> {
        public BannerPagerAdapter(List<CommonBanner> bannerList) {
            super(bannerList, 0);
        }

        public final String getImageDescription(Context context, String title) {
            // Joins the title-formatted detail string and a generic banner hint with a single
            // space.
            return context.getString(R.string.acces_tpin_banner_img_s_detail, title) + " " + context.getString(R.string.acces_img_main_banner_hint);
        }

        @Override
        public View instantiateView(LayoutInflater inflater, ViewGroup container, int position) {
            AsyncImageView imageView = new AsyncImageView(container.getContext());
            // -1 for both sizes is MATCH_PARENT, so the image fills the page. A null list or a
            // null banner still returns an empty image view, so the pager always gets a page.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            if (this.items == null) {
                return imageView;
            }
            CommonBanner bannerItem = this.items.get(position);
            if (bannerItem != null) {
                imageView.setUrl(bannerItem.getImage());
                imageView.setContentDescription(this.getImageDescription(container.getContext(), bannerItem.getTitle()));
            }

            return imageView;
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.tpin_banner_list_item, (ViewGroup)null);
            return new TpinBannerItemHolder(view);
        }
    }
}

/*
 * Binds a looping, auto-sliding banner pager and a page-counter label to the banners carried in an
 * item's Parameters. Each setData call swaps the page-change listener for a new one that rewrites
 * the counter on every selection. It also sizes the pager's height from the screen width and
 * installs a fresh SlideGalleryPagerAdapter wired to the click listener before sliding starts.
 * Creator inflates the layout for the holder, and Parameters bundles banners, click listener and
 * refresh layout.
 */
package com.veltevik.adapter.home.mart.holderset;

import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.adapter.SlideGalleryPagerAdapter;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.data.mart.MartBanner;
import com.veltevik.util.DIPManager;
import com.veltevik.view.LoopViewPager;

import java.util.List;

public class MartBestPlanBanner extends ItemViewHolder {
    private TextView pageText;
    private LoopViewPager bannerPager;
    private List<MartBanner> bannerList;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Pixel value of the 15dp dimension, resolved once in the constructor and used as the
     * horizontal padding on each side.
     */
    final int paddingPx;


    public MartBestPlanBanner(View itemView) {
        super(itemView);
        bannerPager = (LoopViewPager) itemView.findViewById(R.id.mart_banner_content);
        pageText = (TextView) itemView.findViewById(R.id.page_text_view);
        paddingPx = (int) itemView.getResources().getDimension(R.dimen.padding_15dp);
    }

    @Override
    public void setData(Item item) {
        Parameters param = (Parameters) item.data;

        bannerList = param.banners;
        AbsSlidePagerAdapter.PagerItemClickListener mClickListener = param.itemClickListener;

        // Drops the listener from the previous bind so rebinding does not add one more listener on
        // every setData call.
        if (pageChangeListener != null) {
            bannerPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // i is 0-based, so page 0 shows as 1; the total comes from the bannerList field as
                // last set by setData.
                pageText.setText(buildPageText(i + 1, bannerList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        bannerPager.addOnPageChangeListener(pageChangeListener);

        int height;
        // Padding is subtracted for both the left and the right edge.
        int padding = paddingPx * 2;
        int width = itemView.getResources().getDisplayMetrics().widthPixels - padding;
        // 256px is becomes a height of the banner when the padding is not applied
        // 660px is becomes a width of the banner when the padding is not applied
        height = (int) (width * 256.0 / 660.0) + DIPManager.dp2px(10f);

        // When the pager has no layout params yet, the computed height is not applied.
        if (bannerPager.getLayoutParams() != null) {
            bannerPager.getLayoutParams().height = height;
        }

        SlideGalleryPagerAdapter pagerAdapter = new SlideGalleryPagerAdapter(bannerList, R.layout.slide_gallery_plan_banner_item);
        pagerAdapter.setOnItemClickListener(mClickListener);
        bannerPager.setAdapter(pagerAdapter);
        // Sets the counter for the first page directly, using the adapter's count as the total,
        // rather than waiting for a selection callback.
        pageText.setText(buildPageText(1, pagerAdapter.getCount()));
        bannerPager.setSwipeRefreshLayout(param.refreshLayout);
        bannerPager.startSlide();
        bannerPager.setTag("planbanner");

    }

    /**
     * Formats the string resource with the two numbers and parses it as HTML, so markup in the
     * resource is rendered as styled text.
     */
    private Spanned buildPageText(int start, int last) {
        return Html.fromHtml(
                itemView.getContext().getString(R.string.mart_best_plan_banner_page, start, last)
        );
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            // Inflated without a parent, so the layout params on the XML root are not applied.
            View view = inflater.inflate(R.layout.mart_best_plan_banner, null);
            return new MartBestPlanBanner(view);
        }
    }

    /**
     * The banners list is raw; setData assigns it to List<MartBanner> unchecked, so it is expected
     * to hold MartBanner elements.
     */
    public static class Parameters {
        public final List banners;
        public final AbsSlidePagerAdapter.PagerItemClickListener itemClickListener;
        public final SwipeRefreshLayout refreshLayout;

        public Parameters(List banners, AbsSlidePagerAdapter.PagerItemClickListener itemClickListener, SwipeRefreshLayout refreshLayout) {
            this.banners = banners;
            this.itemClickListener = itemClickListener;
            this.refreshLayout = refreshLayout;
        }

    }
}

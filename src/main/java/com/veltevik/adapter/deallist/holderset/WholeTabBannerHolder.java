/*
 * Binds a row holding a sliding banner pager with a current/total counter. setData takes a
 * Parameters object, sizes the pager, builds a fresh BannerWholeTabSlidePagerAdapter over its
 * banner list, swaps the page-change listener that updates the counter, and starts the slide.
 * bannerItems, filled in setData, supplies the counter's total, so setCounterText needs a bind
 * first. A tapped banner reaches onItemClick, which moves to the banner's target with a category
 * referral.
 */
package com.veltevik.adapter.deallist.holderset;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.category.categorylist.adapter.BannerWholeTabSlidePagerAdapter;
import com.veltevik.category.categorylist.data.BannerWholeTabData;
import com.veltevik.category.categorylist.data.BannerWholeTabList;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.util.AspectRatioTool;
import com.veltevik.view.LoopViewPager;
import com.veltevik.view.refresh.TmonRefreshLayout;

import java.util.List;

public class WholeTabBannerHolder extends ItemViewHolder implements AbsSlidePagerAdapter.PagerItemClickListener {

    /**
     * Banner box height in dp against a 360 dp width; calculatePagerHeight converts both to
     * pixels.
     */
    public final float aspectHeightDp = 182.5f;

    public String bannerId;
    /**
     * Raw list of the current banners; its size is the total shown in the counter.
     */
    public List bannerItems;

    /**
     * Kept so the next bind can detach it; otherwise a reused holder would add another listener
     * each time.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public WholeTabBannerHolder(View itemView) {
        super(itemView);
    }

    /**
     * Converts the 360 by 182.5 dp reference box to pixels and returns AspectRatioTool's height
     * for it in the pager's context.
     */
    public final int calculatePagerHeight(View sg) {
        int width = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 360f);
        int height = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), aspectHeightDp);
        return AspectRatioTool.getCalculatedHeightAgainstScreenWidth(sg.getContext(), width, height);
    }

    /**
     * currentPos is 1-based. For position 2 of 5 the text is "2/5": endIndex is 1, so "2" is drawn
     * bold at 15 sp in white and "/5" at 16 sp in translucent white.
     */
    public final void setCounterText(TextView counterTv, int currentPos) {
        // setText
        String countText = (currentPos) + "/" + (bannerItems.size());
        // lastIndexOf keeps the split at the slash even when either number has several digits.
        int endIndex = countText.lastIndexOf("/");
        SpannableString spannableString = new SpannableString(countText);
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, endIndex, 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, endIndex, 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), endIndex, countText.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99ffffff")), endIndex, countText.length(), 0);
        counterTv.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onItemClick(AbsSlidePagerAdapter adapter, int position) {
        // Items are BannerWholeTabData; a null item is ignored.
        Object obj = adapter.getItem(position);
        if (obj != null) {
            com.veltevik.category.categorylist.data.BannerWholeTabData data = (BannerWholeTabData) obj;
            MoverUtil.moveByBanner(getContext(), data, MoverUtil.getReferInfo("category"));
        }
    }

    @Override
    public void setData(Item item) {
        // The item's data must be a Parameters object; each bind rebuilds the adapter and
        // listener, so the pager shows only this item's banners.
        Parameters parameters = (Parameters) item.data;
        bannerItems = parameters.bannerWholeTabList.getBannerDataList();
        bannerId = parameters.bannerId;

        View refreshLayout = parameters.refreshLayout;
        final TextView counterTv = (TextView) itemView.findViewById(R.id.banner_whole_tab_layer_tv_count);

        LoopViewPager sg = (LoopViewPager) itemView.findViewById(R.id.banner_whole_tab_layer_sg);
        int h = calculatePagerHeight(sg);
        sg.getLayoutParams().height = h;

        AbsSlidePagerAdapter<BannerWholeTabData> adapter = new BannerWholeTabSlidePagerAdapter(bannerItems, R.layout.banner_whole_tab_item);
        sg.setAdapter(adapter);
        // A recycled holder still has the previous item's listener on this pager; removing it
        // stops two listeners from writing the counter.
        if (pageChangeListener != null) {
            sg.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based but the counter starts at 1.
                setCounterText(counterTv, position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        sg.addOnPageChangeListener(pageChangeListener);
        sg.setTmonRefreshLayout(refreshLayout);
        adapter.setOnItemClickListener(this);

        // Shows 1 of n before any page change fires.
        setCounterText(counterTv, 1);
        sg.startSlide();
    }

    public final Context getContext() {
        return itemView.getContext();
    }

    public static class Creator implements HolderCreator {

        /**
         * Always the whole-tab banner layout; the no-argument constructor is the only one.
         */
        public final int layoutRes;

        public Creator() {
            layoutRes = R.layout.banner_whole_tab_layer;
        }

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(layoutRes, parent, false);
            return new WholeTabBannerHolder(itemView);
        }
    }

    public static class Parameters {

        /** The pull-to-refresh parent (a TmonRefreshLayout, or an older list's SwipeRefreshLayout) kept still while the banners are dragged. */
        public final View refreshLayout;
        public final BannerWholeTabList bannerWholeTabList;
        public final String bannerId;

        public Parameters(String bannerId, BannerWholeTabList bannerWholeTabList, View refreshLayout) {
            this.bannerId = bannerId;
            this.bannerWholeTabList = bannerWholeTabList;
            this.refreshLayout = refreshLayout;
        }
    }
}

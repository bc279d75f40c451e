/*
 * Shows tour promotion banners in a rolling pager with a page counter and reports swipes and
 * clicks to analytics. The pager view and context come from RollingBannerViewHolder, and
 * setViewPagerView points the pager at this layout's view. The constructor sizes the pager and
 * hooks two page listeners: one redraws the counter on every page change, and the other tracks
 * gesture swipes. setData builds a BannerPagerAdapter over the result's banners, attaches it and
 * shows the counter for the first page. As in the band holder, a click navigates only after
 * onItemClick has stored a live containing fragment, and events here carry a fixed area label
 * rather than each banner's title.
 */
package com.veltevik.tour.data.holderset;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.veltevik.R;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.common.holderset.RollingBannerViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.type.BannerAnalyticsHelper;
import com.veltevik.home.tour.HomeSubTabTourFragment;
import com.veltevik.live.utils.DisplayUtil;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.tour.type.TourHomeResult;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.LoopViewPager;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 *  투어 프로모션 배너를 보여주는 홀더
 */
public class TourBannerPromotionHolder extends RollingBannerViewHolder implements HeteroItemTouchListener.OnItemTapListener {

    public TextView countText;
    public BannerPagerAdapter pagerAdapter;
    public WeakReference fragmentRef;
    public WeakReference rowIndexRef;
    public WeakReference viewTypeRef;
    public WeakReference adminTypeRef;

    public TourBannerPromotionHolder(View itemView) {
        super(itemView);

        if(viewPager != null) {
            // The height is the display width scaled by 316/360, multiplied first so integer
            // division loses less: a 1080 px width gives 1080 * 316 / 360 = 948 px.
            viewPager.getLayoutParams().height = (DisplayUtil.getDisPlayWidthPixel(itemView) * 316 / 360);
            // This fires for every page change, not only swipes, so the counter follows automatic
            // sliding too. Swipe tracking is attached once through the gesture listener.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updateCountText(position);
                }
            });
            viewPager.addOnPageChangeFromGestureListeners(position->{trackSwipe(position);});
        }

        countText = (TextView)itemView.findViewById(R.id.tour_promotion_banner_count_txt);
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        // Held weakly so the holder does not keep the fragment alive.
        fragmentRef =  new WeakReference(touchContext.containingFragment);

        return false;
    }

    @Override
    public String getFragmentName() {
        // Returns the simple class name of HomeSubTabTourFragment to the base holder.
        return HomeSubTabTourFragment.class.getSimpleName();
    }

    private void trackSwipe(int position) {
        // Reads pagerAdapter, which setData assigns; the position sent is 1-based.
        TourHomeBanner data = pagerAdapter.getItem(position);
        BannerAnalyticsHelper.sendBannerTracking(data, "swipe", "상단배너", position+1);
    }

    /**
     * Builds "n / total": position 2 of 5 shows "3 / 5". Total is 0 while there is no adapter.
     * The page number is bold and white, and what follows the space after it is translucent white.
     */
    public final void updateCountText(int aCurrentPosition){
        // With position 9 the text is "10 / 12" and pageLength is 2. The first two spans cover
        // indexes 0 to 2 and the last covers 3 to 7, which leaves the space at index 2 unstyled.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int totalPageSize = pagerAdapter != null ? pagerAdapter.getCount() : 0;
        String pageCount = (aCurrentPosition + 1) + " / " + totalPageSize;
        builder.append(pageCount);
        int pageLength = String.valueOf(aCurrentPosition + 1).length();

        // context is inherited from the base holder.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_white_01)), 0, pageLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, pageLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#99ffffff")), pageLength + 1, pageCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

        countText.setText(builder, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void setViewPagerView() {
        // Points the inherited viewPager at this layout's pager; the constructor sets up the pager
        // only when viewPager is already non-null after super returns.
        viewPager = (LoopViewPager)itemView.findViewById(R.id.tour_promotion_banner_content);
    }

    @Override
    public void setData(Item item) {
        // A null item or result leaves the previous adapter and counter unchanged.
        if (item == null || item.data == null) {
            return;
        }

        Parameters params = (Parameters)item.data;
        TourHomeResult result = params.homeResult;
        if (result == null)
            return;

        rowIndexRef = new WeakReference(params.rowIndex);
        viewTypeRef = new WeakReference(result.viewType);
        adminTypeRef = new WeakReference(result.adminType);

        // Replaced on every bind; updateCountText takes its total from this adapter's getCount.
        pagerAdapter = new BannerPagerAdapter(result.bannerContents);
        pagerAdapter.setOnItemClickListener(new AbsSlidePagerAdapter.PagerItemClickListener() {
            @Override
            public void onItemClick(AbsSlidePagerAdapter adapter, final int posApparent) {
                TourHomeBanner data = (TourHomeBanner)adapter.getItem(posApparent);
                // A click needs a stored fragment that is still alive and a banner with a
                // non-empty target; otherwise nothing is tracked.
                if (fragmentRef == null || fragmentRef.get() == null || data == null || TextUtils.isEmpty(data.target))
                    return;

                // Exceptions from tracking or navigation are printed and do not leave the click
                // handler.
                try {
                    TmonAnalystEventObject clickEvent = new TmonAnalystEventObject();
                    // The area is the same fixed label that trackSwipe uses, and ord is the
                    // 1-based position.
                    clickEvent.setEvent("click")
                            .setArea("상단배너")
                            .setOrd(posApparent + 1);
                    addEventDimension(clickEvent, data);

                    TmonAnalystHelper.tracking(clickEvent);

                    MoverUtil.moveByBanner(itemView.getContext(), data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Same rules as the band holder: SUB_HOME TOUR_CUSTOM banners add page_id, and any
            // other TOUR_CUSTOM falls through to the title dimension.
            public final void addEventDimension(TmonAnalystEventObject seg, TourHomeBanner banner){
                switch(banner.getMoverBannerType()){
                    case PAGE:
                    case DEAL:
                    case DEAL_LIST:
                    case CATEGORY:
                    case PLAN:
                        BannerAnalyticsHelper.addEventDimsForBannerData(seg, banner);
                        break;
                    case TOUR_CUSTOM:
                        if("SUB_HOME".equals(banner.getMoverBannerTarget())){
                            seg.addEventDimension("page_id", banner.title);
                            break;
                        }
                    default:
                        seg.addEventDimension("title", banner.title);
                        break;
                }

            }
        });
        viewPager.setAdapter(pagerAdapter);
        // Shows the counter for the first page with the new adapter's total right after the
        // adapter is attached.
        updateCountText(0);
    }

    public class BannerPagerAdapter extends AbsSlidePagerAdapter<TourHomeBanner> implements AccessibilityHelper.AccessibilitySupport {
        public BannerPagerAdapter(List<TourHomeBanner> data) {
            super(data, 0);
        }

        @Override
        public View instantiateView(LayoutInflater inflater, ViewGroup container, int position) {
            // Each page is a full-size image view built in code, and position indexes items
            // directly.
            AsyncImageView imageView = new AsyncImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (items != null) {
                TourHomeBanner bannerData =  items.get(position);
                if (bannerData != null) {
                    imageView.setUrl(bannerData.imageUrl);
                    AccessibilityHelper.update(this, bannerData);
                }
            }
            return imageView;
        }

        @Override
        public void updateAccessibility(AccessibilityHelper accessibilityHelper, Object... objects) {
        }
    }

    public static class Parameters {
        public int rowIndex;
        public TourHomeResult homeResult;

    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            // Inflated with a null root, so the layout's root layout_ attributes are not turned
            // into layout params here.
            View root = inflater.inflate(R.layout.tour_promotion_banner_layout, null);
            TourBannerPromotionHolder holder = new TourBannerPromotionHolder(root);

            return holder;
        }
    }
}

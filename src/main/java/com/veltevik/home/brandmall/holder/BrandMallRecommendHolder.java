/*
 * Renders the brand mall's recommendation block, which has a looping banner pager, a "current /
 * total" page label, a three-column grid of brand logos and a button that opens the full brand
 * list. setData builds a new banner adapter from the brand list, attaches it to the pager, then
 * rebuilds the logo grid from the same list. The page-change listeners, the page label and the
 * banner views all read the bannerAdapter field, so each one reflects whichever adapter setData
 * assigned last. Taps and gesture swipes send analytics events that carry the brand id and a
 * 1-based position.
 */
package com.veltevik.home.brandmall.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.veltevik.R;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.common.holderset.RollingBannerViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.interfaces.OnImageLoadCompleteListener;
import com.veltevik.home.brandmall.HomeSubTabBrandMallFragment;
import com.veltevik.home.brandmall.activity.BrandMallAllBrandsActivity;
import com.veltevik.home.brandmall.data.BrandMallHomeTabData;
import com.veltevik.live.utils.DisplayUtil;
import com.veltevik.movement.MoverUtil;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.ListUtils;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.LoopViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class BrandMallRecommendHolder extends RollingBannerViewHolder {
    public BannerPagerAdapter bannerAdapter;

    public TextView countBanner;
    public TableLayout logoTable;

    static {
        new WeakHashMap<>();
    }

    public BrandMallRecommendHolder(final View view) {
        super(view);

        this.context = view.getContext();

        if (this.viewPager != null) {
            final ViewGroup.LayoutParams params = this.viewPager.getLayoutParams();
            // Multiplying before dividing keeps integer precision, so the banner keeps a 765:383
            // ratio to the screen width; a 1080-pixel width gives 413640 / 765 = 540.
            params.height = 383 * DisplayUtil.getDisPlayWidthPixel(view) / 765;


            // Fires on every page selection, including programmatic ones, so the count label
            // always follows the pager.
            this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(final int position) {
                    showPageCount(position);
                }
            });

            // Fires only for user gestures, so the swipe event is logged only when the user swipes
            // a page in by hand; the ordinal is 1-based.
            this.viewPager.addOnPageChangeFromGestureListeners(new LoopViewPager.OnPageChangeFromGestureListener() {
                @Override
                public void onPageSelected(int position) {
                    BrandMallHomeTabData.BrandInfo brandInfo = bannerAdapter.getItem(position);
                    TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                            .setEvent(TmonAnalystEventName.SWIPE)
                            .setEventType(TmonAnalystEventType.BRAND)
                            .addEventDimension("brand_id", brandInfo.brandMallId)
                            .setArea("상단배너")
                            .setOrd(position + 1));
                }
            });
        }

        this.countBanner = (TextView) view.findViewById(R.id.count_banner);
        this.logoTable = (TableLayout) view.findViewById(R.id.table_logo);

        final View showAllButton = view.findViewById(R.id.show_all_brands);
        // The spoken label is the "show all brands" text followed by the "button" text.
        showAllButton.setContentDescription(this.context.getString(R.string.show_all_brands) + this.context.getString(R.string.button));
        showAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrandMallAllBrandsActivity.mover(context, TmonMenuType.HOME.getAlias()).move();
                TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                        .setEvent(TmonAnalystEventName.CLICK)
                        .setEventType(TmonAnalystEventType.BRAND_LIST)
                        .setArea("브랜드몰 리스트"));
            }
        });
    }

    public final void bindBrandLogos(BrandMallHomeTabData.Recommend data) {
        // Clearing the table first keeps a rebind from stacking new rows under the old ones; empty
        // data leaves the grid blank.
        this.logoTable.removeAllViews();

        if (ListUtils.isEmpty(data.brands)) {
            return;
        }

        List<BrandMallHomeTabData.BrandInfo> brands = new ArrayList<>(data.brands);

        // Each cell is a third of the screen width scaled by 45/120; a 1080-pixel width gives 360
        // * 45 / 120 = 135 pixels.
        final int imageHeight = (int) (DisplayUtil.getDisPlayWidthPixel(this.itemView) / 3.0f * 45 / 120);

        int idx = 0;
        final int column = 3;
        // The cell count is padded up to a multiple of three so the last row is full; 7 brands
        // give 2 blank cells (9 total), and 6 brands give 3, which is reset to 0.
        int emptyBrandCount = column - brands.size() % column;
        if (emptyBrandCount == column) {
            emptyBrandCount = 0;
        }

        TableRow row = null;

        // idx is recomputed as i % 3 after each increment, so a new row begins at cells 0, 3, 6
        // and so on.
        for (int i = 0, tmp=brands.size()+emptyBrandCount; i < tmp; i++, idx = i % column) {
            if (idx == 0) {
                row = new TableRow(this.context);
                row.setBackgroundColor(ContextCompat.getColor(this.context, R.color.ux_std_line_gray_01));

                this.logoTable.addView(row);
            }

            // Zero width with weight 1 splits each row evenly into three cells.
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, imageHeight, 1.0f);

            final AsyncImageView imageView = new AsyncImageView(this.context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_white_01));
            imageView.setOnImageLoadCompleteListener(new OnImageLoadCompleteListener() {
                @Override
                public void onCompleted(Drawable drawable, String s) {
                    imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_white_01));
                }
            });

            // True only for cells that hold a real brand; the padding cells at the end take the
            // else branch.
            if (brands.size() >= i + 1) {
                // The margins let the row's gray background show through as 1-pixel separator
                // lines; the right column has only a bottom line, and the other columns have a
                // right and a bottom line.
                if (idx == 2) { //right
                    params.setMargins(0, 0, 0, 1);

                } else {
                    if ((brands.size() + emptyBrandCount) - 3 <= i) { //bottom
                        params.setMargins(0, 0, 1, 1);
                    } else { //default
                        params.setMargins(0, 0, 1, 1);
                    }
                }

                final BrandMallHomeTabData.BrandInfo info = brands.get(i);

                if (!TextUtils.isEmpty(info.logoUrl)) {
                    imageView.setUrl(info.logoUrl);
                }

                // The index is copied into a final local so the click listener can report it as a
                // 1-based ordinal.
                final int position = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MoverUtil.moveByBanner(v.getContext(), info);
                        TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                                .setEvent(TmonAnalystEventName.CLICK)
                                .setEventType(TmonAnalystEventType.BRAND)
                                .addEventDimension("brand_id", info.brandMallId)
                                .setArea("브랜드몰")
                                .setOrd(position + 1));
                    }
                });

                imageView.setContentDescription(info.brandName);
            } else {
                // Padding cells get only a bottom line, with no image, click handler or label.
                params.setMargins(0, 0, 0, 1);
            }

            if (null != row) {
                row.addView(imageView, params);
            }
        }
    }

    /**
     * Shows "position+1 / count", with count 0 when no adapter is set. Only the page number is
     * bold; normal style starts after the space that follows it.
     */
    public final void showPageCount(final int position) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int count = 0;

        if (this.bannerAdapter != null) {
            count = bannerAdapter.getCount();
        }

        // For position 2 with 10 banners, the text is "3 / 10": "3" is bold, and the normal span
        // covers "/ 10".
        final String text = String.valueOf(position + 1) + " / " + String.valueOf(count);
        builder.append(text);
        final int pageLength = String.valueOf(position + 1).length();
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, pageLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.NORMAL), pageLength + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.countBanner.setText(builder, TextView.BufferType.SPANNABLE);
    }

    @Override
    public String getFragmentName() {
        return HomeSubTabBrandMallFragment.class.getSimpleName();
    }

    /**
     * Inflates the recommend layout against the parent without attaching it, then wraps it in this
     * holder.
     */
    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            final View view = inflater.inflate(R.layout.brand_mall_recommend, parent, false);

            return new BrandMallRecommendHolder(view);
        }
    }

    @Override
    public void setData(Item item) {
        // Expects item.data to be a Recommend; any other type fails the cast.
        BrandMallHomeTabData.Recommend data = (BrandMallHomeTabData.Recommend) item.data;
        // A new adapter is built on every bind, and it is assigned before the pager and the
        // listeners read it.
        this.bannerAdapter = new BannerPagerAdapter(data.brands);
        if (viewPager != null) {
            this.viewPager.setAdapter(this.bannerAdapter);
        }
        bindBrandLogos(data);
    }

    /**
     * Creates one full-size image view per brand for the rolling banner.
     */
    public class BannerPagerAdapter extends AbsSlidePagerAdapter<BrandMallHomeTabData.BrandInfo> {
        public BannerPagerAdapter(List<BrandMallHomeTabData.BrandInfo> items) {
            super(items, 0);
        }

        @Override
        public View instantiateView(LayoutInflater inflater, final ViewGroup container, final int position) {
            AsyncImageView imageView = new AsyncImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final BrandMallHomeTabData.BrandInfo info = items.get(position);

            // The banner URL is set only when present; the view is still created and stays
            // clickable without it.
            if (info.imageUrl != null) {
                imageView.setUrl(info.imageUrl);
            }

            imageView.setContentDescription(info.imageAlt);
            // A tap opens the brand's banner target and logs a click in the top-banner area with
            // the 1-based page position.
            imageView.setOnClickListener(itemView1 -> {
                MoverUtil.moveByBanner(itemView1.getContext(), info);
                TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                        .setEvent(TmonAnalystEventName.CLICK)
                        .setEventType(TmonAnalystEventType.BRAND)
                        .addEventDimension("brand_id", info.brandMallId)
                        .setArea("상단배너")
                        .setOrd(position + 1));
            });

            return imageView;
        }
    }

    @Override
    public void setViewPagerView() {
        // The pager is looked up from the looper_image view; the constructor wires its height and
        // listeners only when it is non-null.
        viewPager = (LoopViewPager) itemView.findViewById(R.id.looper_image);
    }
}

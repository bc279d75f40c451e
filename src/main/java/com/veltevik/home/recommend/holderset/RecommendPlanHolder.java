/*
 * Shows one planned-exhibition block on a recommendation tab: a banner image sized to the screen
 * width, a horizontal carousel of child items, and a "more" button whose arrow fades as the
 * carousel nears its end. setData builds a fresh PlanCarouselAdapter from the block's children,
 * applies the background colour, banner URL and more-button label, and wires the banner and more
 * clicks. The adapter picks a holder for each child from its view type, and each holder that
 * implements ItemDataBinder receives its child and position. Every click path first navigates
 * through HomeLandingUtil and then sends a click event whose dimension name depends on the landing
 * type.
 */
package com.veltevik.home.recommend.holderset;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.api.recommend.data.type.ViewType;
import com.veltevik.home.recommend.HomeLandingUtil;
import com.veltevik.home.recommend.LandingType;
import com.veltevik.home.recommend.holderset.decoration.RecommendCarouselDecoration;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.DIPManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.util.UIUtils;
import com.veltevik.util.imagefilter.ImageFilterHelper;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TouchHandleRecyclerView;

import java.util.List;

/**
 * 베스트탭 기획전 홀더
 */
public class RecommendPlanHolder extends ItemViewHolder {

    /**
     * Root of the block whose background applyBackgroundColor replaces; the colour method does
     * nothing while this is null.
     */
    public View containerLayout;
    public TouchHandleRecyclerView recyclerView;
    /**
     * Replaced on every setData, so it always holds the children of the most recently bound block.
     */
    public PlanCarouselAdapter carouselAdapter;
    public AsyncImageView bannerImage;

    public View moreLayout;
    public TextView moreTextView;
    /**
     * Arrow image whose alpha updateMoreButtonAlpha drives from the carousel's horizontal scroll
     * position.
     */
    public ImageView moreImageView;

    /**
     * Inflates the block layout without attaching it to the parent, because the RecyclerView
     * attaches it itself.
     */
    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new RecommendPlanHolder(inflater.inflate(R.layout.recommend_plan_holder, parent, false));
        }
    }

    public RecommendPlanHolder(View itemView) {
        super(itemView);

        containerLayout = itemView.findViewById(R.id.container_layout);

        recyclerView = (TouchHandleRecyclerView) itemView.findViewById(R.id.recycler_view);
        // The decoration receives 8dp and 15dp converted to pixels. The scroll listener recomputes
        // the arrow alpha on every scroll step, so the fade follows the scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecommendCarouselDecoration(DIPManager.dp2px(8), DIPManager.dp2px(15)));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                refreshMoreButton(RecommendPlanHolder.this);
            }
        });
        bannerImage = (AsyncImageView) itemView.findViewById(R.id.imageview_banner);
        // The banner keeps a 756:383 ratio against the screen width; converting both sides to
        // pixels leaves that ratio unchanged apart from rounding.
        int originWidth = DIPManager.dp2px(756);
        int originHeight = DIPManager.dp2px(383);
        int calcHeight = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.getContext(), originWidth, originHeight);
        bannerImage.getLayoutParams().height = calcHeight;

        moreLayout = itemView.findViewById(R.id.layout_more);
        moreTextView = (TextView) itemView.findViewById(R.id.textview_more);
        moreImageView = (ImageView) itemView.findViewById(R.id.imageview_clickable);
    }

    /**
     * Static entry point used by the scroll listener; it only forwards to the holder's own alpha
     * update.
     */
    public static void refreshMoreButton(RecommendPlanHolder holder) {
        holder.updateMoreButtonAlpha();
    }

    /**
     * Returns "store_id" for the two store landing types and "plan_id" for every other landing
     * type, so click events name the target id after the kind of page it opens.
     */
    public static String getDimensionName(RecommendTabBaseData data) {
        LandingType landingType = LandingType.create(data.getLandingType());

        String dimension = "plan_id";
        switch (landingType) {
            case AT_STORE:
            case AT_STORE_FOCUSING: {
                dimension = "store_id";
                break;
            }

            default: {
                break;
            }
        }

        return dimension;
    }

    /**
     * Converts the landing type into an event-type string through the analytics type table.
     */
    public static String getEventTypeName(RecommendTabBaseData data) {
        LandingType landingType = LandingType.create(data.getLandingType());
        return TmonAnalystEventType.getEventTypeFrom(landingType);
    }


    /**
     * Banner click: opens the block's own landing target and logs a click event whose order is the
     * zero-based list index shifted to one-based.
     */
    private void onPlanClick(RecommendTabBaseData data, View v) {
        HomeLandingUtil.moveByLandingType(itemView.getContext(), data);

        TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                .setEvent(TmonAnalystEventName.CLICK)
                .setEventType(getEventTypeName(data))
                .addEventDimension(getDimensionName(data), data.getTarget())
                .setArea("기획전카루셀딜")
                .setOrd(data.getListIndex() + 1)
        );
    }

    /**
     * Sends the same navigation and the same event as a banner click, because both use the parent
     * block as their target.
     */
    private void onMoreClick(RecommendTabBaseData data, View v) {
        HomeLandingUtil.moveByLandingType(itemView.getContext(), data);

        TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                .setEvent(TmonAnalystEventName.CLICK)
                .setEventType(getEventTypeName(data))
                .addEventDimension(getDimensionName(data), data.getTarget())
                .setArea("기획전카루셀딜")
                .setOrd(data.getListIndex() + 1)
        );
    }


    /**
     * Fades the arrow over the last 261dp of scrollable content and returns early if the arrow or
     * the carousel view is missing.
     */
    public final void updateMoreButtonAlpha() {
        if (moreImageView == null || recyclerView == null) {
            return;
        }

        int moreButtonWidth = DIPManager.dp2px(261);

        int extent = recyclerView.computeHorizontalScrollExtent();
        int offset = recyclerView.computeHorizontalScrollOffset();
        int range = recyclerView.computeHorizontalScrollRange();

        // remains is the pixel distance still left to scroll. If 261dp is 783px, remains of 390px
        // gives alpha 390 / 783 × 255 ≈ 127, remains of 0 at the right end gives 0, and anything
        // over 783px keeps the arrow fully opaque at 255.
        int remains = range - (extent + offset);

        if (remains > moreButtonWidth) {
            moreImageView.setImageAlpha(255);
        } else {
            int alpha = (int) (((float)remains / (float)moreButtonWidth) * 255);
            moreImageView.setImageAlpha(alpha);
        }
    }


    public final void applyBackgroundColor(String color) {
        if (containerLayout == null) {
            return;
        }

        // A null or empty colour falls back to the default background drawable.
        if (TextUtils.isEmpty(color)) {
            containerLayout.setBackgroundResource(R.drawable.bg_recommend_best_tab);
            return;
        }

        GradientDrawable gradientDrawable = new GradientDrawable();

        // Color.parseColor throws IllegalArgumentException for strings it cannot parse. The catch
        // restores the default background and reports the error to the crash log, so the bind does
        // not fail.
        try {
            gradientDrawable.setColor(Color.parseColor(color));
            containerLayout.setBackground(gradientDrawable);
        }catch(Exception err){
            containerLayout.setBackgroundResource(R.drawable.bg_recommend_best_tab);
            err.printStackTrace();
            TmonCrashlytics.logException(err);
        }
    }

    /**
     * Takes the title of the first non-null text-button child that has view info. It falls back to
     * a fixed default label when no such child exists or its title is empty, and returns without
     * touching the text view when the block has no children.
     */
    public final void updateMoreText(RecommendTabBaseData data) {
        if (data == null || ListUtils.isEmpty(data.getChildren())) {
            return;
        }

        String moreButtonText = "";
        for (RecommendTabBaseData rd : data.getChildren()) {
            if (rd == null) {
                continue;
            }

            if (!ViewType.RT_TEXT_BUTTON.getType().equalsIgnoreCase(rd.getViewType())) {
                continue;
            }

            if (rd.getViewInfoItem() == null) {
                continue;
            }

            moreButtonText = rd.getViewInfoItem().getTitle();
            break;
        }

        if (TextUtils.isEmpty(moreButtonText)) {
            moreButtonText = "베스트 상품 더보기";
        }

        moreTextView.setText(moreButtonText);
    }

    /**
     * Ignores items whose payload is not a recommendation block. The banner image and background
     * colour are set only when the block has view info, and the click lambdas capture the data
     * from this call.
     */
    @Override
    public void setData(Item item) {
        if (item == null) {
            return;
        }

        if (!(item.data instanceof RecommendTabBaseData)) {
            return;
        }

        RecommendTabBaseData data = (RecommendTabBaseData) item.data;

        carouselAdapter = new PlanCarouselAdapter(data);
        recyclerView.setAdapter(carouselAdapter);

        if (data.getViewInfoItem() != null) {
            applyBackgroundColor(data.getViewInfoItem().getBackgroundColor());
            bannerImage.setUrl(data.getViewInfoItem().getImageUrl());
        }

        updateMoreText(data);

        bannerImage.setOnClickListener(v -> onPlanClick(data, v));
        moreLayout.setOnClickListener(v -> onMoreClick(data, v));

        AccessibilityHelper.update(this, data);
    }

    /**
     * Reads the banner's alt text and the title of the text-button child; when several children
     * are text buttons, the last one wins. An exception, for example from missing view info or
     * children, is printed, and each description keeps the value it had when the exception was
     * thrown.
     */
    @Override
    public void updateAccessibility(AccessibilityHelper h, Object... datas) {
        if (ListUtils.isEmpty(datas) || !(datas[0] instanceof RecommendTabBaseData)) {
            return;
        }

        RecommendTabBaseData data = (RecommendTabBaseData) datas[0];
        String bannerDescription = "";
        String moreDescription = "";
        try {
            bannerDescription = data.getViewInfoItem().getImageAlt();
            for (RecommendTabBaseData child : data.getChildren()) {
                if (ViewType.RT_TEXT_BUTTON.getType().equalsIgnoreCase(child.getViewType())) {
                    moreDescription = child.getViewInfoItem().getTitle();
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }

        bannerImage.setContentDescription(bannerDescription);
        moreLayout.setContentDescription(moreDescription);
    }

    /*
        내부클래스
     */
    public static class PlanCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Null when the adapter was built with null data, which makes the item count zero.
         */
        public List<RecommendTabBaseData> items;
        /**
         * Parent block handed to every child holder that the adapter creates.
         */
        public RecommendTabBaseData data;

        public PlanCarouselAdapter(RecommendTabBaseData data) {
            if (data == null) {
                return;
            }

            this.data = data;
            this.items = data.getChildren();
        }

        /**
         * Each position is its own view type, so onCreateViewHolder can use the type as an index
         * into items, and a holder is reused only for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Returns null when the list is empty or the type lies outside it. A null child or an
         * unrecognised view type gets a blank placeholder View, which the binder later skips
         * because it does not implement ItemDataBinder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (ListUtils.isEmpty(items)) {
                return null;
            }

            if (viewType < 0 || viewType > items.size() - 1) {
                return null;
            }

            RecommendTabBaseData subItem = items.get(viewType);

            if (subItem == null) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
            }

            if (ViewType.RT_CAROUSEL_ITEM.getType().equalsIgnoreCase(subItem.getViewType())) {
                return new CarouselItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_plan_item_holder, parent, false), data);
            } else if (ViewType.RT_TEXT_BUTTON.getType().equalsIgnoreCase(subItem.getViewType())) {
                return new MoreButtonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_best_tab_item_more_holder, parent, false), data);
            }

            return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }


        /**
         * Skips null holders, out-of-range positions and null children, then delegates to
         * ItemDataBinder. Any exception during binding is printed and sent to the crash log
         * instead of propagating.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                if (holder == null) {
                    return;
                }

                if (ListUtils.isEmpty(items)) {
                    return;
                }

                if (position < 0 || position > items.size() - 1) {
                    return;
                }

                RecommendTabBaseData subItem = items.get(position);
                if (subItem == null) {
                    return;
                }

                if (holder instanceof ItemDataBinder) {
                    ((ItemDataBinder)holder).setData(subItem, position);
                }
            } catch(Exception err) {
                err.printStackTrace();
                TmonCrashlytics.logException(err);
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }


    /**
     * Carousel card that shows a title, a one-based ordinal badge, the main image drawn through
     * the image filter helper, and an optional sticker.
     */
    public static class CarouselItemHolder extends RecyclerView.ViewHolder implements AccessibilityHelper.AccessibilitySupport, ItemDataBinder {
        public ImageFilterHelper imageFilter = new ImageFilterHelper();
        public TextView titleText;
        public TextView indexText;
        public AsyncImageView image;
        public AsyncImageView stickerImage;

        public CarouselItemHolder(View itemView, RecommendTabBaseData parentData) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.textview_title);
            indexText = (TextView) itemView.findViewById(R.id.textview_index);
            image = (AsyncImageView) itemView.findViewById(R.id.imageview);
            stickerImage = (AsyncImageView) itemView.findViewById(R.id.imageview_bi);
            imageFilter.initImageFilter(itemView);
        }

        /**
         * Makes the badge visible and shows the zero-based position plus one, so position 0 reads
         * "1".
         */
        public final void setOrdinalText(TextView textView, int position) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(position + 1));
        }

        /**
         * Returns without binding when the child has no view info. A missing or empty sticker URL
         * hides the sticker, and so does any exception while setting it. The accessibility call
         * passes the one-based position as a second argument.
         */
        @Override
        public void setData(RecommendTabBaseData data, int position) {
            if (data == null || data.getViewInfoItem() == null) {
                return;
            }

            titleText.setText(data.getViewInfoItem().getTitle());
            setOrdinalText(indexText, position);
            imageFilter.decorateOverlayImage(data.getViewInfoItem(), image);

            try {
                if (TmonStringUtils.isEmpty(data.getViewInfoItem().getStickerImageUrl())) {
                    stickerImage.setVisibility(View.GONE);
                } else {
                    stickerImage.setUrl(data.getViewInfoItem().getStickerImageUrl(), false);
                    stickerImage.setVisibility(View.VISIBLE);
                }
            } catch (Exception err) {
                err.printStackTrace();
                stickerImage.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(v -> {
                onItemClick(data, position, v);
            });

            AccessibilityHelper.update(this, data, position + 1);
        }

        /**
         * Requires at least two arguments, which matches the data-plus-position call from setData,
         * but uses only the child's title; a missing title leaves the description empty.
         */
        @Override
        public void updateAccessibility(AccessibilityHelper h, Object... datas) {
            if (ListUtils.size(datas) < 2) {
                return;
            }

            String contentDescription = "";
            try {
                if (datas[0] instanceof RecommendTabBaseData) {
                    RecommendTabBaseData data = (RecommendTabBaseData) datas[0];

                    String title = data.getViewInfoItem() != null ? data.getViewInfoItem().getTitle() : "";

                    if (!TextUtils.isEmpty(title)) {
                        contentDescription = title;
                    }
                }
            } catch(Exception err) {
                err.printStackTrace();
            }

            itemView.setContentDescription(contentDescription);
        }

        /**
         * Logs the child's landing dimension and deal number, with the one-based carousel position
         * sent both as a dimension string and as the order.
         */
        private void onItemClick(RecommendTabBaseData data, int position, View view) {
            HomeLandingUtil.moveByLandingType(itemView.getContext(), data);
            String dealNo = data.getDealNo();

            TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                    .setEvent(TmonAnalystEventName.CLICK)
                    .setEventType(getEventTypeName(data))
                    .addEventDimension(getDimensionName(data), data.getTarget())
                    .addEventDimension("main_deal_srl", dealNo)
                    .addEventDimension("carousel_ord", String.valueOf(position + 1))
                    .setArea("기획전카루셀딜")
                    .setOrd(position + 1)
            );
        }

    }

    /**
     * Trailing "more" card of the carousel. Its accessibility text comes from the parent block,
     * while its click uses the child it is bound to.
     */
    public static class MoreButtonHolder extends RecyclerView.ViewHolder implements AccessibilityHelper.AccessibilitySupport, ItemDataBinder {

        public RecommendTabBaseData dataRef;

        public MoreButtonHolder(View itemView, RecommendTabBaseData parentData) {
            super(itemView);
            dataRef = parentData;
            // Accessibility is set once here from the parent block, so later binds do not change
            // it.
            AccessibilityHelper.update(this, parentData);
        }

        /**
         * Opens the child's own landing target and logs the one-based carousel position as the
         * order.
         */
        private void onCarouselItemClick(RecommendTabBaseData data, int position, View view) {
            HomeLandingUtil.moveByLandingType(itemView.getContext(), data);

            TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                    .setEvent(TmonAnalystEventName.CLICK)
                    .setEventType(getEventTypeName(data))
                    .addEventDimension(getDimensionName(data), data.getTarget())
                    .setArea("기획전카루셀딜")
                    .setOrd(position + 1)
            );
        }

        /**
         * Binding only attaches the click listener; the card's appearance comes entirely from its
         * layout.
         */
        @Override
        public void setData(RecommendTabBaseData data, int position) {
            if (data == null) {
                return;
            }

            if (itemView == null) {
                return;
            }

            itemView.setOnClickListener(v -> {
                onCarouselItemClick(data, position, v);
            });
        }

        /**
         * Uses the block's view-info title, or an empty string when either the view info or the
         * title is missing.
         */
        @Override
        public void updateAccessibility(AccessibilityHelper h, Object... datas) {
            if (ListUtils.isEmpty(datas)) {
                return;
            }

            if (!(datas[0] instanceof RecommendTabBaseData)) {
                return;
            }

            RecommendTabBaseData data = (RecommendTabBaseData) datas[0];
            String contentDescription = data.getViewInfoItem() == null ? "" : data.getViewInfoItem().getTitle();

            itemView.setContentDescription(TextUtils.isEmpty(contentDescription) ? "" : contentDescription);
        }
    }

    /**
     * Lets the adapter bind any child holder with its data and position without knowing the
     * holder's concrete class.
     */
    public interface ItemDataBinder {
        void setData(RecommendTabBaseData data, int position);
    }
}

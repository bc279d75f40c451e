/*
 * Binds one mart option deal to a list item. setData unpacks a Params item into the text views and
 * hands the deal to the bottom cart view. It then sets the background, margins and arrow from the
 * option's place in its group, and shows the item as sold out or active. Taps on the info area and
 * the bottom view's detail action open the option detail through OnOptionDealSelected, and count
 * changes are reported as SavedOptionViewinfo. setData fills the fields that the layout, click and
 * callback code read, so it must run before any of them.
 */
package com.veltevik.home.supermart.data.holderset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.home.supermart.data.OptionSubViewType;
import com.veltevik.home.supermart.data.SavedOptionViewinfo;
import com.veltevik.home.supermart.data.model.MartOption;
import com.veltevik.home.supermart.view.SuperMartOptionBottomView;
import com.veltevik.type.DealLaunchType;
import com.veltevik.util.AccessibilityHelper;

/**
 * 슈퍼마트 옵션딜 홀더
 * 
 */

public class SuperMartOptionDealHolder extends ItemViewHolder implements View.OnClickListener {
    
    /**
     * Taken from the item view in the constructor; applyBackgroundAndMargins falls back to the
     * application context if it is null.
     */
    public Context context;
    
    /**
     * Bound by setData. updateSoldOutState, onClick and the cart callbacks dereference it, so none
     * of them may run before a Params item has been bound.
     */
    public MartOption optionDeal;
    /**
     * May be null; every call through it is guarded, so a holder without a listener still renders
     * and still sends click tracking.
     */
    public OnOptionDealSelected listener;
    public TextView titleView;
    public TextView priceView;
    public TextView priceDescView;
    public TextView wonPriceView;
    public TextView restockSticker;
    public TextView soldOutSticker;
    public RelativeLayout optionContainer;
    public SuperMartOptionBottomView bottomView;
    public View optionInfoArea;
    public ImageView arrowView;

    /**
     * parentWidth and spanCount are copied from Params in setData and feed getItemWidth and
     * therefore the arrow position.
     */
    public int parentWidth;
    public int spanCount;
    /**
     * Taken from the bound option in setData and passed unchanged to onLandingOptionDetail.
     */
    public DealLaunchType launchType;

    public SuperMartOptionDealHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.optionContainer = (RelativeLayout) itemView.findViewById(R.id.option_container);
        this.optionInfoArea = itemView.findViewById(R.id.option_info_area);
        this.titleView = (TextView) itemView.findViewById(R.id.tvOptionTitle);
        this.priceView = (TextView) itemView.findViewById(R.id.tvOptionPrice);
        this.priceDescView = (TextView) itemView.findViewById(R.id.tvOptionPriceDesc);
        this.restockSticker = (TextView) itemView.findViewById(R.id.restock_sticker);
        this.soldOutSticker = (TextView) itemView.findViewById(R.id.sold_out_sticker);
        this.wonPriceView = (TextView) itemView.findViewById(R.id.tvOptionPriceWon);
        this.bottomView = (SuperMartOptionBottomView) itemView.findViewById(R.id.optionViewMartCart);
        this.arrowView = (ImageView) itemView.findViewById(R.id.arrow);
        
        // Only the info area gets this holder as click listener, which is why onClick filters on
        // that view id; the bottom view reports its taps through userActionListener instead.
        this.optionInfoArea.setOnClickListener(this);
    }
    
    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            // The layout is inflated without a parent container, and the holder is built around
            // the resulting root view.
            final View rootView = inflater.inflate(R.layout.supermart_option_deals, null);
            final SuperMartOptionDealHolder holder = new SuperMartOptionDealHolder(rootView);
            
            return holder;
        }
        
    }
    
    public final int getItemWidth() {
        int margin = (int) itemView.getResources().getDimension(R.dimen.mart_item_deco_left_right_spacing);
        // The gaps between columns are taken from the total width and the rest is split evenly.
        // Example: parentWidth 1000, margin 20, spanCount 3 gives (1000 - 40) / 3 = 320. A
        // spanCount of 0 (no Params bound yet) would divide by zero.
        int itemWidth = (parentWidth - (margin * (spanCount - 1))) / spanCount;
        
        return itemWidth;
    }

    /**
     * 컨테이너 하단 margin 조절용 함수
     */
    public final void setContainerBottomMargin(int bottomMargin) {
        // The cast requires the container's parent to lay it out with RelativeLayout params. Left,
        // top and right margins are reset to 0 each time, so only the bottom margin survives.
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) optionContainer.getLayoutParams();
        lp.setMargins(0, 0, 0, bottomMargin);
        optionContainer.setLayoutParams(lp);
    }

    public final void setInfoMargins(int left, int top, int right, int bottom) {
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) optionInfoArea.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        optionInfoArea.setLayoutParams(lp);
    }

    public final void applyBackgroundAndMargins(MartOption optionDeal, int position) {
        // Guards the dimension lookups below against a missing context.
        if (context == null) {
            context = TmonApp.getApp().getApplicationContext();
        }
        int optionBottomMargin = Math.round(context.getResources().getDimension(R.dimen.mart_option_bottom_margin));
        int firstTopMargin = Math.round(context.getResources().getDimension(R.dimen.mart_option_info_top_margin_single_or_first));
        int defaultTopMargin = Math.round(context.getResources().getDimension(R.dimen.mart_option_info_top_margin));
        int leftMargin = Math.round(context.getResources().getDimension(R.dimen.mart_option_info_left_margin));
        int bottomMargin = Math.round(context.getResources().getDimension(R.dimen.mart_option_info_bottom_margin));

        // The flags are checked in order single, first, last, so a single option wins even if
        // first or last is also set. Only single and first options show the arrow and use the
        // larger top margin. Only single and last options get the bottom gap that separates one
        // option group from the next, so a group's middle items sit flush.
        if (optionDeal.isSingleOption) {
            showArrow(position);
            setInfoMargins(leftMargin, firstTopMargin, 0, bottomMargin);
            optionContainer.setBackgroundResource(R.drawable.mart_list_otheroption_bg_p4_v40);
            setContainerBottomMargin(optionBottomMargin);
        } else if (optionDeal.isFirstOption) {
            showArrow(position);
            setInfoMargins(leftMargin, firstTopMargin, 0, bottomMargin);
            optionContainer.setBackgroundResource(R.drawable.mart_list_otheroption_bg_p1_v40);
            setContainerBottomMargin(0);
        } else if (optionDeal.isLastOption) {
            hideArrow();
            setInfoMargins(leftMargin, defaultTopMargin, 0, bottomMargin);
            optionContainer.setBackgroundResource(R.drawable.mart_list_otheroption_bg_p3_v40);
            setContainerBottomMargin(optionBottomMargin);
        } else {
            hideArrow();
            setInfoMargins(leftMargin, defaultTopMargin, 0, bottomMargin);
            optionContainer.setBackgroundResource(R.drawable.mart_list_otheroption_bg_p2_v40);
            setContainerBottomMargin(0);
        }
    }

    public final void updateSoldOutState() {
        if (this.optionDeal.isSoldOut()) {

            // A sold-out option that is always on sale shows the restock sticker and stays
            // clickable. Any other sold-out option shows the sold-out sticker and its info area
            // stops taking taps.
            if (this.optionDeal.isAlwaysSale() == true) {
                this.optionInfoArea.setClickable(true);
                this.restockSticker.setVisibility(View.VISIBLE);
                this.soldOutSticker.setVisibility(View.GONE);
            } else {
                this.optionInfoArea.setClickable(false);
                this.restockSticker.setVisibility(View.GONE);
                this.soldOutSticker.setVisibility(View.VISIBLE);
            }

            // In both sold-out cases the cart controls are hidden and disabled, and the text turns
            // gray.
            this.bottomView.setClickable(false);
            this.bottomView.setVisibility(View.GONE);

            this.titleView.setTextColor(ContextCompat.getColor(this.context, R.color.ux_std_tmon_sub_gray_02));
            this.priceView.setTextColor(ContextCompat.getColor(this.context, R.color.ux_std_tmon_sub_gray_02));
            this.wonPriceView.setTextColor(ContextCompat.getColor(this.context, R.color.ux_std_tmon_sub_gray_02));
            this.priceDescView.setTextColor(ContextCompat.getColor(this.context, R.color.ux_std_tmon_sub_gray_02));
        } else {
            // Every visibility, clickability and color is set again here because holders are
            // reused. Otherwise a recycled item could keep a sticker or gray text from a
            // previously bound sold-out option.
            this.optionInfoArea.setClickable(true);
            this.restockSticker.setVisibility(View.GONE);
            this.soldOutSticker.setVisibility(View.GONE);

            this.bottomView.setClickable(true);
            this.bottomView.setVisibility(View.VISIBLE);

            this.titleView.setTextColor(ContextCompat.getColor(this.context, R.color.ux_std_tmon_sub_black_01));
            this.priceView.setTextColor(ContextCompat.getColor(this.context, R.color.ux_std_tmon_main_orange_01));
            this.wonPriceView.setTextColor(ContextCompat.getColor(this.context, R.color.ux_std_tmon_main_orange_01));
            this.priceDescView.setTextColor(ContextCompat.getColor(this.context, R.color.ux_std_tmon_sub_gray_02));
        }
    }

    /**
     * 화살표를 position 번째 아이템의 가운데에 맞춘다.
     */
    public final void showArrow(int position) {
        arrowView.setVisibility(View.VISIBLE);
        
        int itemWidth = getItemWidth();
        int margin = (int) itemView.getResources().getDimension(R.dimen.mart_item_deco_left_right_spacing);
        int drawableIntrinsicWidth = arrowView.getDrawable().getIntrinsicWidth();

        // Moves the arrow to the centre of the column at position, using left padding as the
        // offset. Example: position 1, itemWidth 320, margin 20, drawable width 30 gives 1*320 +
        // 1*20 + 160 - 15 = 485. The arrow must have a drawable, or getIntrinsicWidth fails.
        int arrowLeft = position * itemWidth + position * margin + itemWidth / 2 - (drawableIntrinsicWidth / 2);
        arrowView.setPadding(arrowLeft, 0, 0, 0);
    }

    public final void hideArrow() {
        arrowView.setVisibility(View.GONE);
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.option_info_area) {
            if (listener != null) {
                // Opens the option detail for the adapter position at the time of the tap.
                listener.onLandingOptionDetail(getAdapterPosition(), optionDeal, launchType);
            }

            // Tracking is sent whether or not a listener is set. The option order and list index
            // are zero-based, so 1 is added to report one-based ordinals.
            TmonAnalystHelper.tracking(new TmonAnalystEventObject().setEvent("click")
                    .setEventType("deal")
                    .addEventDimension("main_deal_srl", String.valueOf(optionDeal.getMainDealNo()))
                    .addEventDimension("opt_deal_srl", String.valueOf(optionDeal.getDealNo()))
                    .addEventDimension("opt_ord", String.valueOf(optionDeal.optionOrderIndex + 1))
                    .setArea("옵션딜")
                    .setOrd(optionDeal.list_index + 1)
            );
        }
    }

    public MartOption getOptionDeal() {
        return optionDeal;
    }

    public void restoreData(final SavedOptionViewinfo savedOptionViewInfo) {
        if (bottomView != null) {
            // Gives the saved cart view state back to the bottom view so it can redisplay it.
            // Skipped if the view was not found.
            bottomView.onRestoreSavedView(savedOptionViewInfo);
        }
    }

    /**
     * Carries everything setData needs inside an Item's data. position is the column index used to
     * place the arrow.
     */
    public static class Params {
        public MartOption option;
        public int spanCount;
        public int parentWidth;
        public int position;
        public OnOptionDealSelected listener;
        
        public Params(MartOption option, int spanCount, int parentWidth, int position, OnOptionDealSelected listener) {
            this.option = option;
            this.spanCount = spanCount;
            this.parentWidth = parentWidth;
            this.position = position;
            this.listener = listener;
        }
    }

    @Override
    public void setData(Item item) {
        Object data = item.data;

        // Any other data type is ignored, so the holder keeps whatever it showed before.
        if (data instanceof Params) {
            final Params param = (Params) data;
            optionDeal = param.option;
            launchType = param.option.getLaunchType();
            listener = param.listener;
            titleView.setText(optionDeal.getDealTitle());
            priceView.setText(optionDeal.getPriceDisplay());
            priceDescView.setText(optionDeal.getPriceDescription());

            bottomView.setOptonDealView(optionDeal);
            bottomView.setUserActionListener(userActionListener);

            // spanCount and parentWidth must be stored before applyBackgroundAndMargins, because
            // showArrow reads them through getItemWidth.
            spanCount = param.spanCount;
            parentWidth = param.parentWidth;

            applyBackgroundAndMargins(param.option, param.position);
            // Runs last so its colors and visibility settings apply to the item as already bound.
            updateSoldOutState();
        }
    }

    /**
     * onSelected reports count changes with a direction flag and the option's order index.
     * onLandingOptionDetail opens a detail screen. onSetLastPosition is not called from this
     * holder.
     */
    public interface OnOptionDealSelected {
        void onSelected(int position, SavedOptionViewinfo savedOptionViewInfo, boolean isOrderCountPlus, int optionOrderIndex);
        void onSetLastPosition();
        void onLandingOptionDetail(int position, MartOption deal, DealLaunchType launchType);
    }

    /**
     * Bridges the bottom view's cart events to the holder listener. The main and option deal
     * numbers are taken from the bound optionDeal.
     */
    public SuperMartOptionBottomView.OnUserActionListener userActionListener = new SuperMartOptionBottomView.OnUserActionListener() {

        @Override
        public void onPlusDealCount(long mainDealNo, long optDealNo, int dealCnt, long dealAmt, long percent, String cartId) {
            if (listener != null) {
                final SavedOptionViewinfo savedViewInfo = new SavedOptionViewinfo(optionDeal.getMainDealNo(),
                        optionDeal.getDealNo(),
                        OptionSubViewType.CART_COUNT_TYPE, dealCnt, dealAmt, percent, cartId);

                // true marks an increase; the minus handler below sends false with the same
                // saved-view fields.
                listener.onSelected(getAdapterPosition(), savedViewInfo, true, optionDeal.optionOrderIndex);
            }
        }

        @Override
        public void onMinusDealCount(long mainDealNo, long optDealNo, int dealCnt, long dealAmt, long percent, String cartId) {
            if (listener != null) {
                final SavedOptionViewinfo savedViewInfo = new SavedOptionViewinfo(optionDeal.getMainDealNo(),
                        optionDeal.getDealNo(),
                        OptionSubViewType.CART_COUNT_TYPE, dealCnt, dealAmt, percent, cartId);

                listener.onSelected(getAdapterPosition(), savedViewInfo, false, optionDeal.optionOrderIndex);
            }
        }

        @Override
        public void onMoveDealDetailViewClicked() {

            if (listener != null) {
                // Same landing call as a tap on the info area, so the bottom view's detail action
                // and the info area open the same screen.
                listener.onLandingOptionDetail(getAdapterPosition(), optionDeal, launchType);
            }
        }

    };

    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... params) {
        // Delegates to the base holder without adding any holder-specific accessibility content.
        super.updateAccessibility(helper, params);
    }
}

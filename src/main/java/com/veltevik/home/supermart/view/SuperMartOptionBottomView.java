/*
 * Renders the action strip under one option of a multi-option mart deal and turns taps into
 * quantity changes or detail navigation for a host listener. initData picks add-cart or
 * move-to-detail from the option's flags, resets the count and shows one of three containers;
 * add-cart and the plus and minus buttons then move dealCount and report the new quantity with a
 * signed price delta. The listener callbacks carry no list index, unlike the deal-level strip.
 * Add-cart taps send tracking with deal and option identifiers, while stepper taps send only the
 * option position.
 */
package com.veltevik.home.supermart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.home.supermart.data.OptionSubViewType;
import com.veltevik.home.supermart.data.SavedOptionViewinfo;
import com.veltevik.home.supermart.data.model.MartOption;
import com.veltevik.tmoncommon.util.Log;

public class SuperMartOptionBottomView extends RelativeLayout implements View.OnClickListener {

    public static final String logTag = Log.TAG + "@SM";

    public View containerOptionAddCart;
    public View containerOptionAddCartCount;
    public TextView tvOptionDealCount;
    public TextView btnAddCart;
    public View containerOptionMoveDeal;

    public OptionSubViewType viewType;
    public MartOption deal;

    /**
     * Quantity chosen for this option, set to 0 by every initData.
     */
    public int dealCount;
    public OnUserActionListener listener;

    public interface OnUserActionListener {
        void onPlusDealCount(long mainDealNo, long optionNo, int count, long price, long stdPrice, String title);
        void onMinusDealCount(long mainDealNo, long optionNo, int count, long price, long stdPrice, String title);
        void onMoveDealDetailViewClicked();
    }

    public SuperMartOptionBottomView(Context context) {
        this(context, null);
    }

    /**
     * In an IDE preview inflateViews is skipped, so all view fields stay null there.
     */
    public SuperMartOptionBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //skip ide preview mode
        if (isInEditMode())
            return;

        inflateViews();
    }


    /**
     * Only two outcomes: adult or payment-limited options go to the detail button, everything else
     * to add-cart.
     */
    public final OptionSubViewType resolveSubViewType(MartOption item) {
        if(item.isAdult() || item.isPaymentLimited()) {
            return OptionSubViewType.MOVE_DEAL_DETAIL_TYPE;
        } else {
            return OptionSubViewType.CART_TYPE;
        }
    }

    public final void inflateViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.supermart_option_deal_bottom, this, false);
        containerOptionAddCart = view.findViewById(R.id.container_option_add_cart);
        btnAddCart = view.findViewById(R.id.btn_add_cart);
        containerOptionAddCartCount = view.findViewById(R.id.container_option_add_cart_count);
        containerOptionMoveDeal = view.findViewById(R.id.container_option_move_deal);
        tvOptionDealCount = view.findViewById(R.id.tv_option_deal_count);
        containerOptionAddCart.setOnClickListener(this);
        containerOptionMoveDeal.setOnClickListener(this);

        view.findViewById(R.id.btn_option_cart_plus).setOnClickListener(this);
        view.findViewById(R.id.btn_option_cart_minus).setOnClickListener(this);
        addView(view);
    }

    public void setUserActionListener(OnUserActionListener listener) {
        this.listener = listener;
    }

    /**
     * The count is reset before the mode is applied, so a reused view starts from an empty cart
     * state.
     */
    public void initData(MartOption item) {
        this.deal = item;
        dealCount = 0;
        viewType = resolveSubViewType(item);
        applyViewType(viewType);
    }

    /**
     * A limit of zero or less blocks adding and shows the max-count message with that limit.
     */
    public final boolean checkBuyLimit() {
        if (deal.getBuyLimit() <= 0) {
            TmonApp.toastText(String.format(getResources().getString(R.string.mart_cannot_buy_max_count), deal.getBuyLimit()), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * With dealClicked the event carries main and option numbers, a 1-based option order and the
     * 1-based list position as ord; otherwise ord is the 1-based option order. Example:
     * optionOrderIndex 2 is sent as 3.
     */
    public final void trackClick(boolean dealClicked, String trackArea) {
        TmonAnalystEventObject obj = new TmonAnalystEventObject();
        obj.setEvent("click").setEventType("button").setArea(trackArea);

        if (dealClicked) {
            obj.addEventDimension("main_deal_srl", String.valueOf(deal.getMainDealNo()))
                    .addEventDimension("opt_deal_srl", String.valueOf(deal.getDealNo()))
                    .addEventDimension("opt_ord", String.valueOf(deal.optionOrderIndex + 1))
                    .setOrd(deal.list_index + 1);
        } else {
            obj.setOrd(deal.optionOrderIndex + 1);
        }

        TmonAnalystHelper.tracking(obj);
    }

    /**
     * Each show method makes one of the three containers visible and hides the other two.
     */
    public final void showCartCountView() {
        containerOptionAddCart.setVisibility(GONE);
        containerOptionAddCartCount.setVisibility(VISIBLE);
        containerOptionMoveDeal.setVisibility(GONE);
    }

    public final void showAddCartView() {
        containerOptionAddCart.setVisibility(VISIBLE);
        containerOptionAddCartCount.setVisibility(GONE);
        containerOptionMoveDeal.setVisibility(GONE);
        // Enabled state and colours follow isAdult, so an adult option shown here gets the
        // disabled border, grey text and no tap response.
        containerOptionAddCart.setEnabled(!deal.isAdult());

        if(deal.isAdult()){
            containerOptionAddCart.setBackgroundResource(R.drawable.mart_cart_border_disable);
            btnAddCart.setTextColor(ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_gray_02));
        }else {
            containerOptionAddCart.setBackgroundResource(R.drawable.mart_cart_border);
            btnAddCart.setTextColor(ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_gray_04));
        }
    }

    public final void showMoveDealDetailView() {
        containerOptionAddCart.setVisibility(GONE);
        containerOptionAddCartCount.setVisibility(GONE);
        containerOptionMoveDeal.setVisibility(VISIBLE);
    }

    /**
     * Only the two cart modes flip; MOVE_DEAL_DETAIL_TYPE stays as is but is re-applied.
     */
    public final void toggleCartType() {
        if (viewType == OptionSubViewType.CART_TYPE) {
            viewType = OptionSubViewType.CART_COUNT_TYPE;
        } else if (viewType == OptionSubViewType.CART_COUNT_TYPE) {
            viewType = OptionSubViewType.CART_TYPE;
        }
        applyViewType(viewType);
    }

    public final void applyViewType(OptionSubViewType type) {
        switch (type) {
            case MOVE_DEAL_DETAIL_TYPE:
                showMoveDealDetailView();
                break;
            case CART_COUNT_TYPE:
                showCartCountView();
                break;
            default:
                showAddCartView();
                break;
        }
    }

    /**
     * Lowers the quantity by one, clamped at 0, and drops to 0 once below the option's minimum.
     * Example with minimum 2: count 2 becomes 1, which is below 2, so it becomes 0 and the view
     * returns to add-cart.
     */
    public final void decreaseDealCount() {

        if (deal == null) {
            Log.e(logTag, "[Minus] mDeal is null..");
            return;
        }

        final int beforeCount = dealCount;
        int afterCount = dealCount - 1;
        if (afterCount < 0) {
            afterCount = 0;
        }

        final int buyMinCount = deal.getBuyMinCount();
        Log.i(logTag, "[Minus] beforeCount : " + beforeCount + ", After Count : " + afterCount + ", buyMinCount : " + buyMinCount);

        if(afterCount < buyMinCount){
            afterCount = 0;
        }

        if(afterCount == 0){
            dealCount = 0;
            toggleCartType();
        }
        dealCount = afterCount;

        tvOptionDealCount.setText(String.valueOf(afterCount));

        final long price = deal.getPrice().getPrice();
        if (listener != null) {
            // Delta is minus the units removed times unit price; in the example above, price 500
            // gives -1000.
            listener.onMinusDealCount(deal.getMainDealNo(), deal.getDealNo(), afterCount, -((beforeCount - afterCount) * price), price,
                    deal.getDealTitle());
        }
    }

    /**
     * Raises the quantity by one, lifted to the minimum if below it, and leaves everything
     * unchanged with a max message if that exceeds the buy limit. Example: minimum 2, limit 5,
     * count 0 gives 2 and a delta of twice the unit price.
     */
    public final void increaseDealCount() {
        if (deal == null) {
            Log.e(logTag, "[Plus] mDeal is null..");
            return;
        }

        final int beforeCount = dealCount;
        int afterCount = dealCount + 1;

        final int buyMinCount = deal.getBuyMinCount();
        final int buyMaxCount = deal.getBuyLimit();

        Log.i(logTag, "[Plus] beforeCount : " + beforeCount + ", After Count : " + afterCount + ", buyMinCoount : "
                + buyMinCount + ", buyMaxCount : " + buyMaxCount);

        if (afterCount < buyMinCount) {
            afterCount = buyMinCount;
            TmonApp.toastText(String.format(getResources().getString(R.string.mart_cannot_buy_min_count), buyMinCount)
                    , Toast.LENGTH_SHORT);
        }
        // When refused, dealCount stays as it was, which onClick checks to decide whether to undo
        // its toggle.
        if (afterCount > buyMaxCount) {
            TmonApp.toastText(String.format(getResources().getString(R.string.mart_cannot_buy_max_count), buyMaxCount)
                    , Toast.LENGTH_SHORT);
        } else {
            dealCount = afterCount;
            tvOptionDealCount.setText(String.valueOf(afterCount));
            final long price = deal.getPrice().getPrice();
            if (listener != null) {
                listener.onPlusDealCount(deal.getMainDealNo(), deal.getDealNo(), afterCount, price * (afterCount - beforeCount), price
                        , deal.getDealTitle());
            }
        }
    }

    public final void moveDealDetail() {
        if(listener != null) {
            listener.onMoveDealDetailViewClicked();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_option_cart_plus:
                increaseDealCount();
                // Stepper tracking is sent even if the count did not change.
                trackClick(false, "\uc635\uc158\ub51c\ubcc4\uce74\ud2b8\ub2f4\uae30\ucd94\uac00");
                break;
            case R.id.btn_option_cart_minus:
                decreaseDealCount();
                trackClick(false, "\uc635\uc158\ub51c\ubcc4\uce74\ud2b8\ub2f4\uae30\uc81c\uac70");
                break;
            // Shows the stepper first, then tries to add; a refused add leaves dealCount at 0 and
            // the second toggle brings back the add-cart button.
            case R.id.container_option_add_cart:
                if(checkBuyLimit()) {
                    toggleCartType();
                    increaseDealCount();
                    if (dealCount == 0) {
                        toggleCartType();
                    }
                    trackClick(true, "\uc635\uc158\ub51c\uce74\ud2b8\ub2f4\uae30");
                }
                break;
            case R.id.container_option_move_deal:
                moveDealDetail();
                break;
            default:break;
        }
    }

    /**
     * Only the mode and, in stepper mode, the count are restored; other modes keep their current
     * dealCount.
     */
    public void onRestoreSavedView(SavedOptionViewinfo savedViewinfo) {
        if (savedViewinfo == null) return;

        viewType = savedViewinfo.viewType;
        applyViewType(viewType);
        if (viewType == OptionSubViewType.CART_COUNT_TYPE) {
            dealCount = savedViewinfo.dealCountInCart;
            tvOptionDealCount.setText(String.valueOf(dealCount));
        }
    }

    /**
     * Same as initData.
     */
    public void setOptonDealView(MartOption item) {
        initData(item);
    }
}

/*
 * Renders the bottom action strip of one mart deal card and turns taps into quantity changes,
 * detail navigation or option-list requests for a host listener. initData picks a view type from
 * the deal's flags, applyViewType shows one of four containers, and the plus, minus and add-cart
 * handlers move dealCount while reporting the new quantity and a signed price delta to the
 * listener. viewType, dealCount and deal are shared mutable state, so initData or setDealView is
 * expected to run before taps arrive. onRestoreSavedView re-applies a saved mode, count or loading
 * state, and most handled taps also send a click analytics event.
 */
package com.veltevik.home.supermart.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.home.supermart.data.OptionViewType;
import com.veltevik.home.supermart.data.SavedSelectionViewinfo;
import com.veltevik.home.supermart.data.model.MartDealItem;
import com.veltevik.tmoncommon.util.Log;

public class SuperMartBottomView extends RelativeLayout implements View.OnClickListener {

    public static final String logTag = Log.TAG + "@SM";

    public View containerOption;
    public ImageView ivOptionArrow;
    public TextView tvOptionCount;
    public View containerMoveDealDetail;
    public View containerAddCart;
    public View containerAddCartCount;
    public TextView tvDealCount;
    public TextView btnAddCart;
    public ProgressWheel optionProgressWheel;

    /**
     * Current display mode; only toggleCartType moves it between CART_TYPE and CART_COUNT_TYPE,
     * other modes stay fixed until initData or a restore.
     */
    public OptionViewType viewType;
    public MartDealItem deal;

    /**
     * Copied from the deal in initData and only used to format the option label.
     */
    public int optionCount;
    /**
     * Quantity chosen in this view, reset to 0 by initData rather than read from the deal.
     */
    public int dealCount;

    public OnUserActionListener listener;

    /**
     * In the count callbacks, count is the new quantity, price is the signed change in total
     * (positive on plus, negative on minus) and stdPrice is the unit price.
     */
    public interface OnUserActionListener {
        void onPlusDealCount(long mainDealNo, long optionNo, int count, long price, long stdPrice, String title, int list_index);
        void onMinusDealCount(long mainDealNo, long optionNo, int count, long price, long stdPrice, String title, int list_index);
        void onMoveDealDetailViewClicked();
        void onOptionViewClicked(MartDealItem item, boolean isSelected, boolean isOptionProgressShowing);
    }

    public SuperMartBottomView(Context context) {
        this(context, null);
    }

    public SuperMartBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews();
    }


    /**
     * Checks run in priority order, so a sold-out deal with 3 options still gets OPTION_TYPE, and
     * a multi-depth deal always goes to detail regardless of its other flags.
     */
    public final OptionViewType resolveViewType(MartDealItem item) {
        if (item.isMultiDepth()) {
            return OptionViewType.MOVE_DEAL_DETAIL_TYPE;
        } else if (item.getOptionCount() > 1) {
            return OptionViewType.OPTION_TYPE;
        } else if (item.isSoldOut()) {
            return OptionViewType.CART_DISABLE_TYPE;
        } else if (item.isAdult() || item.isPaymentLimited()) {
            return OptionViewType.MOVE_DEAL_DETAIL_TYPE;
        } else {
            return OptionViewType.CART_TYPE;
        }
    }

    public final void inflateViews() {
        // Inflated with attachToRoot false so layout params come from this RelativeLayout, then
        // attached explicitly by addView at the end.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.supermart_deal_bottom, this, false);

        containerAddCart = view.findViewById(R.id.container_add_cart);
        containerAddCartCount = view.findViewById(R.id.container_add_cart_count);
        containerMoveDealDetail = view.findViewById(R.id.container_move_deal_detail);
        containerOption = view.findViewById(R.id.container_option);
        btnAddCart = view.findViewById(R.id.btn_add_cart);
        tvDealCount = view.findViewById(R.id.tv_deal_count);
        tvOptionCount = view.findViewById(R.id.tv_option_count);
        ivOptionArrow = view.findViewById(R.id.iv_option_arrow);
        optionProgressWheel = view.findViewById(R.id.option_progress_wheel);

        containerAddCart.setOnClickListener(this);
        containerMoveDealDetail.setOnClickListener(this);
        containerOption.setOnClickListener(this);
        view.findViewById(R.id.btn_cart_plus).setOnClickListener(this);
        view.findViewById(R.id.btn_cart_minus).setOnClickListener(this);

        addView(view);
    }

    /**
     * Only the two cart modes are styled; the disabled style also removes the click listener so
     * add-cart taps do nothing, and other modes leave the current style untouched.
     */
    public final void updateCartButtonStyle(){
        if(viewType == OptionViewType.CART_TYPE){
            containerAddCart.setBackgroundResource(R.drawable.mart_cart_border);
            btnAddCart.setTextColor(ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_gray_04));
            containerAddCart.setOnClickListener(this);
        }else if(viewType == OptionViewType.CART_DISABLE_TYPE){
            containerAddCart.setBackgroundResource(R.drawable.mart_cart_border_disable);
            btnAddCart.setTextColor(ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_gray_02));
            containerAddCart.setOnClickListener(null);
        }
    }

    public void setUserActionListener(OnUserActionListener listener) {
        this.listener = listener;
    }

    /**
     * viewType must be resolved before applyViewType and updateCartButtonStyle, since both read
     * it.
     */
    public void initData(MartDealItem item) {
        this.deal = item;
        optionCount = deal.getOptionCount();
        viewType = resolveViewType(item);
        dealCount = 0;
        applyViewType(viewType);
        updateCartButtonStyle();
    }

    /**
     * A limit of zero or less blocks adding and shows the max-count message with that same limit.
     */
    public final boolean checkBuyLimit() {
        if (deal.getBuyLimit() <= 0) {
            TmonApp.toastText(String.format(getResources().getString(R.string.mart_cannot_buy_max_count), deal.getBuyLimit()), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Ord is the 1-based list position, so list_index 0 is sent as 1; nothing is sent without a
     * deal or an area label.
     */
    public final void trackClick(String trackArea) {
        if (deal == null || TextUtils.isEmpty(trackArea)) return;

        TmonAnalystEventObject obj = new TmonAnalystEventObject();
        obj.setEvent("click").setEventType("button").setArea(trackArea)
                .setOrd(deal.list_index + 1);
        TmonAnalystHelper.tracking(obj);
    }

    /**
     * Each show method makes one container visible and hides the other three, so only one action
     * is offered at a time.
     */
    public final void showCartCountView() {
        containerAddCart.setVisibility(GONE);
        containerAddCartCount.setVisibility(VISIBLE);
        containerMoveDealDetail.setVisibility(GONE);
        containerOption.setVisibility(GONE);
    }

    public final void showAddCartView() {
        containerAddCart.setVisibility(VISIBLE);
        containerAddCartCount.setVisibility(GONE);
        containerMoveDealDetail.setVisibility(GONE);
        containerOption.setVisibility(GONE);
    }

    public final void showMoveDealDetailView() {
        containerAddCart.setVisibility(GONE);
        containerAddCartCount.setVisibility(GONE);
        containerMoveDealDetail.setVisibility(VISIBLE);
        containerOption.setVisibility(GONE);
    }

    public final void showOptionView() {
        containerAddCart.setVisibility(GONE);
        containerAddCartCount.setVisibility(GONE);
        containerMoveDealDetail.setVisibility(GONE);
        containerOption.setVisibility(VISIBLE);

        final String optionText = getResources().getString(R.string.mart_option_more_count);
        String text = String.format(optionText, optionCount);
        tvOptionCount.setText(text);
        // Resets the progress wheel to the arrow whenever the option container is shown.
        showOptionArrowView();
    }

    /**
     * Modes other than the two cart modes are left as they are but still re-applied.
     */
    public final void toggleCartType() {
        if (viewType == OptionViewType.CART_TYPE) {
            viewType = OptionViewType.CART_COUNT_TYPE;
        } else if (viewType == OptionViewType.CART_COUNT_TYPE) {
            viewType = OptionViewType.CART_TYPE;
        }
        applyViewType(viewType);
    }

    /**
     * CART_TYPE and CART_DISABLE_TYPE both fall to the default add-cart container;
     * updateCartButtonStyle is what tells them apart.
     */
    public final void applyViewType(OptionViewType type) {
        switch (type) {
            case MOVE_DEAL_DETAIL_TYPE:
                showMoveDealDetailView();
                break;
            case OPTION_TYPE:
                showOptionView();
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
     * Lowers the quantity by one, clamped at 0, and drops straight to 0 once it would fall below
     * the deal's minimum. Example with minimum 3: count 3 becomes 2, which is below 3, so it
     * becomes 0.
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

        dealCount = afterCount;
        // Reaching 0 flips the view back from the count stepper to the add-cart button.
        if(afterCount == 0){
            dealCount = 0;
            toggleCartType();
        }

        tvDealCount.setText(String.valueOf(afterCount));

        // Reported delta is minus the units removed times unit price; in the example above, price
        // 1000 gives -3000.
        final long price = deal.getPrice().getPrice();
        if (listener != null) {
            listener.onMinusDealCount(deal.getMainDealNo(), deal.getDealNo(), afterCount, -((beforeCount - afterCount) * price), price,
                    deal.getDealTitle(), deal.list_index);
        }
    }

    /**
     * Raises the quantity by one, lifted to the minimum if below it, and refused if that exceeds
     * the buy limit. Example: minimum 3, limit 2, count 0 gives 3, which is over 2, so only the
     * max message shows.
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

        Log.i(logTag, "[Plus] beforeCount : " + beforeCount + ", After Count : " + afterCount + ", buyMinCount : "
                + buyMinCount + ", buyMaxCount : " + buyMaxCount);

        if (afterCount < buyMinCount) {
            afterCount = buyMinCount;
            TmonApp.toastText(String.format(getResources().getString(R.string.mart_cannot_buy_min_count), buyMinCount)
                    , Toast.LENGTH_SHORT);
        }
        // On refusal dealCount and the label stay unchanged and the listener is not called;
        // onClick relies on this to undo its toggle.
        if (afterCount > buyMaxCount) {
            TmonApp.toastText(String.format(getResources().getString(R.string.mart_cannot_buy_max_count), buyMaxCount)
                    , Toast.LENGTH_SHORT);
        } else {
            dealCount = afterCount;
            tvDealCount.setText(String.valueOf(afterCount));
            final long price = deal.getPrice().getPrice();
            if (listener != null) {
                // Delta is unit price times units added, e.g. 0 to 3 at 1000 gives 3000.
                listener.onPlusDealCount(deal.getMainDealNo(), deal.getDealNo(), afterCount, price * (afterCount - beforeCount), price,
                        deal.getDealTitle(), deal.list_index);
            }
        }
    }

    public final void moveDealDetail() {
        if(listener != null) {
            listener.onMoveDealDetailViewClicked();
        }
    }

    /**
     * Taps are ignored while the wheel is visible, so a pending option load is not requested
     * twice.
     */
    public final void handleOptionClick() {
        if(listener == null) return;
        if (isOptionProgressShowing()) return;

        // The wheel is shown only when this view is not selected, so an unselected tap reports
        // isOptionProgressShowing as true to the listener.
        if (!isSelected()) showOptionProgressView();

        listener.onOptionViewClicked(deal, isSelected(), isOptionProgressShowing());
        trackClick("\ub51c\ubcc4\uc635\uc158");
    }

    /**
     * Loading state is read purely from the wheel's visibility, not kept in a field.
     */
    public final boolean isOptionProgressShowing(){
        return optionProgressWheel.getVisibility() == VISIBLE;
    }

    public void setDealView(MartDealItem item) {
        initData(item);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cart_plus:
                increaseDealCount();
                // Tracking is sent even when the count did not change.
                trackClick("\ub51c\ubcc4\uce74\ud2b8\ub2f4\uae30\ucd94\uac00");
                break;
            case R.id.btn_cart_minus:
                decreaseDealCount();
                trackClick("\ub51c\ubcc4\uce74\ud2b8\ub2f4\uae30\uc81c\uac70");
                break;
            // Switches to the stepper first, then tries to add; if the add was refused and
            // dealCount is still 0, it switches back so the add-cart button stays visible.
            case R.id.container_add_cart:
                if(checkBuyLimit()) {
                    toggleCartType();
                    increaseDealCount();
                    if (dealCount == 0) {
                        toggleCartType();
                    }
                    trackClick("\ub51c\ubcc4\uce74\ud2b8\ub2f4\uae30");
                }
                break;
            case R.id.container_move_deal_detail:
                moveDealDetail();
                break;
            case R.id.container_option:
                handleOptionClick();
                break;
        }
    }

    /**
     * The count is restored only in stepper mode; in option mode the saved loading flag decides
     * between wheel and arrow, after showOptionView has reset it to the arrow.
     */
    public void onRestoreSavedView(SavedSelectionViewinfo savedViewinfo) {
        if (savedViewinfo == null) return;

        viewType = savedViewinfo.viewType;
        applyViewType(viewType);
        if (viewType == OptionViewType.CART_COUNT_TYPE) {
            dealCount = savedViewinfo.dealCountInCart;
            tvDealCount.setText(String.valueOf(dealCount));
        }else if(viewType == OptionViewType.OPTION_TYPE){
            if(savedViewinfo.isOptionProgressLoading){
                showOptionProgressView();
            }else {
                showOptionArrowView();
            }
        }
    }

    /**
     * The arrow and the progress wheel are always shown one at a time.
     */
    public void showOptionArrowView(){
        optionProgressWheel.setVisibility(GONE);
        ivOptionArrow.setVisibility(VISIBLE);
    }

    public void showOptionProgressView(){
        ivOptionArrow.setVisibility(GONE);
        optionProgressWheel.setVisibility(VISIBLE);
    }
}

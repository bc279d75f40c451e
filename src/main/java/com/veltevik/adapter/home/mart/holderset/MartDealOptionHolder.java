/*
 * Binds one mart deal option row: its title, a price label, the price, a struck-through original
 * price, a quantity button, a cart button, a restock sticker and a border background. setData
 * takes a Parameters bundle from the item and stores the option, refreshable, cart-mode flag and
 * parent launch type in fields, and the click listeners read those fields when they are tapped.
 * Tapping the row opens the deal page, either from a URL on the parent launch type or from the
 * option's main deal number. The quantity button opens a list dialog whose choice is written back
 * into the option. The cart button then sends that quantity in an add-to-cart request and, on a
 * response, shows a message and refreshes the refreshable.
 */
package com.veltevik.adapter.home.mart.holderset;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.cart.util.CartToast;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.data.PriceData;
import com.veltevik.common.interfaces.Refreshable;
import com.veltevik.home.supermart.data.model.MartOption;
import com.veltevik.home.supermart.view.ActionView;
import com.veltevik.movement.LaunchSubType;
import com.veltevik.tmoncommon.types.AddCartResult;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tmoncommon.util.StringFormatters;
import com.veltevik.type.DealLaunchType;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.CartManager;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A reused list holder: setData resets every state it changes, so a row shown as sold out does not
 * leak its look into the next option bound here.
 */
public class MartDealOptionHolder extends ItemViewHolder implements View.OnClickListener {

    /**
     * Selects the "HM" (false) or "CM" (true) prefix of the tracking string passed to each deal
     * launch; each bind overwrites it.
     */
    public boolean cartMode = false;

    public Context context;
    public TextView titleView;// dealTitle
    public TextView descView;
    public TextView priceView; //price
    public TextView originalPriceView;
    public TextView optionButton;
    public ImageButton cartButton;
    public TextView restockSticker;

    /**
     * Read once in pixels, truncated from the float dimension, and applied to all four sides of
     * the border view on each bind.
     */
    public final int sidePadding;

    /**
     * Captured from the inflated layout so a non-sold-out bind can put it back after a sold-out
     * bind swapped in the sold-out drawable.
     */
    private final Drawable cartButtonBackground;

    /**
     * setData uses index 2 for the last option and index 1 for every other option.
     */
    public int[] backgroundResIds = new int[4];

    public Refreshable refreshable;
    /**
     * Read by the click listeners at tap time, so they act on the most recent bind; the quantity
     * picked in the dialog is stored here.
     */
    public MartOption martOption;
    /**
     * Cached quantity dialog; setData resets it to null so it is rebuilt with the newly bound
     * option's buy limit.
     */
    public AlertDialog dialog;
    /**
     * Null when the three-argument Parameters constructor was used, in which case row taps open
     * the deal by number.
     */
    public DealLaunchType parentDealLaunchType;


    public MartDealOptionHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();

        titleView = (TextView) itemView.findViewById(R.id.option_deal_view_title);
        descView = (TextView) itemView.findViewById(R.id.option_deal_view_desc);
        priceView = (TextView) itemView.findViewById(R.id.option_deal_view_price);
        originalPriceView = (TextView) itemView.findViewById(R.id.option_deal_view_org_price);
        optionButton = (TextView) itemView.findViewById(R.id.expand_view_option_btn);
        cartButton = (ImageButton) itemView.findViewById(R.id.expand_view_cart_btn);
        cartButtonBackground = cartButton.getBackground();
        restockSticker = (TextView) itemView.findViewById(R.id.restock_sticker);
        sidePadding = (int) itemView.getResources().getDimension(R.dimen.expandable_child_side_padding);

        backgroundResIds[0] = R.drawable.mart_list_otheroption_bg_p1_v36;
        backgroundResIds[1] = R.drawable.mart_list_otheroption_bg_p2_v36;
        backgroundResIds[2] = R.drawable.mart_list_otheroption_bg_p3_v36;
        backgroundResIds[3] = R.drawable.mart_list_otheroption_bg_p4_v36;

        // Row taps go to onClick below; the option and cart buttons get their own listeners in
        // setData.
        itemView.setOnClickListener(this);
    }

    /**
     * Strikes through the whole string, from index 0 to its length.
     */
    public CharSequence convertStrikeThroughSpan(String str) {
        Spannable spannable = new SpannableString(str);
        spannable.setSpan(new StrikethroughSpan(), 0, spannable.length(), 0);
        return spannable;
    }

    /**
     * which is an index into labels "1".."n", so index 0 gives quantity 1. The label is shown on
     * the button, the button's accessibility text is updated with the count, and the option
     * quantity that the cart request sends is set.
     */
    private void selectQuantity(final String[] quantity, final @NonNull TextView optionBtn, final DialogInterface dialog, final int which) {
        int value = Integer.parseInt(quantity[which]);
        optionBtn.setText(quantity[which]);
        AccessibilityHelper.update(this, Integer.valueOf(value));
        martOption.setQuantity(value);
    }

    /**
     * Returns null for limit 0 or less. Otherwise it lists the quantities 1..min(limit, 1000):
     * limit 3 gives "1","2","3", and limit 2500 gives 1000 items ending at "1000".
     */
    @Nullable
    public final AlertDialog createDialog(int limit, @NonNull TextView optionBtn) {
        if (limit <= 0) {
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());

        String quantity[];
        if (limit > 1000) {
            quantity = new String[1000];
        } else {
            quantity = new String[limit];
        }

        for (int i = 0; i < quantity.length; i++) {
            quantity[i] = String.valueOf(i + 1);
        }

        // A setItems list closes the dialog when an item is tapped; the lambda captures this
        // call's label array.
        builder.setItems(quantity, (dialog, which) -> {
            selectQuantity(quantity, optionBtn, dialog, which);
        });

        return builder.create();
    }

    /**
     * SALE shows the sale price name at 80% size. RATE appends "%" to the description and halves
     * only that last character: "30" becomes "30%" with the span on index 2 to 3. Any other type
     * hides the view with GONE.
     */
    public final void setPriceSpan(@NonNull TextView targetText, @NonNull PriceData tmonPriceData) {

        switch (tmonPriceData.getType()) {
            case SALE:
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
                Spannable targetSpannable = new SpannableString(tmonPriceData.getSalePriceName());
                targetSpannable.setSpan(sizeSpan, 0, targetSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                targetText.setText(targetSpannable);
                targetText.setVisibility(View.VISIBLE);
                break;
            case RATE:
                RelativeSizeSpan sizeSpanRate = new RelativeSizeSpan(0.5f);
                Spannable targetSpannableRate = new SpannableString(tmonPriceData.getDescription() + "%");
                targetSpannableRate.setSpan(sizeSpanRate, targetSpannableRate.length() - 1, targetSpannableRate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                targetText.setText(targetSpannableRate);
                targetText.setVisibility(View.VISIBLE);
                break;
            default:
                targetText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * INVISIBLE hides the original price but keeps its space, for a sold-out option or a TMON
     * price type. Otherwise the original price is formatted with convertWON and struck through.
     */
    public final void setOriginalPriceView(@NonNull MartOption item) {
        if (item.isSoldOut()) {
            originalPriceView.setVisibility(View.INVISIBLE);
        } else {
            switch (item.getPrice().getType()) {
                case TMON:
                    originalPriceView.setVisibility(View.INVISIBLE);
                    break;
                default:
                    setContentStrikeThroughText(originalPriceView, convertWON(item.getPrice().getOriginalPrice()));
                    originalPriceView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null unless every check below passes and the URL parses, which selects the
        // deal-number launch.
        URL launchUrl = null;

        // Uses the parent's URL only if the parent launch type exists, its type equals
        // DAILY_DEAL_MW's type, and the URL is non-empty.
        if (parentDealLaunchType != null && LaunchSubType.DAILY_DEAL_MW.getType().equals(parentDealLaunchType.getType()) && !TextUtils.isEmpty(parentDealLaunchType.getUrl())) {
            try {
                launchUrl = new URL(parentDealLaunchType.getUrl());
            } catch (MalformedURLException e) {
                // A malformed URL leaves launchUrl null, so the launch falls back to the deal
                // number.
                if (Log.DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        if (launchUrl != null) {
            // The tracking string becomes "HM.mart_best" outside cart mode and "CM.mart_best" in
            // cart mode.
            ActionView.actionDealActivity(context, launchUrl, "tmon_mart", "", "" + (!cartMode ? "HM" : "CM") + "." + "mart_best", "bestlist");
        } else {
            ActionView.actionDealActivity(context, String.valueOf(martOption.getMainDealNo()), "tmon_mart", "", "" + (!cartMode ? "HM" : "CM") + "." + "mart_best", "bestlist");
        }
    }

    /**
     * A null view is ignored. Null or empty text hides the view with INVISIBLE and leaves its old
     * text in place, so the row keeps its layout.
     */
    public void setContentText(@Nullable TextView view, @Nullable String text) {
        if (view == null) return;
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * Formats with StringFormatters.numberComma and appends the "원" suffix.
     */
    public String convertWON(long price) {
        return StringFormatters.numberComma(price) + "원";
    }

    /**
     * Uses the SPANNABLE buffer type so the strikethrough span is kept on the stored text.
     */
    public void setContentStrikeThroughText(@Nullable TextView view, @Nullable String text) {
        if (view == null) return;
        view.setText(convertStrikeThroughSpan(text), TextView.BufferType.SPANNABLE);
    }

    @Override
    public void setData(Item item) {
        // item.data must be a Parameters, or the cast throws ClassCastException.
        Parameters param = (Parameters) item.data;

        // The fields are assigned before the listeners are attached because those listeners read
        // them later, at tap time.
        martOption = param.martOption;
        refreshable = param.refreshable;
        cartMode = param.cartMode;
        parentDealLaunchType = param.parentDealLaunchType;

        setContentText(titleView, martOption.getDealTitle());
        setPriceSpan(descView, (martOption.getPrice()));
        setContentText(priceView, convertWON(martOption.getPrice().getPrice()));
        // Resets clickability on a reused holder before this option's state is applied.
        optionButton.setClickable(true);//set default
        dialog = null;
        optionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options that need deeper selection open the deal page instead of the quantity
                // dialog.
                if (martOption.isMultiDepth()) {
                    ActionView.actionDealActivity(context, String.valueOf(martOption.getMainDealNo()), "tmon_mart", "", "" + (!cartMode ? "HM" : "CM") + "." + "mart_best", "bestlist");
                    return;
                }

                if (dialog == null) {
                    // Built only on the first tap after a bind and kept in the field; later taps
                    // reuse this same dialog. If the buy limit is zero or less, nothing is shown
                    // and the build is tried again on the next tap.
                    dialog = createDialog(martOption.getBuyLimit(), optionButton);
                }

                if (dialog != null) {
                    dialog.show();
                }
            }
        });
        // Sets the option button's description for a count of 1; the MartOption update at the end
        // takes the other branch and sets the row description.
        AccessibilityHelper.update(this, 1);
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (martOption.isMultiDepth()) {
                    ActionView.actionDealActivity(context, String.valueOf(martOption.getMainDealNo()), "tmon_mart", "", "" + (!cartMode ? "HM" : "CM") + "." + "mart_best", "bestlist");
                } else {
                    // Sends the main deal number, the option's deal number and the current
                    // quantity, which comes from the dialog or the model.
                    CartManager.AddCart addCart = new CartManager.AddCart(martOption.getMainDealNo(), martOption.getDealNo(), martOption.getQuantity());
                    addCart.setResponseListener(new OnResponseListener<AddCartResult>() {
                        @Override
                        public void onResponse(AddCartResult response) {
                            if (Log.DEBUG) {
                                Log.w("=======================================");
                                Log.w("[AddCartApi.Response] " + response.toString());
                                Log.w("=======================================");
                            }
                            // The result message comes from the response; the list refresh happens
                            // only if a refreshable was supplied.
                            CartToast.INSTANCE.showResultForMessage(context, response, false);
                            if (refreshable != null) {
                                refreshable.refresh();
                                if (Log.DEBUG) {
                                    Log.w("------::: memuBarController is not null refresh!!!");
                                }
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (Log.DEBUG) {
                                Log.e("=======================================");
                                Log.e("[AddCartApi.onErrorResponse] " + error.toString());
                                Log.e("=======================================");
                            }
                            CartToast.INSTANCE.showExceptionForMessage(
                                    context,
                                    error
                            );
                        }
                    });
                    addCart.send();
                }
            }
        });
        // Multi-depth options show a fixed label instead of a count; others show their current
        // quantity.
        setContentText(optionButton, martOption.isMultiDepth() ? "옵션상세선택" : String.valueOf(martOption.getQuantity()));

        if (Log.DEBUG) {
            Log.d(" // OldDeal title : " + martOption.getDealTitle() + "// alwaysSale : " + martOption.isAlwaysSale() + "// sold out : " + martOption.isSoldOut());
        }

        // Always-sale items stay tappable and show the restock sticker; others disable the row and
        // swap the cart background. In both cases the cart is not clickable, the text turns grey,
        // the option button is hidden and the cart icon is made transparent.
        if (martOption.isSoldOut()) {
            if (martOption.isAlwaysSale()) {
                itemView.setEnabled(true);
                restockSticker.setVisibility(View.VISIBLE);
            } else {
                itemView.setEnabled(false);
                restockSticker.setVisibility(View.INVISIBLE);
                cartButton.setBackgroundResource(R.drawable.mart_list_otheroption_btn_soldout_v36); //품절 버튼 표시
            }

            cartButton.setClickable(false);
            titleView.setTextColor(Color.parseColor("#CCCCCC"));
            descView.setTextColor(Color.parseColor("#AAAAAA"));
            priceView.setTextColor(Color.parseColor("#AAAAAA"));
            optionButton.setVisibility(View.INVISIBLE);
            cartButton.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            // Restores every sold-out change (enabled state, sticker, icon, saved background,
            // clickability, colours) because the holder may have shown a sold-out option before.
            itemView.setEnabled(true);
            restockSticker.setVisibility(View.INVISIBLE);
            cartButton.setImageResource(R.drawable.mart_list_cart_btn);
            cartButton.setBackground(cartButtonBackground);
            cartButton.setClickable(true);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_black_01));
            descView.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_main_orange_01));
            priceView.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_black_01));
            optionButton.setVisibility(View.VISIBLE);
        }

        // This runs after the sold-out block, so the visibilities set here replace the ones set
        // there, except that a sold-out option button stays hidden.
        if (martOption.isAdult() || martOption.isPaymentLimited()) {
            cartButton.setVisibility(View.INVISIBLE);
            optionButton.setVisibility(View.INVISIBLE);
        } else {
            cartButton.setVisibility(View.VISIBLE);
            optionButton.setVisibility(martOption.isSoldOut() ? View.INVISIBLE : View.VISIBLE);
        }

        setOriginalPriceView(martOption);

        // Both branches apply the same padding; only the border drawable differs.
        if (martOption.isLastOption) {
            itemView.findViewById(R.id.optionview_boarder).setBackgroundResource(backgroundResIds[2]);
            itemView.findViewById(R.id.optionview_boarder).setPadding(sidePadding, sidePadding, sidePadding, sidePadding);
        } else {
            itemView.findViewById(R.id.optionview_boarder).setBackgroundResource(backgroundResIds[1]);
            itemView.findViewById(R.id.optionview_boarder).setPadding(sidePadding, sidePadding, sidePadding, sidePadding);
        }

        //latest is to overide
        AccessibilityHelper.update(this, martOption);
    }

    /**
     * Dispatches on the first argument only. A MartOption sets the row's description, an Integer
     * sets the option button's count description, and any other type or no argument does nothing.
     */
    @Override
    public void updateAccessibility(AccessibilityHelper accessibilityHelper, Object... objects) {
        if (ListUtils.isEmpty(objects)) {
            return;
        }

        if (objects[0] instanceof MartOption) {
            MartOption option = (MartOption) objects[0];
            accessibilityHelper.setMartDealOptionContentDesc(itemView, option);
            return;
        }

        //for opion
        if (optionButton != null && objects[0] instanceof Integer) {
            // Unboxes the Integer passed by selectQuantity or setData.
            int optionCnt = (int) objects[0];
            // Fills the count into the format string resource.
            String accessibilityStr = String.format(itemView.getResources().getString(R.string.acces_mart_option_count_sel_d), optionCnt);
            optionButton.setContentDescription(accessibilityStr);
        }
    }

    /**
     * Inflates the row without attaching it, so the parent only supplies layout params.
     */
    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View root = inflater.inflate(R.layout.deal_option_view_item, parent, false);
            return new MartDealOptionHolder(root);
        }
    }

    /**
     * Immutable bind input placed in Item.data.
     */
    public static class Parameters {
        public final MartOption martOption;
        public final Refreshable refreshable;
        public final DealLaunchType parentDealLaunchType;
        public final boolean cartMode;

        public Parameters(MartOption martOption, DealLaunchType parentDealLaunchType, Refreshable refreshable, boolean cartMode) {
            this.martOption = martOption;
            this.refreshable = refreshable;
            this.cartMode = cartMode;
            this.parentDealLaunchType = parentDealLaunchType;
        }

        /**
         * Leaves parentDealLaunchType null, so row taps open the deal by its main deal number.
         */
        public Parameters(MartOption martOption, Refreshable refreshable, boolean cartMode) {
            this.martOption = martOption;
            this.refreshable = refreshable;
            this.cartMode = cartMode;
            this.parentDealLaunchType = null;
        }
    }
}

/*
 * Binds one mart option into a list row with a title, a price label, a price, a struck-through
 * original price, a count/option button, a cart button and a restock sticker. setData fills the
 * views, styles the row for sold-out or in-stock, and installs click handlers that capture the
 * option. Multi-depth options send both buttons to the deal screen. Single-depth options let a
 * listener choose a count, which comes back through setBuyCount and is stored in the shared
 * CartSelection. The cart button then posts that selection as an add-cart request. The listener,
 * refreshable and GA fields are read at click time, so they may be set before or after setData.
 */
package com.veltevik.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.api.PostAddCartApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.data.PriceData;
import com.veltevik.data.mart.CartInformation;
import com.veltevik.data.mart.MartOption;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.mart.view.ActionView;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.AddCartResponse;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.StringFormatters;
import com.veltevik.util.TmonStringUtils;

public class MartOptionView {

    /**
     * Refreshed after every add-cart response, successful or not, but not after a request error.
     */
    private Refreshable refreshable;
    /**
     * Supplies the current menu name for GA labels and the deal-screen referrer. When it is null,
     * the referrer gets an empty menu name and sendGaEvent sends nothing.
     */
    private TabBarController tabBarController;
    TextView titleView;
    TextView descView;
    TextView priceView;
    TextView originalPriceView;

    TextView optionBtn;
    ImageButton cartBtn;
    private TextView restockSticker; // 재입고 알림받기 버튼

    /**
     * Told about taps on the count button of single-depth options, together with the option's buy
     * limit.
     */
    private MartView.OnOptionCountClickListener optionCountClickListener;

    private String gaLabel;
    /**
     * Picks the "CM" or "HM" prefix used in GA labels and the referrer.
     */
    private boolean isCmMode = false;

    private View rootView;
    /**
     * Shared between setData, setBuyCount and the cart click handler.
     */
    private CartSelection cartSelection;

    public MartOptionView(View rootView) {
        this.rootView = rootView;
        // Holds what the cart button sends. The count starts at 1, is reset to 1 by setData
        // and is otherwise changed only by setBuyCount.
        cartSelection = new CartSelection();

        titleView = (TextView) rootView.findViewById(R.id.option_deal_view_title);
        descView = (TextView) rootView.findViewById(R.id.option_deal_view_desc);
        priceView = (TextView) rootView.findViewById(R.id.option_deal_view_price);
        originalPriceView = (TextView) rootView.findViewById(R.id.option_deal_view_org_price);
        optionBtn = (TextView) rootView.findViewById(R.id.expand_view_option_btn);
        cartBtn = (ImageButton) rootView.findViewById(R.id.expand_view_cart_btn);
        restockSticker = (TextView) rootView.findViewById(R.id.restock_sticker);
    }

    public void setRefreshable(Refreshable refreshable) {
        this.refreshable = refreshable;
    }

    /**
     * Only stores values. They are used when a button is clicked, not during setData.
     */
    public void setGaBaseInfo(TabBarController tabBarController, String gaLabel, boolean isCmMode) {
        this.tabBarController = tabBarController;
        this.gaLabel = gaLabel;
        this.isCmMode = isCmMode;
    }

    /**
     * The row may be bound again for another option. Each call replaces both click handlers,
     * resets the count to 1 and restyles every view that either branch touches, so nothing from
     * the previous option is left behind.
     */
    public void setData(final MartOption option) {
        setContentText(titleView, option.getDealTitle());
        // descView holds the styled price label from setPriceText. priceView holds the sale price
        // formatted by convertWON.
        setPriceText(descView, option.getPrice());
        setContentText(priceView, convertWON(option.getPrice().getPrice()));

        optionBtn.setClickable(true);
        optionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A multi-depth option has to be chosen on the deal screen, so the tap opens it.
                // The referrer is prefix, a dot, then the current menu, for example "HM.mart_food"
                // outside CM mode on the mart_food menu.
                if (option.isMultiDepth()) {
                    ActionView.actionDealActivity(getContext(), String.valueOf(option.getMainDealNo()), "tmon_mart", "",
                            (isCmMode ? "CM" : "HM") + "." + (tabBarController != null ? tabBarController.getGaCurrentCheckedMenu() : ""), gaLabel);
                    // Passes gaLabel as the label and an empty depthMenu, so the event label
                    // becomes prefix.menu_gaLabel.
                    sendGaEvent(tabBarController, gaLabel, "", option.getMainDealNo());
                } else {
                    // For single-depth options the count only reaches the cart through
                    // setBuyCount; this tap just reports the button and buy limit.
                    if (optionCountClickListener != null) {
                        optionCountClickListener.onOptoinCountClick(optionBtn, option.getBuyLimit());
                    }
                }
            }
        });

        cartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option.isMultiDepth()) {
                    ActionView.actionDealActivity(getContext(), String.valueOf(option.getMainDealNo()), "tmon_mart", "",
                            (isCmMode ? "CM" : "HM") + "." + (tabBarController != null ? tabBarController.getGaCurrentCheckedMenu() : ""), gaLabel);
                } else {
                    // Built at click time, so the request carries the latest count and the deal
                    // and option ids stored at the end of setData.
                    PostAddCartApi api = new PostAddCartApi(cartSelection.getDealId(), cartSelection.getOptionId(), cartSelection.getCount());
                    // A stored cart key is sent along when present; otherwise the request goes
                    // without one.
                    if (!TextUtils.isEmpty(Preferences.getCartKey())) {
                        api.setCartKey(Preferences.getCartKey());
                    }

                    api.setOnResponseListener(new OnResponseListener() {
                        @Override
                        public void onResponse(Object data) {
                            handleAddCartResponse((AddCartResponse) data);
                        }

                        // MartToast decides from the response whether to show the success toast or
                        // a failure message. The row is refreshed either way.
                        public void handleAddCartResponse(AddCartResponse data) {
                            if (Log.DEBUG) {
                                Log.w("=======================================");
                                Log.w("[AddCartApi.Response] " + data.toString());
                                Log.w("=======================================");
                            }

                            MartToast.showResultForMessage(getContext(), data);

                            if (refreshable != null) {
                                refreshable.refresh();

                                if (Log.DEBUG) {
                                    Log.w("------::: memuBarController is not null refresh!!!");
                                }
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError e) {
                            if (Log.DEBUG) {
                                Log.e("=======================================");
                                Log.e("[AddCartApi.onErrorResponse] " + e.toString());
                                Log.e("=======================================");
                            }
                            MartToast.show(getContext(), MartToast.RESULT_ALL_FAIL);
                        }
                    });
                    api.send();
                }
                // Fires for both branches as soon as the button is tapped, before any response.
                // gaLabel is used as depthMenu here, so the label is prefix.menu_gaLabel_카트담기, or
                // prefix.menu_카트담기 when gaLabel is empty or "deallist" or the menu is mart_life,
                // mart_food or mart_baby.
                sendGaEvent(tabBarController, "카트담기", gaLabel, option.getMainDealNo());
            }
        });

        // Single-depth rows show "1", which matches the count reset on the next line.
        setContentText(optionBtn, option.isMultiDepth() ? "옵션상세선택" : String.valueOf(1));
        cartSelection.setCount(1);

        if(Log.DEBUG) {
            Log.d(" // Deal title : " + option.getDealTitle() + "// alwaysSale : " + option.isAlwaysSale() + "// sold out : " + option.isSoldOut());
        }

        // Sold out: the row is disabled, the cart icon is cleared and made unclickable, the option
        // button is hidden and the text is greyed. The restock sticker shows only for always-sale
        // items.
        if (option.isSoldOut()) {
            rootView.setEnabled(false);
            if (option.isAlwaysSale()) {
                restockSticker.setVisibility(View.VISIBLE);

            } else {
                restockSticker.setVisibility(View.INVISIBLE);
                // Only items that are not always-sale get the sold-out cart background.
                // Always-sale items keep whatever background the button already has.
                cartBtn.setBackgroundResource(R.drawable.mart_list_otheroption_btn_soldout_v36);
            }

            cartBtn.setClickable(false);
            titleView.setTextColor(Color.parseColor("#CCCCCC"));
            descView.setTextColor(Color.parseColor("#AAAAAA"));
            priceView.setTextColor(Color.parseColor("#AAAAAA"));
            optionBtn.setVisibility(View.INVISIBLE);
            cartBtn.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            // The in-stock branch resets every view the sold-out branch changes, including the
            // cart background and icon, so a reused row does not keep sold-out styling.
            rootView.setEnabled(true);
            restockSticker.setVisibility(View.INVISIBLE);

            cartBtn.setBackgroundResource(R.drawable.mart_list_cart_bg);
            cartBtn.setImageResource(R.drawable.mart_icon_cart_v36);
            cartBtn.setClickable(true);
            titleView.setTextColor(Color.parseColor("#2B2F33"));
            descView.setTextColor(Color.parseColor("#FA5A44"));
            priceView.setTextColor(Color.parseColor("#2B2F33"));
            optionBtn.setVisibility(View.VISIBLE);
        }

        // Must run with the same option, because it also depends on the sold-out flag.
        setOriginalPriceText(option);

        // The ids are stored last. Handlers read them only when clicked, so they are in place
        // before any tap.
        cartSelection.setDealId(option.getMainDealNo());
        cartSelection.setOptionId(option.getDealNo());
    }

    /**
     * The original price is hidden for sold-out options and for TMON-type prices. Every other
     * price type shows it struck through.
     */
    private void setOriginalPriceText(MartOption option) {
        if (option.isSoldOut()) {
            originalPriceView.setVisibility(View.INVISIBLE);
        } else {
            switch (option.getPrice().getType()) {
                case TMON:
                    originalPriceView.setVisibility(View.INVISIBLE);
                    break;
                default:
                    setContentStrikethroughText(originalPriceView, convertWON(option.getPrice().getOriginalPrice()));
                    originalPriceView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public void setOnOptionClickListener(MartView.OnOptionCountClickListener listener) {
        optionCountClickListener = listener;
    }

    /**
     * A null or empty string hides the view with INVISIBLE, so it keeps its layout space. A null
     * view is ignored.
     */
    protected void setContentText(TextView v, String s) {
        if (v != null) {
            if (TextUtils.isEmpty(s)) {
                v.setVisibility(View.INVISIBLE);
            } else {
                v.setVisibility(View.VISIBLE);
                v.setText(s);
            }
        }
    }

    /**
     * The TMON type shows the type's description at normal size. SALE shows the sale price name at
     * 80%. RATE appends "%" and shrinks only that last character to half size, so "30" becomes
     * "30%" with a small "%". Any other type clears the text.
     */
    private void setPriceText(TextView v, PriceData priceData) {
        switch (priceData.getType()) {
            case TMON:
            {
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.0f);
                SpannableString ss = new SpannableString(priceData.getType().getDescription());
                ss.setSpan(sizeSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                v.setText(ss);
            }
            break;
            case SALE:
            {
                RelativeSizeSpan wonSpan = new RelativeSizeSpan(0.8f);
                SpannableString ss = new SpannableString(priceData.getSalePriceName());
                ss.setSpan(wonSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                v.setText(ss);
            }
            break;
            case RATE:
            {
                RelativeSizeSpan perSpan = new RelativeSizeSpan(0.5f);
                SpannableString ss = new SpannableString(priceData.getDescription() + "%");
                ss.setSpan(perSpan, ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                v.setText(ss);
            }
            break;
            default:
                v.setText("");
                break;
        }
    }

    /**
     * Updates both the button label and the count the cart button will send.
     */
    public void setBuyCount(int count) {
        optionBtn.setText(String.valueOf(count));
        cartSelection.setCount(count);
    }

    /**
     * The label is set before parsing. Non-numeric text therefore changes the label and then
     * throws NumberFormatException, leaving the stored count unchanged.
     */
    public void setBuyCount(String count) {
        optionBtn.setText(String.valueOf(count));
        cartSelection.setCount(Integer.parseInt(count));
    }

    /**
     * Formats the number with StringFormatters.intcomma and appends "원".
     */
    protected String convertWON(int won) {
        return StringFormatters.intcomma(won) + "원";
    }

    /**
     * Colors only the characters from start up to but not including end. Both must lie within s,
     * or setSpan throws.
     */
    protected void setContextTextColor(TextView v, String s, int start, int end, int color) {
        if (v != null) {
            if (TextUtils.isEmpty(s)) {
                v.setVisibility(View.INVISIBLE);
            } else {
                v.setVisibility(View.VISIBLE);
                Spannable spannable = new SpannableString(s);
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                v.setText(spannable, TextView.BufferType.SPANNABLE);
            }
        }
    }

    /**
     * Sets the text only. Visibility is left to the caller, as setOriginalPriceText does.
     */
    protected void setContentStrikethroughText(TextView v, String s) {
        if (v != null) {
            v.setText(convertStrikethroughSpan(s), TextView.BufferType.SPANNABLE);
        }
    }

    protected CharSequence convertStrikethroughSpan(String s) {
        SpannableString ss = new SpannableString(s);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        ss.setSpan(strikethroughSpan, 0, ss.length(), 0);
        return ss;
    }

    public View getView() {
        return rootView;
    }

    protected Context getContext() {
        return rootView.getContext();
    }

    /**
     * Sends nothing unless GAManager exists and tabBarController is set. depthMenu is added after
     * the prefix and menu unless it is empty or "deallist", or the menu is mart_life, mart_food or
     * mart_baby. For example, CM mode on mart_food with depthMenu "x" gives "CM.mart_food_" plus
     * the label. The deal number goes as the first extra value.
     */
    private void sendGaEvent(TabBarController tabBarController, String label, String depthMenu, int dealno) {
        if (GAManager.getInstance() != null && tabBarController != null) {
            String currentMenu = tabBarController.getGaCurrentCheckedMenu();
            String eventLabel = (isCmMode ? "CM" : "HM") + "." + currentMenu;
            if (!TextUtils.isEmpty(depthMenu) && !"deallist".equals(depthMenu) && (!"mart_life".equals(currentMenu) && !"mart_food".equals(currentMenu) && !"mart_baby".equals(currentMenu))) {
                eventLabel = eventLabel + "_" + depthMenu;
            }
            eventLabel = eventLabel + "_" + label;

            GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mart")
                    , "click"
                    , eventLabel
                    , 0L
                    , new String[]{TmonStringUtils.defaultIfBlank(Integer.toString(dealno), ""), ""});
        }
    }

    /**
     * Implements CartInformation for PostAddCartApi. count starts at 1, and the ids stay 0 until
     * setData stores them.
     */
    class CartSelection implements CartInformation {
        int dealId;
        int optionId;
        int count = 1;

        public void setDealId(int dealId) {
            this.dealId = dealId;
        }

        public void setOptionId(int optionId) {
            this.optionId = optionId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public int getDealId() {
            return dealId;
        }

        @Override
        public int getOptionId() {
            return optionId;
        }

        @Override
        public int getCount() {
            return count;
        }
    }
}

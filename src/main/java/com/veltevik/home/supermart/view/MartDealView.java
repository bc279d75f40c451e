/*
 * Binds one supermarket deal item onto a list-row view and wires its interactions. The constructor
 * looks up every child view once. setData then fills the title, prices, unit text, price
 * comparison, sticker, buy-count badge, tooltips, stock overlays and cart area from the item, and
 * attaches click handlers. Row clicks and multi-depth option clicks open the deal screen and send
 * a tracking event; the cart button sends an add-cart request from the CartSelection ids that
 * setData fills last. Callers drive the more-options header through expandOption, collapseOption
 * and the progress methods. setData must run before hasOptionDeals or setBuyCount, which read the
 * stored item.
 */
package com.veltevik.home.supermart.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.cart.util.CartToast;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.data.DealStickerData;
import com.veltevik.common.data.PriceData;
import com.veltevik.common.interfaces.Refreshable;
import com.veltevik.home.supermart.data.model.CartInformation;
import com.veltevik.home.supermart.data.model.MartBuyCountData;
import com.veltevik.home.supermart.data.model.MartDealItem;
import com.veltevik.home.supermart.data.model.MartOption;
import com.veltevik.home.supermart.data.model.MartPriceCompare;
import com.veltevik.home.supermart.data.model.MartToolTips;
import com.veltevik.movement.LaunchSubType;
import com.veltevik.tablet.utils.TabletUtils;
import com.veltevik.tmoncommon.types.AddCartResult;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.util.StringEscapeUtils;
import com.veltevik.tmoncommon.util.StringFormatters;
import com.veltevik.type.DealLaunchType;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.CartManager;
import com.veltevik.util.imagefilter.AbsImageFilter;
import com.veltevik.util.imagefilter.ImageFilterHelper;
import com.veltevik.view.AsyncImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the listener for option-list requests, whose failure resets the header, and as the
 * AccessibilitySupport target that AccessibilityHelper.update calls back through
 * updateAccessibility.
 */
public class MartDealView implements OnResponseListener<List<MartOption>>, AccessibilityHelper.AccessibilitySupport {

    public static final int MAX_COUNT = 1000;

    private MartDealItem dealItem;
    /**
     * Holds the deal id, option id and count for the cart. Created once per view, so its count
     * survives rebinding to another item.
     */
    private CartSelection cartSelection;

    /**
     * Optional. It is refreshed only after a successful add-cart response; when null, nothing is
     * refreshed.
     */
    private Refreshable refreshable;

    private View rootView;
    private Context context;
    /**
     * Both filters come from filterHelper in the constructor. setData toggles them according to
     * the item's stock state.
     */
    private AbsImageFilter soldOutFilter, restockFilter;

    private View background;
    private AsyncImageView thumbView;
    private TextView titleView;
    private TextView descView;        // 할인 문구/할인율
    private TextView originalPriceView;        // 원가(취소선)
    private TextView priceView;        // 할인가
    private TextView optionPriceView;        // 용량/단위
    private TextView optionButton;

    private View cartLayout;        // 장바구니 레이아웃

    private ImageButton cartButton;

    private TextView stickerFirstLine; // 추가 문구(첫줄)
    private TextView stickerSecondLine; // 추가 문구(두번째줄)
    private View stickerLayout;

    private View moreHeaderView; // 옵션 더보기 헤더
    private TextView moreDescView; // 모든 옵션 개수 문구

    private ImageView buyCountHigh;
    private RelativeLayout buyCountArea;
    private LinearLayout buyCountLowArea, buyCountMidArea;
    private TextView buyCountLowStart, buyCountLowEnd, buyCountMidStart, buyCountMidEnd;

    private TextView priceComparePrefix;
    private TextView priceCompareValue;

    /**
     * Called by the option button only for single-depth deals, with the button as anchor and the
     * item's buy limit. When null, that click only hides the tooltips.
     */
    private OnOptionCountClickListener optionCountClickListener;

    public interface OnOptionCountClickListener {
        void onOptionCountClick(TextView anchor, int limit);
    }

    /**
     * Selects the last part of the source tag passed when opening a deal: "C" when true, "H"
     * otherwise.
     */
    private boolean fromCategory = false;

    // false면 단위 문구(optionPriceView)를 숨김
    private boolean unitTextEnabled = true;

    /**
     * When true (the default), the cart layout is shown for every deal that is not
     * payment-limited. When false, single-depth deals with more than one option hide it.
     */
    private boolean favoriteEnabled = true;

    /**
     * Resolved once from resources. It colors the option count inside the more-options header
     * text.
     */
    private final int mainOrangeColor;

    /**
     * Child views are resolved once here and reused on every setData call, so binding a recycled
     * row does not search the view tree again.
     */
    public MartDealView(View view) {
        this.rootView = view;
        this.cartSelection = new CartSelection();
        this.context = view.getContext();
        mainOrangeColor = ContextCompat.getColor(view.getContext(), R.color.ux_std_tmon_main_orange_01);

        titleView = (TextView) view.findViewById(R.id.expand_deal_viwe_title);
        descView = (TextView) view.findViewById(R.id.expand_deal_viwe_desc);
        originalPriceView = (TextView) view.findViewById(R.id.expand_deal_view_original_price);
        priceView = (TextView) view.findViewById(R.id.expand_deal_view_price);
        optionPriceView = (TextView) view.findViewById(R.id.expand_deal_view_option_price);
        thumbView = (AsyncImageView) view.findViewById(R.id.expand_view_thumb);
        cartLayout = view.findViewById(R.id.cart_layout);
        optionButton = (TextView) view.findViewById(R.id.expand_view_option_btn);
        cartButton = (ImageButton) view.findViewById(R.id.expand_view_cart_btn);
        stickerLayout = view.findViewById(R.id.mart_sticker_layout);
        stickerFirstLine = (TextView) view.findViewById(R.id.mart_sticker_firstline);
        stickerSecondLine = (TextView) view.findViewById(R.id.mart_sticker_secondline);
        moreHeaderView = view.findViewById(R.id.mart_option_more_header);
        moreDescView = (TextView) view.findViewById(R.id.mart_option_more_desc);
        dealToolTip = view.findViewById(R.id.mart_deal_tool_tip);
        optionToolTip = view.findViewById(R.id.mart_option_tool_tip);
        cartToolTip = view.findViewById(R.id.mart_cart_tool_tip);

        buyCountArea = (RelativeLayout) view.findViewById(R.id.buy_count_area);
        buyCountLowArea = (LinearLayout) view.findViewById(R.id.buy_count_low_area);
        buyCountMidArea = (LinearLayout) view.findViewById(R.id.buy_count_mid_area);
        buyCountLowStart = (TextView) view.findViewById(R.id.buy_count_low_start);
        buyCountLowEnd = (TextView) view.findViewById(R.id.buy_count_low_end);
        buyCountMidStart = (TextView) view.findViewById(R.id.buy_count_mid_start);
        buyCountMidEnd = (TextView) view.findViewById(R.id.buy_count_mid_end);
        buyCountHigh = (ImageView) view.findViewById(R.id.buy_count_high);

        priceComparePrefix = (TextView) view.findViewById(R.id.price_compare_prefix);
        priceCompareValue = (TextView) view.findViewById(R.id.price_compare_price);

        background = view.findViewById(R.id.background);
        backgroundColorView = view.findViewById(R.id.bg);

        // The helper is initialised against the root view, and the two overlays it provides are
        // kept so setData can show or hide them per item.
        filterHelper = new ImageFilterHelper();
        filterHelper.initImageFilter(view);
        soldOutFilter = filterHelper.getSoldOutFilter();
        restockFilter = filterHelper.getRestockFilter();
    }

    /**
     * Runs the full constructor first and then overrides the unit-text flag. With false, setData
     * keeps optionPriceView gone whatever the item holds.
     */
    public MartDealView(View view, boolean unitTextEnabled) {
        this(view);

        this.unitTextEnabled = unitTextEnabled;
    }

    /**
     * A null or empty URL is normalized to an empty string before it is handed to the image view.
     */
    public void setImageUrl(String imageUrl) {
        if (thumbView == null) {
            return;
        }
        thumbView.setUrl(TextUtils.isEmpty(imageUrl) ? "" : imageUrl);
    }

    /**
     * The strikethrough span covers the whole text, from index 0 to its length.
     */
    public CharSequence convertStrikethroughSpan(String text) {
        SpannableString spannableString = new SpannableString(text);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, 0, spannableString.length(), 0);
        return spannableString;
    }

    /**
     * Appends the won suffix to the comma-formatted number from StringFormatters.numberComma.
     */
    public String convertWON(long price) {
        return StringFormatters.numberComma(price) + "원";
    }

    /**
     * A null PriceData or a null type falls back to NONE, which takes the default branch and hides
     * the view. SALE shows the sale price name. RATE appends "%" and sizes the two parts
     * differently: a description of "30" becomes "30%", with "30" at 1.2x and "%" at 0.8x.
     */
    private void setPriceText(TextView view, PriceData priceData) {
        if(view == null) {
            return;
        }

        PriceData.Type type = PriceData.Type.NONE;

        if (priceData != null) {
            if (priceData.getType() != null) {
                type = priceData.getType();
            }
        }

        switch (type) {
            case SALE:
                SpannableString spannable = new SpannableString(priceData.getSalePriceName());
                spannable.setSpan(new RelativeSizeSpan(1.0f), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(spannable);
                view.setVisibility(View.VISIBLE);
                break;

            case RATE:
                // The priceData dereference is reached only for SALE or RATE, which can only be
                // set when priceData is non-null.
                SpannableString rateSpannable = new SpannableString(priceData.getDescription() + "%");
                rateSpannable.setSpan(new RelativeSizeSpan(0.8f), rateSpannable.length() - 1, rateSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rateSpannable.setSpan(new RelativeSizeSpan(1.2f), 0, rateSpannable.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(rateSpannable);
                view.setVisibility(View.VISIBLE);
                break;

            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Multi-depth deals get a fixed label at 0.8x size. Other deals show the quantity read from
     * the stored field this.dealItem rather than from the parameter, so the field must already be
     * assigned, as setData does first. The accessibility update passes the label to
     * updateAccessibility, which builds the button's spoken description.
     */
    private void setOptionCountText(MartDealItem dealItem) {
        String optionBtnName = "";
        if (dealItem.isMultiDepth()) {
            optionBtnName = "옵션상세선택";
        } else {
            optionBtnName = String.valueOf(this.dealItem.getQuantity());
        }

        float relativeSize = 1.0f;
        if (dealItem.isMultiDepth()) {
            relativeSize = 0.8f;
        }

        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(relativeSize);
        SpannableString optionBtnSpannable = new SpannableString(optionBtnName);
        optionBtnSpannable.setSpan(sizeSpan, 0, optionBtnSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        optionButton.setText(optionBtnSpannable);
        AccessibilityHelper.update(this, optionButton, optionBtnSpannable.toString());
    }

    /**
     * Only counts above one show the header. The formatted resource string is colored from the
     * first occurrence of the count's digits to the end of the text. Counts of one or less set the
     * header to GONE. setData makes the header visible just before calling this, so this method
     * decides its final state.
     */
    private void setOptionCountDesc(int optionCount) {
        if (optionCount > 1) {
            String desc = getContext().getResources().getString(R.string.number_of_all_options, optionCount);
            int optionCountStartIndex = desc.indexOf(String.valueOf(optionCount));
            int optionCountEndIndex = desc.length();
            setContextTextColor(moreDescView, desc, optionCountStartIndex, optionCountEndIndex, mainOrangeColor);

            moreHeaderView.setVisibility(View.VISIBLE);
        } else {
            moreHeaderView.setVisibility(View.GONE);
        }
    }

    /**
     * The size parameter is used as the exclusive end index of the color span, not as a length.
     * Empty text makes the view INVISIBLE, so it still keeps its space in the layout.
     */
    public void setContextTextColor(TextView view, String text, int startIdx, int size, int color) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);

            SpannableString spannable = new SpannableString(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

            spannable.setSpan(colorSpan, startIdx, size, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            view.setText(spannable, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Replaces the text with a fully struck-through copy and leaves visibility unchanged. Callers
     * set visibility themselves.
     */
    public void setContentStrikethroughText(TextView view, String text) {
        if (view == null) {
            return;
        }

        view.setText(convertStrikethroughSpan(text), TextView.BufferType.SPANNABLE);
    }

    /**
     * Empty text collapses optionPriceView with GONE, while every other view becomes INVISIBLE and
     * keeps its space. Non-empty text is HTML-unescaped, so entities such as &amp; display as
     * plain characters.
     */
    public void setContentText(TextView view, String text) {
        if(view == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            if(view == optionPriceView) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(StringEscapeUtils.unescapeHtml4(text));
        }
    }

    /**
     * Both lines and the container are reset first, so a recycled row never keeps the previous
     * item's sticker. The container becomes visible only if at least one line has text. A null
     * sticker or a NONE type leaves everything hidden.
     */
    private void setSticker(DealStickerData sticker) {
        stickerLayout.setVisibility(View.GONE);
        stickerFirstLine.setText("");
        stickerFirstLine.setVisibility(View.GONE);
        stickerSecondLine.setText("");
        stickerSecondLine.setVisibility(View.GONE);

        if (sticker == null || sticker.getType() == DealStickerData.Sticker.NONE) {
            return;
        }

        if (!TextUtils.isEmpty(sticker.getFirstLineDesc())) {
            stickerFirstLine.setText(sticker.getFirstLineDesc());
            stickerFirstLine.setVisibility(View.VISIBLE);
            stickerLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(sticker.getSecondLineDesc())) {
            stickerSecondLine.setText(sticker.getSecondLineDesc());
            stickerSecondLine.setVisibility(View.VISIBLE);
            stickerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These three overlays follow the flags in the item's MartToolTips and are all hidden together
     * by hideToolTips.
     */
    private View cartToolTip;
    private View dealToolTip;
    private View optionToolTip;

    /**
     * The cart and option tooltips always follow their flags. The deal tooltip is updated only on
     * phones; on tablets setData has already hidden it. Clicking any visible tooltip calls
     * hideToolTips, which hides all three at once.
     */
    private void setToolTips(final MartDealItem dealItem) {
        MartToolTips toolTips = dealItem.getMartToolTips();
        cartToolTip.setVisibility(toolTips.isShowCartToolTip() ? View.VISIBLE : View.GONE);
        if (toolTips.isShowCartToolTip()) {
            cartToolTip.setClickable(true);
            cartToolTip.setFocusable(true);
            cartToolTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideToolTips(dealItem);
                }
            });
        }

        optionToolTip.setVisibility(toolTips.isShowMultiDepthToolTip() ? View.VISIBLE : View.GONE);
        if (toolTips.isShowMultiDepthToolTip()) {
            optionToolTip.setClickable(true);
            optionToolTip.setFocusable(true);
            optionToolTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideToolTips(dealItem);
                }
            });
        }

        if (!TabletUtils.isTablet(getContext())) {
            dealToolTip.setVisibility(toolTips.isShowMoreToolTip() ? View.VISIBLE : View.GONE);
            if (toolTips.isShowMoreToolTip()) {
                dealToolTip.setClickable(true);
                dealToolTip.setFocusable(true);
                dealToolTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideToolTips(dealItem);
                    }
                });
            }
        }
    }

    /**
     * Clears all three flags on the item's MartToolTips object as well as hiding the views, so the
     * model and the views agree afterwards.
     */
    private void hideToolTips(MartDealItem item) {
        MartToolTips toolTips = item.getMartToolTips();
        toolTips.setShowCartToolTip(false);
        toolTips.setShowMoreToolTip(false);
        toolTips.setShowMultiDepthToolTip(false);

        cartToolTip.setVisibility(View.GONE);
        dealToolTip.setVisibility(View.GONE);
        optionToolTip.setVisibility(View.GONE);
    }

    /**
     * Every part of the badge is hidden first. desc is the count and unit concatenated. LOW splits
     * desc at its first "개": with a count of "15" and a unit starting with that character, the
     * start view shows "15" and the end view shows the unit. MID splits at the first "!". HIGH
     * shows only the image.
     */
    private void updateBuyCount(MartBuyCountData buyCountData) {
        buyCountArea.setVisibility(View.GONE);
        buyCountLowArea.setVisibility(View.GONE);
        buyCountMidArea.setVisibility(View.GONE);
        buyCountHigh.setVisibility(View.GONE);

        if (buyCountData == null) {
            return;
        }

        String desc = buyCountData.getDescCnt() + buyCountData.getDescUnit();
        if (TextUtils.isEmpty(desc)) {
            return;
        }

        MartBuyCountData.BuyCount type = buyCountData.getType();
        if (type == MartBuyCountData.BuyCount.NONE) {
            return;
        }

        switch (type) {
            case LOW:
                int index = desc.indexOf("개");
                // The marker must exist and must not be the first character. A missing marker (-1)
                // or a marker at index 0 leaves the badge hidden.
                if (index > 0) {
                    buyCountLowStart.setText(desc.substring(0, index));
                    buyCountLowEnd.setText(desc.substring(index));
                    buyCountLowArea.setVisibility(View.VISIBLE);
                    buyCountArea.setVisibility(View.VISIBLE);
                }
                break;

            case MID:
                index = desc.indexOf("!");
                if (index > 0) {
                    buyCountMidStart.setText(desc.substring(0, index));
                    buyCountMidEnd.setText(desc.substring(index));
                    buyCountMidArea.setVisibility(View.VISIBLE);
                    buyCountArea.setVisibility(View.VISIBLE);
                }
                break;

            case HIGH:
                buyCountHigh.setVisibility(View.VISIBLE);
                buyCountArea.setVisibility(View.VISIBLE);
                break;

            case NONE:
            default:
                break;
        }
    }

    /**
     * Shows the arrow checkbox, checked when expanded. The accessibility update routes to
     * updateAccessibility, which sets the arrow container's description to close when up and see
     * when down.
     */
    public void setUpDownArrow(boolean up) {
        if (moreHeaderView != null) {
            CheckBox view = (CheckBox)moreHeaderView.findViewById(R.id.mart_option_more_arrow);
            view.setVisibility(View.VISIBLE);
            view.setChecked(up);

            AccessibilityHelper.update(this, moreHeaderView, up);
        }
    }

    /**
     * Unlike setUpDownArrow, this and expandOption do not null-check moreHeaderView. They also
     * toggle the header's bottom divider with the arrow.
     */
    public void collapseOption() {
        setUpDownArrow(false);
        View bottomDivider = moreHeaderView.findViewById(R.id.divider_bottom);
        bottomDivider.setVisibility(View.GONE);
    }

    public void expandOption() {
        setUpDownArrow(true);
        View bottomDivider = moreHeaderView.findViewById(R.id.divider_bottom);
        bottomDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the arrow but still records its checked state, and shows the progress wheel while
     * options load. hideMoreHeaderInProgress reverses both changes.
     */
    public void showMoreHeaderInProgress(boolean isUp) {
        if (moreHeaderView != null) {
            CheckBox view = (CheckBox)moreHeaderView.findViewById(R.id.mart_option_more_arrow);
            view.setVisibility(View.GONE);
            view.setChecked(isUp);

            ProgressWheel progressWheel = (ProgressWheel) moreHeaderView.findViewById(R.id.progress_wheel);
            progressWheel.setVisibility(View.VISIBLE);
        }
    }

    public void hideMoreHeaderInProgress(boolean isUp) {
        if (moreHeaderView != null) {
            CheckBox view = (CheckBox)moreHeaderView.findViewById(R.id.mart_option_more_arrow);
            view.setVisibility(View.VISIBLE);
            view.setChecked(isUp);

            ProgressWheel progressWheel = (ProgressWheel) moreHeaderView.findViewById(R.id.progress_wheel);
            progressWheel.setVisibility(View.GONE);
        }
    }

    /**
     * The source tag joins the mart prefix with "C" or "H". Deals open by main deal number unless
     * the launch type has a URL and matches the DAILY_DEAL_MW type; only then is the item's launch
     * id parsed as a URL. A malformed launch id prints a stack trace and opens nothing, but the
     * click is still tracked below.
     */
    private void openDeal(MartDealItem dealItem) {
        DealLaunchType item = dealItem.getLaunchType();
        String srcs = String.format("%s.%s", "tmon_mart", (fromCategory ? "C" : "H"));
        String listIdx = String.valueOf(dealItem.list_index);

        if(item == null ||  TextUtils.isEmpty(item.getUrl()) || !(LaunchSubType.DAILY_DEAL_MW.getType()).equals(item.getType())) {
            ActionView.actionDealActivity(getContext(), String.valueOf(dealItem.getMainDealNo()), srcs, "", "", dealArea, listIdx);
        } else {
            try {
                URL uri = new URL(dealItem.getLaunchId());
                ActionView.actionDealActivity(getContext(), uri, srcs, "", "", dealArea, listIdx);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("deal")
                .addEventDimension("main_deal_srl", String.valueOf(dealItem.getMainDealNo()))
                .setArea("딜리스트")
                .setOrd(Integer.valueOf(dealItem.list_index)));
    }

    /**
     * Runs when an option request fails. It stops the progress wheel with the arrow unchecked,
     * collapses the header and shows the two-line network error toast.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        hideMoreHeaderInProgress(false);
        collapseOption();

        Resources resources = getContext().getResources();
        String errorMsg = resources.getString(R.string.network_error_message_firstline) + "\n" + resources.getString(R.string.network_error_message_secondline);
        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(List<MartOption> arg0) {
    }

    // common

    public Context getContext() {
        return context;
    }

    public ImageView getImageView() {
        return thumbView;
    }

    /**
     * Reads the stored item, so it needs a prior setData call.
     */
    public boolean hasOptionDeals() {
        return !ListUtils.isEmpty(dealItem.getOptions());
    }

    public View getMoreHeaderView() {
        return moreHeaderView;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric text.
     */
    public void setBuyCount(String buyCount) {
        int count = Integer.parseInt(buyCount);
        setBuyCount(count);
    }

    /**
     * Ignored for multi-depth deals. Otherwise it updates the button label, the cart count and the
     * item's quantity. The cart button sends the item's quantity, not CartSelection's count, so
     * updating the item here is what changes the amount added.
     */
    public void setBuyCount(int buyCount) {
        if (!dealItem.isMultiDepth()) {
            setContentText(optionButton, String.valueOf(buyCount));
            cartSelection.setCount(buyCount);
            dealItem.setQuantity(buyCount);
            AccessibilityHelper.update(this, optionButton, String.valueOf(buyCount));
        }
    }

    /**
     * Returns CartSelection's count. It starts at 1 and changes only through setBuyCount, not
     * through setData.
     */
    public int getBuyCount() {
        return this.cartSelection.getCount();
    }

    public void setDealArea(String area) {
        this.dealArea = area;
    }

    public View getView() {
        return this.rootView;
    }

    public void setFromCategory(boolean fromCategory) {
        this.fromCategory = fromCategory;
    }

    private String dealArea;
    private ImageFilterHelper filterHelper;
    private View backgroundColorView;

    /**
     * deal 정보 설정
     * @param dealItem
     */
    public void setData(MartDealItem dealItem) {
        setData(dealItem, false);
    }

    /**
     * deal 정보 설정
     * @param dealItem
     */
    public void setData(final MartDealItem dealItem, boolean isExpanded) {
        // Stored first because helpers such as setOptionCountText and the cart click read the
        // field rather than the parameter.
        this.dealItem = dealItem;

        // The background view is visible only while the row is shown expanded.
        background.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        filterHelper.decorateAdultFilter(this.dealItem, thumbView);

        setImageUrl(dealItem.getImageUrl());
        setContentText(titleView, dealItem.getDealTitle());

        PriceData priceData = dealItem.getPrice();
        setPriceText(descView, priceData);

        // Prepares the item's tooltip flags before setToolTips reads them near the end of this
        // method.
        dealItem.setupToolTip();

        // The TMON price type hides the original price. Every other type, including NONE, shows it
        // struck through and visible. A null PriceData hides the original price and clears both
        // price texts.
        if(priceData != null){
            PriceData.Type priceType = PriceData.Type.NONE;
            if(priceData.getType() != null){
                priceType = priceData.getType();
            }

            switch(priceType){
                case TMON:
                    originalPriceView.setVisibility(View.GONE);
                    break;
                default:
                    setContentStrikethroughText(originalPriceView, convertWON(priceData.getOriginalPrice()));
                    originalPriceView.setVisibility(View.VISIBLE);
                    break;
            }

            // convertWON always returns non-empty text, so this call always makes the price view
            // visible.
            setContentText(priceView, convertWON(priceData.getPrice()));
        } else {
            originalPriceView.setVisibility(View.GONE);
            originalPriceView.setText("");
            priceView.setText("");
        }

        // 크기/단위
        if (unitTextEnabled) {
            setContentText(optionPriceView, dealItem.getUnitText());
        } else {
            optionPriceView.setVisibility(View.GONE);
        }

        // 동일 상품 비교 가격 처리
        List<MartPriceCompare> priceCompareList = this.dealItem.getPriceCompare();
        if (!ListUtils.isEmpty(priceCompareList)) {
            priceComparePrefix.setVisibility(View.VISIBLE);
            priceCompareValue.setVisibility(View.VISIBLE);

            MartPriceCompare priceCompareData = priceCompareList.get(0);
            int priceColor = priceCompareData.getPriceType().getColor();
            setPriceCompareText(priceColor, priceCompareData.getPrice(), priceCompareData.getPriceDesc());
        } else {
            priceComparePrefix.setVisibility(View.GONE);
            priceCompareValue.setVisibility(View.GONE);
        }

        setSticker(dealItem.getSticker());

        // Listeners are replaced on every bind. This one captures the parameter, so it opens the
        // item most recently bound.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeal(dealItem);
            }
        });

        optionButton.setClickable(true);
        // The option button first hides all tooltips. Multi-depth deals then open the deal screen,
        // and single-depth deals ask the listener to show a count picker capped at the buy limit.
        optionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideToolTips(MartDealView.this.dealItem);
                if (dealItem.isMultiDepth()) {
                    openDeal(dealItem);
                } else {
                    if (optionCountClickListener != null) {
                        optionCountClickListener.onOptionCountClick(optionButton, dealItem.getBuyLimit());
                    }
                }
            }
        });

        // Multi-depth deals and tablets hide the more-options header and the deal tooltip and use
        // the wider option button with its own arrow icon. The cart click handler is attached only
        // in the other branch.
        if (dealItem.isMultiDepth() || TabletUtils.isTablet(getContext())) {
            moreHeaderView.setVisibility(View.GONE);
            dealToolTip.setVisibility(View.GONE);

            // getDimension returns pixels as a float, which is truncated to int here. The new
            // layout params set only width and height.
            int width = (int)getContext().getResources().getDimension(R.dimen.mart_view_option_width_depth);
            int height = (int)getContext().getResources().getDimension(R.dimen.mart_view_option_height);
            final Drawable iconOption = getContext().getResources().getDrawable(R.drawable.mart_list_icon_arrow2_optionbtn_v36);

            optionButton.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            optionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, iconOption, null);
        } else {
            moreHeaderView.setVisibility(View.VISIBLE);
            setOptionCountDesc(dealItem.getOptionCount());

            int width = (int)getContext().getResources().getDimension(R.dimen.mart_view_option_width_nodepth);
            int height = (int)getContext().getResources().getDimension(R.dimen.mart_view_option_height);
            final Drawable iconOption = getContext().getResources().getDrawable(R.drawable.mart_list_icon_arrow_optionbtn_v36);

            optionButton.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            optionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, iconOption, null);

            // 장바구니 담기
            cartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideToolTips(MartDealView.this.dealItem);
                    // The request uses the ids that setData stored in cartSelection at its end,
                    // together with the current quantity of the bound item.
                    CartManager.AddCart addCart = new CartManager.AddCart(cartSelection.getDealId(), cartSelection.getOptionId(), MartDealView.this.dealItem.getQuantity());
                    addCart.setResponseListener(new OnResponseListener<AddCartResult>() {
                        @Override
                        public void onResponse(AddCartResult response) {
                            if (Log.DEBUG) {
                                Log.w("=======================================");
                                Log.w("[AddCartApi.Response] " + response.toString());
                                Log.w("=======================================");
                            }
                            // Success shows the result toast and then refreshes the owner, if one
                            // is set.
                            CartToast.INSTANCE.showResultForMessage(getContext(), response, false);
                            if (refreshable != null) {
                                refreshable.refresh();
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (Log.DEBUG) {
                                Log.e("=======================================");
                                Log.e("[AddCartApi.onErrorResponse] " + error.toString());
                                Log.e("=======================================");
                            }
                            // Failure shows an exception toast and does not refresh.
                            CartToast.INSTANCE.showExceptionForMessage(getContext(), error);
                        }
                    });
                    addCart.send();

                    //트래킹 : 장바구니 담기
                    String srl = String.valueOf(dealItem.getMainDealNo());
                    // Tracking runs right after send, before any response arrives, so it records
                    // the tap whether or not the add succeeds.
                    TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                            .setEvent("click")
                            .setEventType("button")
                            .addEventDimension("main_deal_srl", srl)
                            .setArea("딜리스트카트")
                            .setOrd(Integer.valueOf(dealItem.list_index)));
                }
            });
        }

        if (Log.DEBUG) {
            Log.d(" // OldDeal title : " + dealItem.getDealTitle() + "// alwaysSale : " + dealItem.isAlwaysSale() + "// sold out : " + dealItem.isSoldOut());
        }

        // stock
        if (dealItem.isSoldOut()) {
            if (dealItem.isAlwaysSale()) {
                rootView.setEnabled(true);
                rootView.setClickable(true);
                restockFilter.setViewVisibility(View.VISIBLE);
                if (restockFilter.getFilterView() != null) {
                    restockFilter.getFilterView().setClickable(false);
                }
                optionButton.setVisibility(View.INVISIBLE);
                cartButton.setVisibility(View.INVISIBLE);
                soldOutFilter.setViewVisibility(View.INVISIBLE);
            } else {
                rootView.setEnabled(false);
                restockFilter.setViewVisibility(View.INVISIBLE);
                optionButton.setVisibility(View.VISIBLE);
                cartButton.setVisibility(View.VISIBLE);
                soldOutFilter.setViewVisibility(View.VISIBLE);
            }
        } else {
            rootView.setEnabled(true);
            rootView.setClickable(true);
            restockFilter.setViewVisibility(View.INVISIBLE);
            soldOutFilter.setViewVisibility(View.INVISIBLE);
            optionButton.setVisibility(View.VISIBLE);

            if (!dealItem.isMultiDepth()) {
                cartButton.setVisibility(View.VISIBLE);
            } else {
                cartButton.setVisibility(View.INVISIBLE);
            }
        }

        // Adult filter
        optionButton.setEnabled(!dealItem.isAdult());
        cartButton.setEnabled(!dealItem.isAdult());

        // Payment-limited deals always hide the cart area. Otherwise it is visible when favorites
        // are enabled. With favorites disabled, a single-depth deal with 3 options hides it, while
        // a multi-depth deal shows it.
        if (dealItem.isPaymentLimited()) {
            // 결제 제한 딜은 장바구니 영역을 숨김
            cartLayout.setVisibility(View.INVISIBLE);
        } else if (favoriteEnabled) {
            cartLayout.setVisibility(View.VISIBLE);
        } else if (!dealItem.isMultiDepth() && dealItem.getOptionCount() > 1) {
            cartLayout.setVisibility(View.INVISIBLE);
        } else {
            cartLayout.setVisibility(View.VISIBLE);
        }

        // 옵션 선택 버튼 문구
        setOptionCountText(dealItem);

        setToolTips(dealItem);

        // Null buy-count data leaves the whole badge hidden.
        updateBuyCount(dealItem.getBuyCntSummary());

        // Set last. The main deal number becomes the cart's deal id and the item's deal number
        // becomes its option id.
        cartSelection.setDealNo(dealItem.getMainDealNo());
        cartSelection.setOptionNo(dealItem.getDealNo());
    }

    public void setOnOptionClickListener(OnOptionCountClickListener listener) {
        this.optionCountClickListener = listener;
    }

    /**
     * The prefix takes the price type's color. The value comes from an HTML string resource filled
     * with the comma-formatted price. Tapping the value shows the captured message as a toast.
     */
    public void setPriceCompareText(int priceColor, int price, final String message) {
        priceComparePrefix.setTextColor(priceColor);
        Spanned text = Html.fromHtml(getContext().getString(R.string.mart_super_price_text, StringFormatters.numberComma(price)));
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        priceCompareValue.setText(span);
        priceCompareValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartToast.INSTANCE.showPriceCompareDesc(getContext(), message);
            }
        });
    }

    public void setFavoriteView(boolean isFavoriteEnabled) {
        this.favoriteEnabled = isFavoriteEnabled;
    }

    /**
     * Expects a color resource id, resolved through ContextCompat, not a color value.
     */
    public void setBackGroundColor(int colorId) {
        backgroundColorView.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setRefreshable(Refreshable refreshable) {
        this.refreshable = refreshable;
    }

    /**
     * Inner class sharing the outer view's lifetime. It exposes the current cart choice as
     * CartInformation. setData updates the ids on every bind, and setBuyCount updates the count.
     */
    public class CartSelection implements CartInformation {

        private long dealId;
        private long optionId;
        private int count = 1;

        @Override
        public long getDealId() {
            return dealId;
        }

        @Override
        public long getOptionId() {
            return optionId;
        }

        @Override
        public int getCount() {
            return count;
        }

        public void setDealNo(long dealNo) {
            this.dealId = dealNo;
        }

        public void setOptionNo(long optionNo) {
            this.optionId = optionNo;
        }

        public void setCount(int count) {
            this.count = count;
        }

    }

    /**
     * Expects params as a view followed by a value, and ignores calls with fewer than two. The
     * header with a Boolean sets the arrow container's description. The option button with a
     * String formats the count into the option-select description using the Korean locale.
     */
    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... params) {
        if(ListUtils.size(params) > 1) {
            if(params[0] instanceof View) {
                View view = (View)params[0];
                if(view == moreHeaderView && (params[1] instanceof Boolean)) {
                    View icon = moreHeaderView.findViewById(R.id.mart_option_more_arrow_container);
                    if (icon != null) {
                        icon.setContentDescription((Boolean) params[1] ? context.getString(R.string.acces_close) : context.getString(R.string.acces_see));
                    }
                } else if(view == optionButton) {
                    if(params[1] instanceof String) {
                        String str = String.format(Locale.KOREA, getContext().getString(R.string.acces_option_select_s_count), (String)params[1]);
                        optionButton.setContentDescription(str);
                    }
                }
            }
        }
    }
}

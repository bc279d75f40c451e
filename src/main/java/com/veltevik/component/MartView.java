/*
 * Binds one mart deal to a list row: title, prices, stickers, buy-count summary, tooltips, a
 * quantity button and a cart button. The constructor looks up the child views and wires the "more"
 * header. That header fetches the other options of the same main deal through
 * GetMartDealOptionsApi, with MartView as the response listener, and shows them in an embedded
 * ListView through OptionAdapter. setData has to run before the header or any button is clicked,
 * because their handlers read dealData. The chosen quantity is kept in CartInfo and sent with
 * PostAddCartApi, and clicks are reported as analytics events built by sendGaEvent.
 */
package com.veltevik.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.api.GetMartDealOptionsApi;
import com.veltevik.api.PostAddCartApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.data.DealStickerData;
import com.veltevik.data.PriceData;
import com.veltevik.data.mart.CartInformation;
import com.veltevik.data.mart.MartBuyCountData;
import com.veltevik.data.mart.MartDealData;
import com.veltevik.data.mart.MartOption;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.mart.view.ActionView;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.AddCartResponse;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.GAManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.util.StringEscapeUtils;
import com.veltevik.util.StringFormatters;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.view.AsyncImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 더이상 사용 되지 않는 Class.
 */
@Deprecated
public class MartView implements OnResponseListener<List<MartOption>> , AccessibilityHelper.AccessibilitySupport {
    /**
     * Highlight color applied by setOptionCount to the number of other options inside moreDesc.
     */
    private final int dcDescColor;
    private MartDealData dealData;
    private View view;
    /**
     * Created once per MartView and overwritten by each setData call; its values are read only
     * when the cart button is pressed, so they reflect the latest quantity chosen.
     */
    private CartInfo cartInfo;
    private TextView titleText;
    private TextView descText;
    private TextView originalPriceText;
    private TextView priceText;
    private TextView optionPriceText;
    private TextView optionButton;
    private AsyncImageView thumbImage;
    private ImageButton cartButton;
    /**
     * Optional. It is refreshed after a successful add-to-cart and is also handed to every option
     * row in bind.
     */
    private Refreshable refreshable;
    private View stickerLayout;
    private TextView stickerFirstLine;
    private TextView stickerSecondLine;
    private View moreHeader;
    private TextView moreTitle;
    private TextView moreDesc;
    private Context context;
    /**
     * Set only by showOptionList and hideOptionList. The header click reads it to decide whether
     * to collapse the list or expand it.
     */
    private boolean optionListExpanded;
    private ListView optionListView;
    private final int sidePadding;
    private OptionAdapter optionAdapter;
    private View soldOutLayer;
    private RelativeLayout buyCountArea; //구매 현황 레이아웃
    private LinearLayout buyCountLowArea;
    private LinearLayout buyCountMidArea;
    private TextView buyCountLowStart;
    private TextView buyCountLowEnd;
    private TextView buyCountMidStart;
    private TextView buyCountMidEnd;
    private ImageView buyCountHigh;
    private TextView restockSticker;
    private View dealToolTip; //메인화면 더보기영역 툴팁
    private View optionToolTip; //옵션선택팝업 툴팁
    private View cartToolTip; //장바구니 담기 버튼 툴팁

    /**
     * Upper bound on the number of entries in the quantity dialog. For example, a buy limit of
     * 2500 still gives only 1000 choices.
     */
    public static final int MAX_COUNT = 1000;
    private String gaLabel;
    private TabBarController tabBarController;
    /**
     * Chooses the "CM" or "HM" prefix for both analytics labels and the deal-screen source label.
     */
    private boolean gaCmMode = false;
    private final int columnCount = 2;
    private final String dividerColor = "#F3F4F5";
    /**
     * When false, the unit text is never shown, whatever the price type is.
     */
    private boolean showUnitText = true;

    /**
     * Called with the quantity button and the deal's buy limit. MartView calls it only for
     * single-depth deals that are not sold out, and only when a listener has been set.
     */
    public interface OnOptionCountClickListener {
        public void onOptoinCountClick(TextView view, int buyLimit);
    }

    private OnOptionCountClickListener optionCountClickListener;

    /**
     * Looks up every child view once, so each of these ids must exist in aView's layout, or a
     * later call dereferences null. The option list starts with an empty adapter and is filled
     * only after a fetch succeeds.
     */
    public MartView(View aView) {
        this.view = aView;
        this.cartInfo = new CartInfo();

        context = aView.getContext();
        sidePadding = (int) context.getResources().getDimension(R.dimen.expandable_child_side_padding);

        dcDescColor = aView.getResources().getColor(R.color.mart_deal_dc_desc_color);

        titleText = (TextView) aView.findViewById(R.id.expand_deal_viwe_title);
        descText = (TextView) aView.findViewById(R.id.expand_deal_viwe_desc);
        originalPriceText = (TextView) aView.findViewById(R.id.expand_deal_view_original_price);
        priceText = (TextView) aView.findViewById(R.id.expand_deal_view_price);
        optionPriceText = (TextView) aView.findViewById(R.id.expand_deal_view_option_price);
        optionButton = (TextView) aView.findViewById(R.id.expand_view_option_btn);
        thumbImage = (AsyncImageView) aView.findViewById(R.id.expand_view_thumb);
        cartButton = (ImageButton) aView.findViewById(R.id.expand_view_cart_btn);

        stickerLayout = aView.findViewById(R.id.mart_sticker_layout);
        stickerFirstLine = (TextView)aView.findViewById(R.id.mart_sticker_firstline);
        stickerSecondLine = (TextView)aView.findViewById(R.id.mart_sticker_secondline);
        moreHeader = aView.findViewById(R.id.mart_option_more_header);
        soldOutLayer = aView.findViewById(R.id.soldout_layer);

        dealToolTip = aView.findViewById(R.id.mart_deal_tool_tip); //메인화면 더보기영역 툴팁
        optionToolTip = aView.findViewById(R.id.mart_option_tool_tip); //옵션선택팝업 툴팁
        cartToolTip = aView.findViewById(R.id.mart_cart_tool_tip); //장바구니 담기 버튼 툴팁

        moreTitle = (TextView) aView.findViewById(R.id.mart_option_more_title);
        moreDesc = (TextView) aView.findViewById(R.id.mart_option_more_desc);
        optionListView = (ListView) aView.findViewById(R.id.listview);

        buyCountArea = (RelativeLayout) aView.findViewById(R.id.buy_count_area);
        buyCountLowArea = (LinearLayout) aView.findViewById(R.id.buy_count_low_area);
        buyCountMidArea = (LinearLayout) aView.findViewById(R.id.buy_count_mid_area);
        buyCountLowStart = (TextView) aView.findViewById(R.id.buy_count_low_start);
        buyCountLowEnd = (TextView) aView.findViewById(R.id.buy_count_low_end);
        buyCountMidStart = (TextView) aView.findViewById(R.id.buy_count_mid_start);
        buyCountMidEnd = (TextView) aView.findViewById(R.id.buy_count_mid_end);
        buyCountHigh = (ImageView) aView.findViewById(R.id.buy_count_high);
        restockSticker = (TextView) aView.findViewById(R.id.restock_sticker);

        optionAdapter = new OptionAdapter();
        optionListView.setAdapter(optionAdapter);
        // The option rows are separated by a fixed light divider two pixels high.
        optionListView.setDivider(new ColorDrawable(Color.parseColor(dividerColor)));
        optionListView.setDividerHeight(2);

        moreHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the header dismisses all three tooltips and clears their flags on
                // dealData, so they stay hidden when the row is bound again.
                hideToolTips(dealData);

                if (optionListExpanded) {
                    hideOptionList();
                } else {
                    // Options already stored on dealData from an earlier fetch are shown at once,
                    // without a new request.
                    if (hasOptionDeals()) {
                        showOptionList();
                    } else {
                        // Asks for the other options of the same main deal and leaves out this
                        // deal's own number. The reply arrives at onResponse or onErrorResponse
                        // below.
                        GetMartDealOptionsApi api = new GetMartDealOptionsApi();
                        api.setOnResponseListener(MartView.this);
                        api.setMainDealNo(dealData.getMainDealNo());
                        api.setIgnoreOptionNo(dealData.getDealNo());

                        api.send(getContext());
                        // Hides the arrow and shows the progress wheel until the request ends.
                        // hideMoreHeaderInProgress then restores the arrow.
                        showMoreHeaderInProgress(false);
                    }
                }
                
                // Sent whether the list was expanded, collapsed or requested.
                sendGaEvent(tabBarController, "다른구성", gaLabel, dealData.getMainDealNo());
            }
        });
    }

    /**
     * Same as the single-argument constructor, but it lets the caller turn off the unit text
     * before setData runs.
     */
    public MartView(View aView,boolean isShowUnitText) {
        this(aView);
        showUnitText = isShowUnitText;
    }

    public View getView() {
        return view;
    }

    protected Context getContext() {
        return context;
    }

    public View getMoreHeaderView() {
        return moreHeader;
    }

    /**
     * Shows the arrow checkbox, which the progress state may have hidden, and sets its checked
     * state to match the list state.
     */
    public void setUpDownArrow(boolean checked) {
        if (moreHeader != null) {
            CheckBox arrow = (CheckBox) moreHeader.findViewById(R.id.mart_option_more_arrow);
            arrow.setVisibility(View.VISIBLE);
            arrow.setChecked(checked);
        }
    }

    public void setRefreshable(Refreshable aRefreshable) {
        this.refreshable = aRefreshable;
    }

    /**
     * Stores what sendGaEvent and the option rows need to build analytics and source labels. Until
     * this is called with a non-null controller, sendGaEvent sends nothing.
     */
    public void setGaBaseInfo(TabBarController aTabBarController, String aGaLabel, boolean aGaCmMode) {
    	tabBarController = aTabBarController;
    	gaLabel = aGaLabel;
    	gaCmMode = aGaCmMode;
    }
    
    /**
     * Fills every view from data and attaches the click handlers, which capture data. The steps at
     * the end reset the buttons, tooltips and cart values from this deal, so a later call with
     * other data replaces them.
     */
    public void setData(final MartDealData data) {
        dealData = data;

        setImageUrl(data.getImageUrl());
        setContentText(titleText, data.getDealTitle());
        setPriceText(descText, data.getPrice());

        // When the price type has its own label, which setPriceText fills from the type
        // description, the original price is hidden. Every other type shows it struck through.
        switch (data.getPrice().getType()) {
        case TMON:
            originalPriceText.setVisibility(View.INVISIBLE);
            break;

        default:
            setContentStrikethroughText(originalPriceText, convertWON(data.getPrice().getOriginalPrice()));
            originalPriceText.setVisibility(View.VISIBLE);
            break;
        }

        setContentText(priceText, convertWON(data.getPrice().getPrice()));
        // Unit text appears only for non-SALE prices when showUnitText is on; otherwise its view
        // is removed from the layout.
        if(data.getPrice().getType() != PriceData.Type.SALE && showUnitText == true) {
            setContentText(optionPriceText, data.getUnitText());
        }
        else {
            optionPriceText.setVisibility(View.GONE);
        }
        
        setSticker(data.getSticker());
       
        // Tapping the row opens the deal screen for the main deal number. The source label is the
        // CM or HM prefix joined to the current menu, or to an empty string when there is no tab
        // controller.
        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ActionView.actionDealActivity(getContext(), String.valueOf(data.getMainDealNo()), "tmon_mart", "", (gaCmMode ? "CM" : "HM") + "." + (tabBarController != null ? tabBarController.getGaCurrentCheckedMenu() : ""), gaLabel);
                sendGaEvent(tabBarController, gaLabel, "", data.getMainDealNo());
            }
        });

        optionButton.setClickable(true);
        optionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideToolTips(dealData);

                // A multi-depth deal cannot pick its quantity here, so the button opens the deal
                // screen like a row tap. Otherwise the listener chooses a quantity, but only while
                // the deal is in stock.
                if (data.isMultiDepth()) {
                    ActionView.actionDealActivity(getContext(), String.valueOf(data.getMainDealNo()), "tmon_mart", "", (gaCmMode ? "CM" : "HM") + "." + (tabBarController != null ? tabBarController.getGaCurrentCheckedMenu() : ""), gaLabel);
                    sendGaEvent(tabBarController, gaLabel, "", data.getMainDealNo());
                } else {
                    if (optionCountClickListener != null) {
                        if (!data.isSoldOut()) {
                            optionCountClickListener.onOptoinCountClick(optionButton, data.getBuyLimit());
                        }
                    }
                }
            }
        });

        // Only single-depth deals get the more header, the narrower button with its arrow icon,
        // and a cart handler. Multi-depth deals get a wider button with another icon and lose the
        // header and its tooltip.
        if (!data.isMultiDepth()) {
            moreHeader.setVisibility(View.VISIBLE);

            setOptionCount(data.getOptionCount());

            int width = (int)getContext().getResources().getDimension(R.dimen.mart_view_option_width_nodepth);
            int height = (int)getContext().getResources().getDimension(R.dimen.mart_view_option_height);
            Drawable img = getContext().getResources().getDrawable(R.drawable.mart_list_icon_arrow_optionbtn_v36);

            optionButton.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            optionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);

            cartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    hideToolTips(dealData);

                    // The request reads cartInfo at click time, so it carries the latest count set
                    // through setBuyCount together with the ids set at the end of setData.
                    PostAddCartApi api = new PostAddCartApi(cartInfo.getDealId(), cartInfo.getOptionId(),
                            cartInfo.getCount());

                    // A stored cart key is attached only when it is non-empty; otherwise the
                    // request goes without one.
                    if (!TextUtils.isEmpty(Preferences.getCartKey())) {
                        api.setCartKey(Preferences.getCartKey());
                    }

                    api.setOnResponseListener(new OnResponseListener() {
                        @Override
                        public void onResponse(Object response) {
                            showAddCartResult((AddCartResponse) response);
                        }

                        public void showAddCartResult(final AddCartResponse response) {
                            if (Log.DEBUG) {
                                Log.w("=======================================");
                                Log.w("[AddCartApi.Response] " + response.toString());
                                Log.w("=======================================");
                            }

                            // The message shown depends on the response; the owning screen is then
                            // refreshed when a Refreshable is set.
                            MartToast.showResultForMessage(getContext(), response);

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

                            // On failure a message built from the error is shown, and nothing is
                            // refreshed.
                            MartToast.showExceptionForMessage(getContext(), error);
                        }
                    });

                    // Sent without a context, unlike the options request above; the analytics
                    // event follows right after, without waiting for the reply.
                    api.send();

                    sendGaEvent(tabBarController, "카트담기", gaLabel, data.getMainDealNo());
                }
            });

        } else {
            // This tooltip belongs to the header, so it is hidden together with it, whatever
            // isShowMoreToolTip says.
            moreHeader.setVisibility(View.GONE);
            dealToolTip.setVisibility(View.GONE); //메인화면 더보기영역 툴팁

            int width = (int)getContext().getResources().getDimension(R.dimen.mart_view_option_width_depth);
            int height = (int)getContext().getResources().getDimension(R.dimen.mart_view_option_height);
            Drawable img = getContext().getResources().getDrawable(R.drawable.mart_list_icon_arrow2_optionbtn_v36);

            optionButton.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            optionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
        }

        if (Log.DEBUG) Log.d(" // Deal title : " + data.getDealTitle() + "// alwaysSale : " + data.isAlwaysSale() + "// sold out : "+data.isSoldOut());
        // A sold-out row is disabled and cannot be clicked. Deals that are always on sale show the
        // restock sticker and hide both buttons; other deals show the sold-out layer and keep the
        // cart button visible.
        if (data.isSoldOut()) {
            view.setEnabled(false);
            view.setClickable(false);
            if (data.isAlwaysSale()) {
                restockSticker.setVisibility(View.VISIBLE);
                optionButton.setVisibility(View.INVISIBLE);
                cartButton.setVisibility(View.INVISIBLE);
            } else {
                soldOutLayer.setVisibility(View.VISIBLE);
                cartButton.setVisibility(View.VISIBLE);
            }
        } else {
            // The in-stock branch resets the stickers and the option button that the sold-out
            // branch may have changed on an earlier bind. The cart button stays only for
            // single-depth deals.
            view.setEnabled(true);
            view.setClickable(true);
            restockSticker.setVisibility(View.INVISIBLE);
            soldOutLayer.setVisibility(View.INVISIBLE);
            optionButton.setVisibility(View.VISIBLE);

            if (!data.isMultiDepth()) {
                cartButton.setVisibility(View.VISIBLE);
            } else {
                cartButton.setVisibility(View.INVISIBLE);
            }
        }

        // These run after the visibility rules above. setOptionButtonText shows "1", which matches
        // the count reset just below.
        setOptionButtonText(data);
        setToolTips(data);
        setBuyCountSummary(data.getBuyCntSummary());

        // dealId is the main deal number and optionId is this deal's own number. The count is
        // reset to 1 to match the option button text.
        cartInfo.setDealId(data.getMainDealNo());
        cartInfo.setOptionId(data.getDealNo());
        cartInfo.setCount(1);
    }

    //구매 현황 셋팅
    private void setBuyCountSummary(MartBuyCountData buyCntSummary){
        // Every part starts hidden, so a null summary, a NONE type or an unmatched pattern leaves
        // the whole area gone.
        buyCountArea.setVisibility(View.GONE);
        buyCountLowArea.setVisibility(View.GONE);
        buyCountMidArea.setVisibility(View.GONE);
        buyCountHigh.setVisibility(View.GONE);

        if(buyCntSummary != null) {
            // Count and unit are joined into one text, which is split into two differently styled
            // views.
            String desc = buyCntSummary.getDescCnt() + buyCntSummary.getDescUnit();
            if(!TextUtils.isEmpty(desc) && buyCntSummary.getType() != MartBuyCountData.BuyCount.NONE) {
                switch (buyCntSummary.getType()) {
                    case LOW :
                        // The LOW text is split at its first "개". For example, "12개 구매" becomes
                        // "12" and "개 구매". If the character is missing or comes first, the area
                        // stays hidden.
                        int idxLow = desc.indexOf("개");
                        if(idxLow > 0) {
                            buyCountLowStart.setText(desc.substring(0, idxLow));
                            buyCountLowEnd.setText(desc.substring(idxLow));
                            buyCountLowArea.setVisibility(View.VISIBLE);
                            buyCountArea.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MID :
                        // MID splits the same way at the first "!", so the mark opens the second
                        // part. A text without "!", or one that starts with it, stays hidden.
                        int idxMid = desc.indexOf("!");
                        if(idxMid > 0) {
                            buyCountMidStart.setText(desc.substring(0, idxMid));
                            buyCountMidEnd.setText(desc.substring(idxMid));
                            buyCountMidArea.setVisibility(View.VISIBLE);
                            buyCountArea.setVisibility(View.VISIBLE);
                        }
                        break;
                    case HIGH :
                        // HIGH shows only a fixed image and uses no text.
                        buyCountHigh.setVisibility(View.VISIBLE);
                        buyCountArea.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    //각 유형별 Tool Tip 표시 설정
    private void setToolTips(final MartDealData data){
        // Each tooltip follows its own flag on data. Any visible one dismisses all three when
        // tapped, through hideToolTips.
        cartToolTip.setVisibility(data.isShowCartToolTip() ? View.VISIBLE : View.GONE); //장바구니 담기 버튼 툴팁
        if(data.isShowCartToolTip()) {
            cartToolTip.setClickable(true);
            cartToolTip.setFocusable(true);
            cartToolTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideToolTips(data);
                }
            });
        }

        optionToolTip.setVisibility(data.isShowMultiDepthToolTip() ? View.VISIBLE : View.GONE); //옵션선택팝업 툴팁
        if(data.isShowMultiDepthToolTip()) {
            optionToolTip.setClickable(true);
            optionToolTip.setFocusable(true);
            optionToolTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideToolTips(data);
                }
            });
        }

        dealToolTip.setVisibility(data.isShowMoreToolTip() ? View.VISIBLE : View.GONE); //메인화면 더보기영역 툴팁
        if(data.isShowMoreToolTip()) {
            dealToolTip.setClickable(true);
            dealToolTip.setFocusable(true);
            dealToolTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideToolTips(data);
                }
            });
        }
    }

    /**
     * Hides the views and also clears the flags on data, so setToolTips keeps them hidden when the
     * same data is bound again.
     */
    private void hideToolTips(MartDealData data){
        cartToolTip.setVisibility(View.GONE); //장바구니 담기 버튼 툴팁
        data.setShowCartToolTip(false);

        dealToolTip.setVisibility(View.GONE); //메인화면 더보기영역 툴팁
        data.setShowMoreToolTip(false);

        optionToolTip.setVisibility(View.GONE); //옵션선택팝업 툴팁
        data.setShowMultiDepthToolTip(false);
    }

    //optionButton 문구 설정
    private void setOptionButtonText(MartDealData data){
        String optionText = "";
        float optionRatio = 1.0f;

        // Multi-depth deals get a fixed label at 0.8 size. Others show the starting quantity "1"
        // at normal size, and setBuyCount replaces it later.
        if(data.isMultiDepth()) {
            optionText = "옵션상세선택";
            optionRatio = 0.8f;
        }
        else {
            optionText = String.valueOf(1);
            optionRatio = 1.0f;
        }

        RelativeSizeSpan optionSpan = new RelativeSizeSpan(optionRatio);
        SpannableString optionDesc = new SpannableString(optionText);
        optionDesc.setSpan(optionSpan, 0, optionDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        optionButton.setText(optionDesc);
    }

	private void setSticker(DealStickerData sticker) {
        stickerLayout.setVisibility(View.GONE);
        stickerFirstLine.setText("");
        stickerFirstLine.setVisibility(View.GONE);
        stickerSecondLine.setText("");
        stickerSecondLine.setVisibility(View.GONE);

        // All sticker views are cleared first, so a null sticker or a NONE type leaves none
        // showing. The layout appears as soon as either line has text.
        if(sticker == null || sticker.getType() == DealStickerData.Sticker.NONE) {
            return;
        }

        if(!TextUtils.isEmpty(sticker.getFirstLineDesc())) {
            stickerFirstLine.setText(sticker.getFirstLineDesc());
            stickerFirstLine.setVisibility(View.VISIBLE);
            stickerLayout.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(sticker.getSecondLineDesc())) {
            stickerSecondLine.setText(sticker.getSecondLineDesc());
            stickerSecondLine.setVisibility(View.VISIBLE);
            stickerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setPriceText(TextView textView, PriceData priceData) {
        float ratio = 1.0f;
        String desc = "";

        // SALE shows the sale price name, the type-labelled case shows the type's description,
        // RATE shows a percentage, and any other type clears the view.
        switch (priceData.getType()) {
            case SALE:
                ratio = 1.0f;
                desc = priceData.getSalePriceName();

                RelativeSizeSpan span = new RelativeSizeSpan(ratio);
                SpannableString spandesc = new SpannableString(desc);
                spandesc.setSpan(span, 0, spandesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spandesc);
                break;

            case TMON:
                ratio = 1.0f;
                desc = priceData.getType().getDescription();

                RelativeSizeSpan span2 = new RelativeSizeSpan(ratio);
                SpannableString spandesc2 = new SpannableString(desc);
                spandesc2.setSpan(span2, 0, spandesc2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spandesc2);
                break;

            case RATE:
                // For example, the description "30" becomes "30%", with "30" drawn at 1.2 times
                // size and the "%" at 0.8 times. The spans assume a non-empty description.
                desc = priceData.getDescription();
                desc += "%";

                RelativeSizeSpan rateSpan = new RelativeSizeSpan(0.8f);
                SpannableString spandesc3 = new SpannableString(desc);
                spandesc3.setSpan(rateSpan, spandesc3.length() -1, spandesc3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                RelativeSizeSpan rateSpan2 = new RelativeSizeSpan(1.2f);
                spandesc3.setSpan(rateSpan2, 0, spandesc3.length() -1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spandesc3);
                break;

            default:
                textView.setText("");
                break;
        }
    }

    @Override
    public void onResponse(List<MartOption> response) {
        setOptionDealData(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Used both for network failures and, with a null error, for an empty option reply. The
        // header returns to its arrow, unchecked, and the list collapses.
        hideMoreHeaderInProgress(false);
        hideOptionList();

        Resources res = getContext().getResources();
        String networkErrorMessage = res.getString(R.string.network_error_message_firstline) + 
            "\n" + res.getString(R.string.network_error_message_secondline);
        Toast.makeText(getContext(), networkErrorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * True only when dealData already holds a non-empty option list, either from the deal itself
     * or from an earlier fetch.
     */
    public boolean hasOptionDeals() {
        return !ListUtils.isEmpty(dealData.getOptions());
    }

    /**
     * The checked arrow, the bottom divider and the list are shown together, and the flag is set
     * to match.
     */
    private void showOptionList() {
        optionListExpanded = true;
        setUpDownArrow(true);
        moreHeader.findViewById(R.id.divider_bottom).setVisibility(View.VISIBLE);
        optionListView.setVisibility(View.VISIBLE);
    }

    private void hideOptionList() {
        optionListExpanded = false;
        setUpDownArrow(false);
        moreHeader.findViewById(R.id.divider_bottom).setVisibility(View.GONE);
        optionListView.setVisibility(View.GONE);
    }

    /**
     * Hides the arrow and shows the progress wheel. The arrow's checked state is still set, so it
     * is right when hideMoreHeaderInProgress shows the arrow again.
     */
    public void showMoreHeaderInProgress(boolean checked) {
        if (moreHeader != null) {
            CheckBox arrow = (CheckBox) moreHeader.findViewById(R.id.mart_option_more_arrow);
            arrow.setVisibility(View.GONE);
            arrow.setChecked(checked);

            ProgressWheel wheel = (ProgressWheel) moreHeader.findViewById(R.id.progress_wheel);
            wheel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the arrow with the given checked state and hides the wheel: checked after options
     * load, unchecked after an error.
     */
    public void hideMoreHeaderInProgress(boolean checked) {
        if (moreHeader != null) {
            CheckBox arrow = (CheckBox) moreHeader.findViewById(R.id.mart_option_more_arrow);
            arrow.setVisibility(View.VISIBLE);
            arrow.setChecked(checked);

            ProgressWheel wheel = (ProgressWheel) moreHeader.findViewById(R.id.progress_wheel);
            wheel.setVisibility(View.GONE);
        }
    }

    protected void setImageUrl(String url) {
        thumbImage.setUrl(url);
    }

    /**
     * Feeds the embedded option list. Each row is a MartOptionView that reports quantity picks
     * back through a dialog built here.
     */
    class OptionAdapter extends BaseAdapter {
        List<MartOption> options = new ArrayList<MartOption>();

        @Override
        public int getCount() {
            return options.size();
        }

        /**
         * Keeps the caller's list itself, the same object stored on dealData, and invalidates the
         * list so every row is rebuilt.
         */
        public void setItems(List<MartOption> options) {
            this.options = options;
            notifyDataSetInvalidated();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are the option deal numbers.
            return options.get(position).getDealNo();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OptionViewHolder holder;

            // A new row inflates the option layout, wraps it in a MartOptionView and keeps it in a
            // holder tag. Recycled rows reuse that holder and are only rebound.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());

                MartOptionView optionView = new MartOptionView(inflater.inflate(R.layout.option_deal_view, null));
                convertView = optionView.getView();

                holder = new OptionViewHolder();
                holder.optionView = optionView;

                convertView.setTag(holder);

            } else {
                holder = (OptionViewHolder) convertView.getTag();
            }

            holder.bind((MartOption) getItem(position));
            // The analytics info is applied on every bind, so rows pick up changes made through
            // setGaBaseInfo after they were created.
            holder.optionView.setGaBaseInfo(tabBarController, gaLabel, gaCmMode);

            return convertView;
        }

        /**
         * Returns null when buyLimit is zero or negative, so no dialog appears. Otherwise entries
         * run from "1" up to the smaller of buyLimit and MAX_COUNT; for example, a limit of 5
         * gives "1" to "5".
         */
        private AlertDialog createBuyCountDialog(int buyLimit, final MartOptionView optionView) {
            AlertDialog dialog = null;

            if (buyLimit > 0) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                final String items[] = new String[(buyLimit > MAX_COUNT ? MAX_COUNT : buyLimit)];
                for (int i = 0; i < items.length; i++) {
                    items[i] = String.valueOf(i + 1);
                }

                dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen entry's text goes to the row's setBuyCount, and which is its
                        // zero-based position.
                        optionView.setBuyCount(items[which]);
                    }
                });

                dialog = dialogBuilder.create();
            }

            return dialog;
        }

        class OptionViewHolder {
            MartOptionView optionView;

            void bind(final MartOption option) {
            	// The Refreshable is set before the data so the row has it from the start.
            	optionView.setRefreshable(refreshable);
                optionView.setData(option);

                optionView.setOnOptionClickListener(new OnOptionCountClickListener() {
                    @Override
                    public void onOptoinCountClick(TextView view, int buyLimit) {
                        // The dialog's limit comes from the bound option, not from the buyLimit
                        // argument the row passes in.
                        AlertDialog dialog = createBuyCountDialog(option.getBuyLimit(), optionView);

                        if (dialog != null) {
                            dialog.show();
                        }
                        
                        sendGaEvent(tabBarController, "옵션", gaLabel, option.getMainDealNo());
                    }
                });

                optionView.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on an option row opens its main deal with the same source label
                        // format as the parent row.
                        ActionView.actionDealActivity(getContext(), String.valueOf(option.getMainDealNo()), "tmon_mart", "", (gaCmMode ? "CM" : "HM") + "." + (tabBarController != null ? tabBarController.getGaCurrentCheckedMenu() : ""), gaLabel);
                        sendGaEvent(tabBarController, gaLabel, "", option.getMainDealNo());
                    }
                });
            }
        }
    }

    /**
     * Appends "원" to the amount as formatted by StringFormatters.intcomma.
     */
    protected String convertWON(int amount) {
        return StringFormatters.intcomma(amount) + "원";
    }

    /**
     * An empty or null string hides the view but keeps its space; otherwise the text is
     * HTML-unescaped and shown. A null view is ignored.
     */
    protected void setContentText(TextView textView, String string) {
        if (textView != null) {
            if (TextUtils.isEmpty(string)) {
                textView.setVisibility(View.INVISIBLE);

            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(StringEscapeUtils.unescapeHtml4(string));
            }
        }
    }

    /**
     * Colors only the range from start to end. The caller must pass indexes inside string, because
     * setSpan rejects a range outside the text.
     */
    protected void setContextTextColor(TextView textView, String string, int start, int end, int color) {
        if (textView != null) {
            if (TextUtils.isEmpty(string)) {
                textView.setVisibility(View.INVISIBLE);

            } else {
                textView.setVisibility(View.VISIBLE);
                SpannableString span = new SpannableString(string);
                span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(span, TextView.BufferType.SPANNABLE);
            }
        }
    }

    protected void setContentStrikethroughText(TextView textView, String string) {
        if (textView != null) {
            textView.setText(convertStrikethroughSpan(string), TextView.BufferType.SPANNABLE);
        }
    }

    protected CharSequence convertStrikethroughSpan(String string) {
        SpannableString span = new SpannableString(string);
        // The strikethrough covers the whole text.
        span.setSpan(new StrikethroughSpan(), 0, span.length(), 0);
        return span;
    }

    /**
     * Has no effect on multi-depth deals. Otherwise it updates the button text, the count sent
     * with the next add-to-cart, and the button's accessibility description.
     */
    public void setBuyCount(int count) {
        if (!dealData.isMultiDepth()) {
            setContentText(optionButton, String.valueOf(count));

            cartInfo.setCount(count);
            AccessibilityHelper.update(this, optionButton, String.valueOf(count));
        }
    }

    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... args) {
        // args holds the target view first and the count string second, as passed by setBuyCount.
        // Updates for any other view are ignored.
        View view = (View) args[0];
        if (view == optionButton) {
            String count = ((String) args[1]);
            String message = String.format(Locale.KOREA , getContext().getString(R.string.acces_option_select_s_count), count);
            optionButton.setContentDescription(message);
        }
    }
    
    /**
     * Takes the digit strings produced by the quantity dialog; a non-numeric string makes
     * Integer.parseInt throw NumberFormatException.
     */
    public void setBuyCount(String count) {
        setBuyCount(Integer.parseInt(count));
    }

    public int getBuyCount() {
        return cartInfo.getCount();
    }

    /**
     * optionCount counts this deal too, so only a value above 1 shows the header. For example, 3
     * gives "other" = 2, which is formatted into the option_more text.
     */
    private void setOptionCount(int optionCount) {
        if (optionCount > 1) {
            final int other = optionCount - 1;

            setContentText(moreTitle, dealData.getDealTitle());
            String moreText = getContext().getResources().getString(R.string.option_more, other);

            String otherString = String.valueOf(other);
            // Finds the first occurrence of the number in the formatted text and colors that many
            // characters with dcDescColor.
            int start = moreText.indexOf(otherString);
            setContextTextColor(moreDesc, moreText, start, start + otherString.length(), dcDescColor);

            moreHeader.setVisibility(View.VISIBLE);

        } else {
            moreHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the options reply. A null or empty list goes through onErrorResponse with a null
     * error, so the user sees the network message.
     */
    public void setOptionDealData(final List<MartOption> options) {
        if (Log.DEBUG) Log.d("[setOptionDealData] Option Size: " + options.size() + ", " +  dealData.getDealTitle());
        if (Log.DEBUG) Log.d("[setOptionDealData] Option Size: " + dealData.getOptions().size() + ", " +  dealData.getDealTitle());

        if (!ListUtils.isEmpty(options)) {
            // The list is stored on dealData so hasOptionDeals is true on the next header tap and
            // no new request is sent.
            dealData.setOptions(options);
            optionAdapter.setItems(options);

            // The list's height is set from its new rows before it is shown.
            ListUtils.setListViewHeightBasedOnChildren(optionListView);
            hideMoreHeaderInProgress(true);
            showOptionList();

        } else {
            onErrorResponse(null);
        }
    }

    /**
     * The count starts at 1, changes through setBuyCount and is reset to 1 by setData.
     */
    class CartInfo implements CartInformation {
        /**
         * The ids start at zero until setData fills them.
         */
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
            return this.dealId;
        }

        @Override
        public int getOptionId() {
            return this.optionId;
        }

        @Override
        public int getCount() {
            return this.count;
        }

    }

    public void setOnOptionClickListener(OnOptionCountClickListener listener) {
        this.optionCountClickListener = listener;
    }

    public ImageView getImageView() {
        return this.thumbImage;
    }
    
    /**
     * Builds the label as prefix, current menu, an optional extra part and the purpose. For
     * example, in HM mode with menu "home", extra "best" and purpose "옵션", the label is
     * "HM.home_best_옵션". Without a GAManager instance or a tab controller nothing is sent.
     */
    private void sendGaEvent(TabBarController tabBarController, String gaPurpose, String gaLabelEx, int dealNo){
    	if(GAManager.getInstance() == null || tabBarController == null){
    		return;
    	}
    	
    	String curMenuName = tabBarController.getGaCurrentCheckedMenu(); 
    	
		// This local gaLabel hides the field of the same name; the field only reaches this method
		// through the gaLabelEx argument.
		String gaLabel = (gaCmMode ? "CM" : "HM") + "." + curMenuName;
		// The extra part is dropped when it is empty or "deallist", and whenever the current menu
		// is mart_life, mart_food or mart_baby.
		if (!TextUtils.isEmpty(gaLabelEx) && !"deallist".equals(gaLabelEx) 
				&& !"mart_life".equals(curMenuName) && !"mart_food".equals(curMenuName) && !"mart_baby".equals(curMenuName)) {
			gaLabel += "_" + gaLabelEx;
		}
		gaLabel += "_" + gaPurpose;
	    // The category comes from the "mart" entry of hmEventCodeMap, the action is "click", the
	    // value is 0 and the deal number is sent as text.
	    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mart"), "click", gaLabel, 0L, TmonStringUtils.defaultIfBlank(Integer.toString(dealNo),""), "");
	}
}

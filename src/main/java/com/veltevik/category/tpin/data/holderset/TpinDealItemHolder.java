/*
 * Binds one deal to a list row and handles taps on it. setData refreshes the row for the bound
 * deal: image and status overlays, title, seller logo, rank badge, price, buy count and delivery
 * fee, stickers, video mark, rating, separators and cart button. It also records whether the deal
 * is a CPC ad. onClick reads the deal back through a weak reference. A tap on the row navigates to
 * the deal using sales-log data from the fragment captured by the most recent onItemClick, the
 * cart button adds one unit to the cart, and the ad tag opens its popup. applyDealFilters is
 * handed to the image filter helper as its filter function.
 */
package com.veltevik.category.tpin.data.holderset;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.api.cpclog.CpcLogManager;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.busevent.event.response.ResponseEvent;
import com.veltevik.busevent.event.response.ResponseEventCode;
import com.veltevik.cart.util.CartToast;
import com.veltevik.category.tpin.data.model.data.TpinDeal;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.movement.Mover;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.types.AddCartResult;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.CartManager;
import com.veltevik.util.IFilterDeal;
import com.veltevik.util.imagefilter.ImageFilterHelper;
import com.veltevik.util.tracking.SalesLog;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TmonAdmonView;
import com.veltevik.view.rating.RatingWithTextView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;

import kotlin.Unit;

public class TpinDealItemHolder extends ItemViewHolder implements View.OnClickListener, HeteroItemTouchListener.OnItemTapListener {

    /**
     * Held weakly, so onClick does nothing once the bound deal has been collected.
     */
    public WeakReference<TpinDeal> dealRef;
    public ImageView addCartButton;
    public TextView title, sticker, deliveryFee, dcPrice, desc, secondSticker;
    public View stickerArea;
    public RelativeLayout contentArea;
    public AsyncImageView image, vendorInfo;
    public ImageView pcOnlyIcon;

    public TextView buyCount;
    public View buyCountDescription;
    public View buyAreaSeparator;

    public View supportVideoView;

    public View ratingArea;
    public RatingWithTextView ratingView;
    public TextView reviewCount;

    // CPC 계약 광고 상품 아이콘
    public TmonAdmonView admonTagLayout;
    // CPC 광고 여부
    public boolean cpcDeal;
    /**
     * Set by onItemClick. Row taps navigate only while this fragment is still alive, and do
     * nothing before a tap has set it.
     */
    public WeakReference<Fragment> fragmentRef;
    public ConstraintLayout rankLayout;
    public TextView rank;
    public TextView rankNew;
    public View rankDetail;
    public ImageView rankUpdownImage;
    public TextView rankUpdownText;
    public View rankUpdown;

    public View bottomSeparator;
    public View bottomLine;

    public ImageFilterHelper imageFilterHelper;

    public TpinDealItemHolder(View itemView) {
        super(itemView);

        image = (AsyncImageView) itemView.findViewById(R.id.image);
        pcOnlyIcon = itemView.findViewById(R.id.pc_only);
        supportVideoView = itemView.findViewById(R.id.support_video);
        stickerArea = itemView.findViewById(R.id.sticker_area);
        sticker = (TextView) itemView.findViewById(R.id.sticker);
        secondSticker = (TextView) itemView.findViewById(R.id.second_sticker);
        title = (TextView) itemView.findViewById(R.id.title);

        addCartButton = (ImageView) itemView.findViewById(R.id.btn_add_cart);

        dcPrice = (TextView) itemView.findViewById(R.id.dc_price);
        desc = (TextView) itemView.findViewById(R.id.desc);
        contentArea = (RelativeLayout) itemView.findViewById(R.id.content_area);

        vendorInfo = (AsyncImageView) itemView.findViewById(R.id.vendor_info);

        buyCount = itemView.findViewById(R.id.buy_count);
        buyCountDescription = itemView.findViewById(R.id.buy_count_description);
        buyAreaSeparator = itemView.findViewById(R.id.buy_area_seaparator);
        deliveryFee = (TextView) itemView.findViewById(R.id.delivery_fee);

        ratingArea = itemView.findViewById(R.id.rating_area);
        ratingView = (RatingWithTextView) itemView.findViewById(R.id.rating_view_item_score);

        reviewCount = itemView.findViewById(R.id.review_count);
        bottomSeparator = itemView.findViewById(R.id.bottom_separator);
        bottomLine = itemView.findViewById(R.id.bottom_line);

        admonTagLayout = (TmonAdmonView) itemView.findViewById(R.id.admon_tag_layout);
        // The ad tag and the whole row send clicks to onClick. The cart button gets its listener
        // in setData on each bind, depending on whether the cart is enabled.
        if(admonTagLayout != null) {
            admonTagLayout.setOnClickListener(this);
        }
        rankLayout = (ConstraintLayout)itemView.findViewById(R.id.rank_layout);
        rank = (TextView)itemView.findViewById(R.id.rank);
        rankDetail = itemView.findViewById(R.id.rank_detail);
        rankUpdown = itemView.findViewById(R.id.rank_updown);
        rankUpdownImage = (ImageView)itemView.findViewById(R.id.rank_updown_image);
        rankUpdownText = (TextView)itemView.findViewById(R.id.rank_updown_txt);
        rankNew = (TextView)itemView.findViewById(R.id.rank_new);
        itemView.setOnClickListener(this);

        imageFilterHelper = new ImageFilterHelper();
        imageFilterHelper.initImageFilter(itemView);
        // Passes applyDealFilters to the helper as its filter function; that function sets the
        // image and at most one status overlay.
        imageFilterHelper.setExcludeAdultFilterFunction(TpinDealItemHolder::applyDealFilters);

    }

    public final void addToCart(final TpinDeal deal) {
        // Adds one unit of the deal, identified by both its main deal number and its deal number.
        CartManager.AddCart addCart = new CartManager.AddCart(deal.getMainDealNo(), deal.getDealNo(), 1);
        addCart.setResponseListener(new OnResponseListener<AddCartResult>() {
            @Override
            public void onResponse(AddCartResult result) {
                CartToast.INSTANCE.showResultWithLayoutId(itemView.getContext(), result, R.layout.cart_add_popup_layout);
                // On success, the cached cart count is set to -1 and an ADD_TO_CART event carrying
                // true is posted on the bus for other listeners; an error only shows a toast.
                Tmon.CART_COUNT.set(-1);
                BusEventProvider.getInstance().post(new ResponseEvent(ResponseEventCode.ADD_TO_CART.getCode(), new Object[]{true}));
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                CartToast.INSTANCE.showExceptionForMessage(itemView.getContext(), error);

            }
        });
        addCart.send();
    }

    @Override
    public void onClick(View view) {
        if (dealRef == null || dealRef.get() == null) {
            return;
        }

        final TpinDeal deal = dealRef.get();
        // The tapped view picks the action: cart button, row or ad tag. Any other view is ignored.
        if (view.equals(addCartButton)) {
            addToCart(deal);
        } else if (view.equals(itemView)) {
            try {
                if (fragmentRef != null) {
                    Fragment fragment = fragmentRef.get();
                    if (fragment != null) {
                        Mover.Builder builder = new Mover.Builder(itemView.getContext());

                        builder.setDailyDeal(deal);
                        builder.setCpcDeal(deal);

                        // Deals that came from an option list also pass their own deal number as
                        // the option deal id.
                        if (deal.isFromOptionList())
                            builder.setOptDealId(deal.getDealNo());

                        builder.setRefMessage(SalesLog.getRefMessage(fragment));

                        // CPC deals always report deal pan "ADACAT"; other deals take it from the
                        // fragment's sales log.
                        builder.setDealPan(cpcDeal ? "ADACAT" : SalesLog.getDealPan(fragment));
                        builder.setDealArea(SalesLog.getDealArea(fragment, deal.list_area));
                        builder.setLinkOrder(deal.list_index);

                        builder.setRcId(deal.getAdmonRequestId());

                        Mover mover = builder.build();
                        mover.move(1);
                        // The CPC click log is sent only after move() returns without throwing.
                        // Any exception is printed, and the tap is otherwise dropped.
                        CpcLogManager.INSTANCE.sendCpcLogClick(deal);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.equals(admonTagLayout)) {
            admonTagLayout.showPopupWindow();
            admonTagLayout.initClick();
        }
    }

    @Override
    public void setData(final Item item) {
        // Casts without a check, so data that is not a TpinDeal throws ClassCastException.
        final TpinDeal deal = (TpinDeal) item.data;

        dealRef = new WeakReference(deal);

        // cpcDeal is rewritten on every bind, so onClick uses the deal pan for the deal that is
        // currently bound.
        if(deal.isCpcDeal()) {
            cpcDeal = true;
            admonTagLayout.setVisibility(View.VISIBLE);
            admonTagLayout.setPopupLocation(false);
            admonTagLayout.setFeatureType(deal.getFeatures());
            admonTagLayout.setTwoColumnHolder(false);
        } else{
            cpcDeal = false;
            admonTagLayout.setVisibility(View.GONE);
        }

        imageFilterHelper.decorateOverlayImage(deal, image, deal.getImage(),pcOnlyIcon);

        title.setText(deal.getDealTitle());

        // Hidden first, so a logo from an earlier deal does not stay visible when this deal has
        // none.
        vendorInfo.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(deal.getSellerLogoUrl())) {
            vendorInfo.setUrl(deal.getSellerLogoUrl());
            vendorInfo.setVisibility(View.VISIBLE);
        }

        if (deal.getShowRank()) {
            rankLayout.setVisibility(View.VISIBLE);
            rank.setVisibility(View.VISIBLE);
            int rankPosition = deal.getRankPosition();
            rank.setText(String.valueOf(rankPosition));
            // Ranks 1 to 10 get one background and later ranks another. With rank detail on, ranks
            // 1 to 10 are recolored again, so rank 3 with detail ends with the third color while
            // rank 15 keeps the second.
            if (rankPosition < 11) rank.setBackgroundColor(Color.parseColor("#E6a8895d"));
            else rank.setBackgroundColor(Color.parseColor("#E69EA5AE"));

            if (deal.getShowRankDetail()) {
                if (rankPosition < 11) rank.setBackgroundColor(Color.parseColor("#E6F27935"));

                // The rank change type must be non-null here. "hold" hides the detail and "new"
                // shows the new label in place of the arrow and text. Any other value shows the
                // arrow and delta, using the up style only for "up" and the down style for
                // everything else.
                String detailType = deal.getRankChangeType();
                rankDetail.setVisibility(View.VISIBLE);

                if (detailType.equalsIgnoreCase("hold")) {
                    rankDetail.setVisibility(View.GONE);
                } else if (detailType.equalsIgnoreCase("new")) {
                    rankUpdownImage.setVisibility(View.GONE);
                    rankUpdownText.setVisibility(View.GONE);
                    rankNew.setVisibility(View.VISIBLE);
                } else{
                    rankUpdown.setVisibility(View.VISIBLE);
                    rankUpdownImage.setVisibility(View.VISIBLE);
                    rankUpdownText.setVisibility(View.VISIBLE);
                    rankNew.setVisibility(View.GONE);
                    if (detailType.equalsIgnoreCase("up")) {
                        rankUpdownImage.setImageDrawable(ContextCompat.getDrawable(rankUpdownImage.getContext(), R.drawable.tpin_filter_list_rank_up_ic_v40));
                        rankUpdownText.setTextColor(Color.parseColor("#f27935"));
                    } else {
                        rankUpdownImage.setImageDrawable(ContextCompat.getDrawable(rankUpdownImage.getContext(), R.drawable.tpin_filter_list_rank_down_ic_v40));
                        rankUpdownText.setTextColor(Color.parseColor("#008ee0"));
                    }
                    rankUpdownText.setText(String.valueOf(deal.getDelta()));
                }
            } else {
                rankDetail.setVisibility(View.GONE);
                rankNew.setVisibility(View.GONE);
            }
        } else {
            rankLayout.setVisibility(View.GONE);
        }

        dcPrice.setText(deal.getPriceDisplay());
        desc.setText(deal.getPriceDescription());

        boolean existBuyCount = false;
        boolean existDeliveryFee = false;

        // Buy count shows only when it is positive and enabled for the deal. The separator between
        // it and the delivery fee shows only when both are shown, so a buy count of 0 with a fee
        // hides the separator.
        if (deal.getBuyCount() > 0 && deal.isShowBuyCount()) {
            buyCount.setVisibility(View.VISIBLE);
            buyCountDescription.setVisibility(View.VISIBLE);
            buyCount.setText(deal.getBuyCountDisplay());
            existBuyCount = true;
        } else {
            buyCount.setVisibility(View.GONE);
            buyCountDescription.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(deal.getDeliveryFee())) {
            deliveryFee.setVisibility(View.VISIBLE);
            deliveryFee.setText(deal.getDeliveryFee());
            existDeliveryFee = true;
        } else {
            deliveryFee.setVisibility(View.GONE);
        }

        if (existBuyCount && existDeliveryFee) {
            buyAreaSeparator.setVisibility(View.VISIBLE);
        } else buyAreaSeparator.setVisibility(View.GONE);

        // Both sticker slots are cleared, then filled in order. Image text takes the first slot
        // and pushes the sticker name to the second; without image text, the name uses the first
        // slot. For example, both texts give sticker = image text and secondSticker = name.
        if (deal.getSticker() != null) {
            sticker.setVisibility(View.GONE);
            secondSticker.setVisibility(View.GONE);

            boolean stickerShow = false;
            String cpcStickerText = deal.getSticker().getImageText();
            TextView stickerCandidate = sticker;
            if (!TextUtils.isEmpty(cpcStickerText)) {
                stickerShow = true;
                stickerCandidate.setVisibility(View.VISIBLE);
                stickerCandidate.setText(cpcStickerText);
                stickerCandidate = secondSticker;
            }
            String defaultStickerText = deal.getSticker().getStickerName();
            if (!TextUtils.isEmpty(defaultStickerText)) {
                stickerShow = true;
                stickerCandidate.setVisibility(View.VISIBLE);
                stickerCandidate.setText(defaultStickerText);
            }

            // CPC 상품인 경우 무조건 스티커 영역을 보여준다
            if (!stickerShow && deal.isCpcDeal()) {
                stickerShow = true;
            }

            stickerArea.setVisibility(stickerShow ? View.VISIBLE : View.GONE);
        } else {
            stickerArea.setVisibility(View.GONE);
        }

        if(deal.isVideoSupport()) {
            supportVideoView.setVisibility(View.VISIBLE);
        } else {
            supportVideoView.setVisibility(View.GONE);
        }


        // The rating row needs a review with a positive count. For example, 12 reviews show "(12)"
        // next to stars set from the average point.
        if (deal.getReview() == null || deal.getReview().reviewCount <= 0) {
            ratingArea.setVisibility(View.GONE);
        } else {
            ratingArea.setVisibility(View.VISIBLE);
            reviewCount.setText(String.format("(%d)", deal.getReview().reviewCount));
            setRatingStars((float) deal.getReview().reviewAveragePoint);
        }

        bottomSeparator.setVisibility(deal.isGroupDeal() ? View.GONE : View.VISIBLE);
        bottomLine.setVisibility(deal.isGroupDeal() ? View.GONE : View.VISIBLE);

        if(deal.isShowCart()) {
            addCartButton.setVisibility(View.VISIBLE);
            // A disabled cart shows the off image and has its listener removed, so taps on it do
            // nothing.
            if (deal.isCartEnabled()) {
                addCartButton.setImageResource(R.drawable.tpin_deallist_buy_btn_v40);
                addCartButton.setOnClickListener(this);
            } else {
                addCartButton.setImageResource(R.drawable.tpin_deallist_buyoff_btn_v40);
                addCartButton.setOnClickListener(null);
            }
        } else {
            addCartButton.setVisibility(View.GONE);
        }

        AccessibilityHelper.update(this, deal);
    }

    public final void setRatingStars(float ratingPoint) {
        ratingView.setUpStars(ratingPoint);
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext event) {
        // Captures the fragment behind each tap for the navigation and sales-log lookup in
        // onClick.
        fragmentRef = new WeakReference<>(event.containingFragment);
        return false;
    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup viewGroup) {
            // attachToRoot false leaves attaching the view to the caller, while the parent is
            // still used to build layout params.
            View view = inflater.inflate(R.layout.tpin_general_deal_list_item, viewGroup, false);
            return new TpinDealItemHolder(view);
        }
    }

    /**
     * Sets the image URL when one is present, then shows at most one overlay in priority order:
     * restocking, sold out, PC-only icon, then the selling-state filter when it applies. For
     * example, a deal that is both sold out and PC-only shows only the sold-out overlay. It only
     * makes views visible and returns null as its Kotlin Unit result.
     */
    public static Unit applyDealFilters(ImageFilterHelper helper, IFilterDeal deal, AsyncImageView image, ImageView pcOnlyIcon) {
        if (!TextUtils.isEmpty(deal.getImage()) && image != null) {
            image.setUrl(deal.getImage());
        }
        if (deal.isRestocking()) {
            helper.getRestockFilter().setViewVisibility(View.VISIBLE);
        } else if (deal.isSoldOut()) {
            helper.getSoldOutFilter().setViewVisibility(View.VISIBLE);
        } else if (deal.isPcOnly()) {
            pcOnlyIcon.setVisibility(View.VISIBLE);
        } else if (helper.getSellingStateFilter().shouldShowFilter(deal)) {
            helper.getSellingStateFilter().setViewVisibility(View.VISIBLE);
        }
        return null;
    }
}

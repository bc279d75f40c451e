/*
 * Binds a rental-car deal into a wide list row. setData first resets every overlay and the
 * description, because holders are reused. It then fills the row: image or adult block, sold-out,
 * restock and PC-only labels, title, vendor count, struck-through original price, starting price,
 * fuel chip, tag line and video mark. bindImage, bindOriginalPrice and bindFuel each handle one of
 * these parts. Finally the deal becomes the root view's tag next to the caller's listener. Creator
 * hands its flag and image type to each holder it builds.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.DealImageType;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.common.data.DealItem;
import com.veltevik.common.data.PriceData;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.StringFormatters;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.adult.AdultDealHelper;
import com.veltevik.view.AsyncImageView;

import java.text.ParseException;

/**
 *
 *  렌터카 상품 아이템 홀더
 */
public class TourRentCarDealItemWideHolder extends ItemViewHolder{

    public Context context;
    public View rootView;
    public AsyncImageView image;
    public ImageView pcOnlyView;
    public View filterContainer;
    public ImageView adultFilterView;
    public View soldOutFilterView;
    public View restockFilterView;
    public View videoSupportView;
    public TextView titleView;
    public View fuelLayout;
    public TextView fuelText;
    /**
     * Saved at construction so bindFuel can restore the layout's original colors after an
     * unrecognized fuel changed the text color on an earlier bind.
     */
    private ColorStateList fuelTextColors;
    public TextView descriptionView;
    public TextView dcPriceView;
    public TextView originPriceView;
    public View tagsLayout;
    public TextView tagsText;

    /**
     * Overwritten in the constructor by the value the Creator passes.
     */
    public DealImageType imageType = DealImageType.MAIN;

    public TourRentCarDealItemWideHolder(View view, boolean withFilter, DealImageType imageType) {
        super(view);

        context = view.getContext();

        rootView = view.findViewById(R.id.layout_root);

        this.imageType = imageType;
        image = (AsyncImageView) view.findViewById(R.id.image);

        pcOnlyView = (ImageView) view.findViewById(R.id.pc_only);

        filterContainer = view.findViewById(R.id.deallist_img_filter);
        adultFilterView = (ImageView) filterContainer.findViewById(R.id.adult_filter);
        soldOutFilterView = filterContainer.findViewById(R.id.soldout_filter);
        restockFilterView = filterContainer.findViewById(R.id.restock_filter);

        videoSupportView = view.findViewById(R.id.support_video);

        titleView = (TextView) view.findViewById(R.id.title);
        // setTextSize(float) uses scaled pixels, so this follows the user's font scale.
        titleView.setTextSize(15f);

        fuelLayout = view.findViewById(R.id.layout_fuel);
        fuelText = (TextView) view.findViewById(R.id.textview_fuel);
        fuelTextColors = fuelText.getTextColors();

        descriptionView = (TextView) view.findViewById(R.id.desc);

        dcPriceView = (TextView) view.findViewById(R.id.dc_price);
        originPriceView = (TextView) view.findViewById(R.id.origin_price);
        // OR-ing in the strike-through flag keeps the paint flags the view already had.
        originPriceView.setPaintFlags(originPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tagsLayout = view.findViewById(R.id.layout_tags);
        tagsText = (TextView) view.findViewById(R.id.textview_tags);
    }

    public static class Parameters{
        public DealItem mDeal;
        public View.OnClickListener mListener;

        public Parameters(DealItem deal, View.OnClickListener listener) {
            mDeal = deal;
            mListener = listener;
        }
    }

    public static class Creator implements HolderCreator {

        public boolean withFilter = false; // default false
        public DealImageType imageType = DealImageType.MAIN;

        public Creator() {}

        public Creator(boolean filter) {
            withFilter = filter;
        }

        /**
         * Chains to the single-argument constructor so the filter flag is set in one place.
         */
        public Creator(boolean filter, DealImageType imageType) {
            this(filter);
            this.imageType = imageType;
        }

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            View view = inflater.inflate(R.layout.list_tour_rentcar_deal_item_wide, container, false);
            return new TourRentCarDealItemWideHolder(view, withFilter, imageType);
        }
    }

    /**
     * 원가 표시
     */
    public final void bindOriginalPrice(DealItem deal) {
        // Shows the original price only when price data exists and its view flag is exactly "Y".
        // In every other case the view is INVISIBLE rather than GONE, so its space stays reserved.
        PriceData price = deal.getPrice();
        if (price == null) {
            originPriceView.setVisibility(View.INVISIBLE);
        }
        else {
            if("Y".equals(price.getOriginalPriceView())) {
                StringBuilder sb = new StringBuilder();
                // The number is formatted by numberComma and then given the currency suffix.
                sb.append(StringFormatters.numberComma(price.getOriginalPrice()));
                sb.append("원");
                originPriceView.setText(sb.toString());
                originPriceView.setVisibility(View.VISIBLE);
            }
            else {
                originPriceView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 이미지 표시
     */
    public final void bindImage(DealItem deal) {
        String imageUrl = deal.getImageUrl();
        // Null-checked here, although setData's block-label branch uses the image view directly.
        if(image != null){
            image.setUrl(imageUrl);
        }
    }
    /**
     * ui -> 연료 뷰 표시
     */
    public final void bindFuel(DealItem deal) {
        // With no rental-car data or an empty fuel, the chip is hidden and no colors or
        // backgrounds are changed.
        if(deal.getTourCustomRentcar() == null || TextUtils.isEmpty(deal.getTourCustomRentcar().fuel)){
            fuelLayout.setVisibility(View.GONE);
            return;
        }

        String fuel = deal.getTourCustomRentcar().fuel;
        fuelLayout.setVisibility(View.VISIBLE);
        fuelText.setText(fuel);
        // Restores the saved colors on each bind, because the fallback branch below may have
        // replaced them for an earlier deal.
        fuelText.setTextColor(fuelTextColors);

        // lpg, gasoline, diesel, elect에 따라서 적절히 보여주기
        if (context != null) {
            String lpg = context.getString(R.string.tour_fuel_lpg);
            String gasoline = context.getString(R.string.tour_fuel_gasolin);
            String diesel = context.getString(R.string.tour_fuel_diesel);
            String elect = context.getString(R.string.tour_fuel_elect);

            if(lpg.equalsIgnoreCase(fuel)) {
                fuelLayout.setBackgroundResource(R.drawable.tour_border_fill_cc12aec3_radius2);
            } else if(gasoline.equalsIgnoreCase(fuel)) {
                fuelLayout.setBackgroundResource(R.drawable.tour_border_fill_ccf1c40f_radius2);
            } else if(diesel.equalsIgnoreCase(fuel)) {
                fuelLayout.setBackgroundResource(R.drawable.tour_border_fill_cc9b59b6_radius2);
            } else if(elect.equalsIgnoreCase(fuel)) {
                fuelLayout.setBackgroundResource(R.drawable.tour_border_fill_cc6cc312_radius2);
            } else {
                // An unrecognized fuel gets the plain bordered background and a fixed text color
                // parsed from a hex string.
                fuelLayout.setBackgroundResource(R.drawable.tour_border_radius2);
                fuelText.setTextColor(Color.parseColor("#16181a"));
            }
        }
    }

    @Override
    public void setData(Item item) {
        if(item ==  null || item.data == null)
            return;
        Parameters params = (Parameters) item.data;
        DealItem deal = params.mDeal;
        if(deal == null)
            return;

        // Every overlay and the description start hidden here; the steps below show only what this
        // deal needs.
        if(pcOnlyView != null)
            pcOnlyView.setVisibility(View.GONE);

        // filter item
        if(soldOutFilterView != null)
        soldOutFilterView.setVisibility(View.GONE);
        if(adultFilterView != null)
        adultFilterView.setVisibility(View.GONE);
        if(descriptionView != null)
        descriptionView.setVisibility(View.GONE);
        if(adultFilterView != null)
        adultFilterView.setVisibility(View.GONE);
        if(soldOutFilterView != null)
        soldOutFilterView.setVisibility(View.GONE);
        if(restockFilterView != null)
        restockFilterView.setVisibility(View.GONE);

        // 상품 블록 픽셀 설정
        if(AdultDealHelper.shouldShowBlockLabel(deal)){
            // A null URL clears any image left over from the deal this holder showed before.
            image.setUrl(null);
            if(adultFilterView != null)
            adultFilterView.setVisibility(View.VISIBLE);
        }
        else{
            bindImage(deal);
            if(adultFilterView != null)
            adultFilterView.setVisibility(View.INVISIBLE);
        }

        //품절 설정
        if(soldOutFilterView != null && restockFilterView != null && deal.isSoldOut()) {
            if(deal.isMart() && deal.isAlwaysSale()){
                restockFilterView.setVisibility(View.VISIBLE);
                soldOutFilterView.setVisibility(View.INVISIBLE);
            }
            else {
                restockFilterView.setVisibility(View.INVISIBLE);
                soldOutFilterView.setVisibility(View.VISIBLE);
            }
        }
        //PC전용 설정
        if(pcOnlyView != null && deal.isPcOnly()){
            pcOnlyView.setVisibility(View.VISIBLE);

            //PC전용 일떈 재입고 레이블이 보이지 않도록 합니다.
            if(restockFilterView != null && deal.isMart() && deal.isAlwaysSale() && deal.isSoldOut()){
                restockFilterView.setVisibility(View.INVISIBLE);
            }
        }

        // 렌터카 타이틀
        if(titleView != null)
        titleView.setText(deal.getDealTitle());

        // 차량 개수 설정
        if(descriptionView != null && deal.getTourCustomRentcar() != null && !ListUtils.isEmpty(deal.getTourCustomRentcar().rentCarItems)) {
            String desc = context.getString(R.string.tour_rentcar_vendor_index, deal.getTourCustomRentcar().rentCarItems.size());
            descriptionView.setText(desc);
            descriptionView.setVisibility(View.VISIBLE);
        }

        // 원가 설정
        bindOriginalPrice(deal);
        // 연료 설정
        bindFuel(deal);

        // 가격 설정
        if(dcPriceView != null && deal.getPrice() != null) {
            StringBuilder sb = new StringBuilder();
            // The starting price gets the currency suffix followed by "~".
            sb.append(StringFormatters.numberComma(deal.getPrice().getPrice()));
            sb.append("원~");
            dcPriceView.setText(sb.toString());
        }

        // 태그 설정
        String tags = "";
        // The sticker text is used only if it is non-blank after trimming, but it is stored
        // untrimmed.
        if(deal.getSticker() != null && deal.getSticker().getImageText() != null && !TextUtils.isEmpty(deal.getSticker().getImageText().trim()))
            tags = deal.getSticker().getImageText();
        // For example, sticker text "X" on a deal that closes today gives "X | " followed by the
        // fixed closing label. Without a sticker, the label stands alone.
        try {
            if(deal.isTodayClose()) {
                if(!TextUtils.isEmpty(tags))
                    tags += " | ";
                tags += "오늘마감";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An empty tag string hides the whole tag layout instead of showing an empty box.
        if(tagsLayout != null && tagsText != null) {
            if(!TextUtils.isEmpty(tags)) {
                tagsLayout.setVisibility(View.VISIBLE);
                tagsText.setText(tags);
            }
            else {
                tagsLayout.setVisibility(View.GONE);
            }
        }

        // 영상 지원 여부
        if(videoSupportView != null)
        videoSupportView.setVisibility(deal.isVideoSupport() ? View.VISIBLE : View.GONE);

        // The tag and listener go on the root view found by id, not on itemView.
        rootView.setTag(deal);
        rootView.setOnClickListener(params.mListener);

        AccessibilityHelper.update(this, deal);
    }
}

/*
 * Binds one mart deal cell: an image with an overlay filter, a title, price views, a unit text, a
 * sticker tag, and a SuperMartBottomView for options and cart quantity. setData reads the deal
 * from Params, fills or hides the price views depending on PriceData, and connects the bottom view
 * to userActionListener. That listener turns option and quantity actions into
 * SavedSelectionViewinfo records and sends them to the OnDealSelected listener from the last bind.
 * Taps on the deal area or the bottom view's detail action go to the same listener as a landing
 * request.
 */
package com.veltevik.home.supermart.data.holderset;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.common.data.PriceData;
import com.veltevik.home.supermart.data.OptionViewType;
import com.veltevik.home.supermart.data.SavedSelectionViewinfo;
import com.veltevik.home.supermart.data.model.MartDealItem;
import com.veltevik.home.supermart.view.SuperMartBottomView;
import com.veltevik.util.imagefilter.ImageFilterHelper;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CharacterWrapTextView;

public class SuperMartDealHolder  extends ItemViewHolder implements View.OnClickListener{
    /**
     * Stays null until the first successful setData. Every callback checks it, so actions before
     * then are dropped.
     */
    public OnDealSelected listener;

    public View thumbnailArea;
    public AsyncImageView dealImage;
    public CharacterWrapTextView dealTitleView;
    public TextView originalPriceView;
    public TextView priceSaleTitleView;
    public TextView dealPriceView;
    public TextView priceUnitView;
    public SuperMartBottomView bottomView;
    public TextView tagView;

    /**
     * Set up in the constructor against the root view, then used in setData to decorate the deal
     * image with an overlay.
     */
    public ImageFilterHelper imageFilter;

    /**
     * The last deal bound, returned by getDeal. It stays null until a Params with a non-null deal
     * is bound.
     */
    public MartDealItem dealItem;



    public SuperMartDealHolder(View root) {
        super(root);

        thumbnailArea = root.findViewById(R.id.thumbnail_area);
        dealImage = root.findViewById(R.id.ivImage);
        dealTitleView = root.findViewById(R.id.tvDealTitle);
        originalPriceView = root.findViewById(R.id.tvOriginalPrice);
        originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 취소선
        priceSaleTitleView = root.findViewById(R.id.price_sale_title);
        dealPriceView = root.findViewById(R.id.tvDealPrice);
        priceUnitView = root.findViewById(R.id.tvDealPriceUnit);
        bottomView = root.findViewById(R.id.viewMartCart);
        tagView = root.findViewById(R.id.tag_first);

        root.findViewById(R.id.deal_area).setOnClickListener(this);

        imageFilter = new ImageFilterHelper();
        imageFilter.initImageFilter(root);
    }

    public final void notifyLandingDetail() {
        // Sends the adapter position read at the moment of the click.
        if(listener!=null)
            listener.onLandingDetail(getAdapterPosition());
    }

    /**
     * Does nothing for a null view, and shows an empty string for null text.
     */
    public final void setTextOrEmpty(TextView textView, String text){
        if(textView==null) return;

        textView.setText(text == null? "":text);
    }

    /**
     * null 인 경우에는 "" 으로 설정함.
     * @param textView
     * @param text
     * @param visibility
     */
    public final void setTextAndVisibility(TextView textView, String text, boolean visibility){
        setTextOrEmpty(textView, text);
        if(visibility){
            setVisibilityOf(textView,View.VISIBLE);
        }else {
            // INVISIBLE keeps the view's space in the layout, so hiding price parts does not shift
            // the neighbouring views.
            setVisibilityOf(textView,View.INVISIBLE);
        }
    }

    public final void setVisibilityOf(View view, int visibility){
        if(view !=null){
            view.setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View v) {
        // Only deal_area registers this holder as its click listener, so that is the only case
        // handled.
        switch (v.getId()){
            case R.id.deal_area:{
                notifyLandingDetail();
                break;
            }
        }
    }

    /**
     * Passes saved option or quantity state to the bottom view. It does nothing when the layout
     * has no bottom view.
     */
    public void restoreData(SavedSelectionViewinfo data){
        if(bottomView!= null){
            bottomView.onRestoreSavedView(data);
        }
    }
    @Override
    public void setData(Item item) {

        if(item.data instanceof Params){

            Params params = (Params)item.data;
            MartDealItem deal = params.dealData;
            // A null deal returns before any view is touched, so the cell keeps whatever the
            // previous bind showed.
            if(deal == null){
                return;
            }

            PriceData price = deal.getPrice();
            dealItem = deal;

            imageFilter.decorateOverlayImage(deal,dealImage);
            setTextOrEmpty(dealTitleView,deal.getDealTitle());

            if(price != null){
                setTextAndVisibility(dealPriceView,deal.getPriceText(), true);
                // When the sale-info condition fails, or the price is null (below), the original
                // price and the sale title are hidden, but the deal price is hidden only when the
                // price is null.
                if(price.isVisibleSaleInfoCondition()){

                    // A SALE price shows its type label in the sale title; any other type shows
                    // the discount-rate text there.
                    if(PriceData.Type.SALE.equals(price.getType())){
                        setTextAndVisibility(priceSaleTitleView,price.getType().toStringType(),true);
                    }else{
                        setTextAndVisibility(priceSaleTitleView, price.getDiscountRateText(),true);
                    }
                    setTextAndVisibility(originalPriceView,price.getOriginalPriceText("원"),true);
                }else{
                    setVisibilityOf(originalPriceView, View.INVISIBLE);
                    setVisibilityOf(priceSaleTitleView,View.INVISIBLE);
                }
            }else {
                setVisibilityOf(originalPriceView, View.INVISIBLE);
                setVisibilityOf(priceSaleTitleView,View.INVISIBLE);
                setVisibilityOf(dealPriceView,View.INVISIBLE);
            }


            setTextOrEmpty(priceUnitView,deal.getUnitText());

            // The bottom view gets the deal and the listener before the holder's listener field is
            // replaced. The callbacks read that field only when the user acts, so they use the new
            // one.
            bottomView.setDealView(deal);
            bottomView.setUserActionListener(userActionListener);
            listener = params.listener;


            // The tag is cleared and hidden first, so a recycled cell hides its old tag when the
            // new deal has no sticker text.
            setTextAndVisibility(tagView, "", false);
            if(deal.getSticker()!=null){
                String firstLineDesc = deal.getSticker().getFirstLineDesc();
                String secondLineDesc = deal.getSticker().getSecondLineDesc();
                // The two sticker lines are joined with no separator.
                String concatStr = firstLineDesc+secondLineDesc;
                if(!TextUtils.isEmpty(concatStr)){
                    setTextAndVisibility(tagView, concatStr, true);
                }
            }
        }
    }

    /**
     * Created as a field initializer, so it exists before the constructor body runs and stays
     * bound to this holder.
     */
    public SuperMartBottomView.OnUserActionListener userActionListener = new SuperMartBottomView.OnUserActionListener() {

        @Override
        public void onOptionViewClicked(MartDealItem dealItem, boolean firstOption, boolean isSoldOut) {

            if(listener != null) {
                // An option tap is sent with shouldSave false, the deal's numbers, launch type,
                // payment-limit flag, which option was tapped, and the sold-out flag.
                listener.onSelected(getAdapterPosition(),new SavedSelectionViewinfo(
                        dealItem.getMainDealNo(),
                        dealItem.getDealNo(),
                        OptionViewType.OPTION_TYPE,
                        dealItem.getLaunchType(),
                        dealItem.isPaymentLimited(),
                        firstOption,
                        isSoldOut),false,dealItem.getDealTitle(),dealItem.list_index);
            }
        }

        @Override
        public void onMinusDealCount(long mainDealNo, long dealNo, int qty, long reappearanceNo,long mixNo,String dealTitle,int index) {
            if(listener != null){
                // A decrease is sent as a cart-count record with shouldSave false. The increase
                // below sends the same record with shouldSave true.
                listener.onSelected(getAdapterPosition(),new SavedSelectionViewinfo(
                        mainDealNo
                        ,dealNo, OptionViewType.CART_COUNT_TYPE,
                        qty,reappearanceNo,mixNo),false,dealTitle,index);
            }
        }

        @Override
        public void onPlusDealCount(long mainDealNo, long dealNo, int qty, long reappearanceNo,long mixNo,String dealTitle,int index) {
            if(listener != null){
                listener.onSelected(getAdapterPosition(),new SavedSelectionViewinfo(
                        mainDealNo,
                        dealNo,
                        OptionViewType.CART_COUNT_TYPE,
                        qty,reappearanceNo,mixNo),true,dealTitle,index);
            }
        }

        @Override
        public void onMoveDealDetailViewClicked() {

            notifyLandingDetail();
        }
    };

    /**
     * Built by the caller for each deal. A null dealData makes setData do nothing.
     */
    public static class Params{
        public MartDealItem dealData;
        public OnDealSelected listener;
        public Params(MartDealItem dealData, OnDealSelected onListener){
            this.dealData = dealData;
            listener = onListener;
        }
    }

    public static class Creator implements HolderCreator{
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            View layout = inflater.inflate(R.layout.supermart_deals,null);
            return new SuperMartDealHolder(layout);
        }
    }

    public interface OnDealSelected{
        /**
         * position comes from getAdapterPosition at the time of the action. index is the deal's
         * list index passed through from the bottom view or the deal item.
         */
        void onSelected(int position, SavedSelectionViewinfo data,boolean shouldSave,String dealTitle,int index);
        void onLandingDetail(int position);
    }

    public MartDealItem getDeal(){
        return dealItem;
    }

}

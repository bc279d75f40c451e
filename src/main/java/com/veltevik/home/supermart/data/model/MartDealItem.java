/*
 * Extends the shared deal item with fields for a mart listing: a quantity (default 1), a
 * payment-limited flag, a unit price, a buy-count summary, price comparisons, an adult flag and a
 * list of options. Price text uses the discount price when the price type is SALE. setOptions
 * copies this deal's always-sale and payment-limited flags onto each option at the moment it is
 * called. Those flags therefore need their final values before options are assigned. setupToolTip
 * hands this item to its MartToolTips holder.
 */
package com.veltevik.home.supermart.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.data.DealItem;
import com.veltevik.common.data.PriceData;
import com.veltevik.tmoncommon.util.StringFormatters;

import java.util.Collections;
import java.util.List;

public class MartDealItem extends DealItem {

    @JsonProperty("quantity")
    private int quantity = 1;

    @JsonProperty("paymentLimited")
    private boolean paymentLimited;

    public boolean isPaymentLimited() {
        return paymentLimited;
    }

    @JsonProperty("unitPrice")
    private MartUnitPrice unitPrice;

    @JsonProperty("buyCntSummary")
    private MartBuyCountData buyCntSummary;

    @JsonProperty("priceCompare")
    private List<MartPriceCompare> priceCompare;

    @JsonProperty("isAdult")
    private boolean isAdult = false;

    /**
     * Not mapped from JSON here; it starts as the immutable empty list until setOptions replaces
     * it.
     */
    private List<MartOption> options = Collections.emptyList();

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getPriceText() {
        PriceData price = getPrice();
        if (price == null) {
            return null;
        }
        // For example, a SALE price with price 12000 and discount price 9900 formats 9900 through
        // numberComma, while any other type formats the base price.
        long numbericPrice = price.getPrice();
        if (PriceData.Type.SALE.equals(price.getType())) {
            numbericPrice = price.getDiscountPrice();
        }
        return StringFormatters.numberComma(numbericPrice);
    }

    @Override
    public String getUnitText() {
        String unitText = null;
        // Null when no unitPrice was parsed.
        if (unitPrice != null) {
            unitText = unitPrice.getFullUnitPriceText();
        }
        return unitText;
    }

    public MartBuyCountData getBuyCntSummary() {
        return buyCntSummary;
    }

    public List<MartPriceCompare> getPriceCompare() {
        return priceCompare;
    }

    public List<MartOption> getOptions() {
        return options;
    }

    public void setOptions(List<MartOption> options) {
        // A null list throws here. The flags are copied now, so a later change to this deal does
        // not reach the options.
        for ( MartOption option : options ) {
            option.setAlwaysSale(isAlwaysSale());
            option.setPaymentLimited(isPaymentLimited());
        }
        this.options = options;
    }

    private MartToolTips martToolTips = new MartToolTips();

    public MartToolTips getMartToolTips() {
        return martToolTips;
    }

    public void setupToolTip(){
       martToolTips.setupToolTip(this);
    }

    /**
     * Restocking means sold out while also marked always-sale.
     */
    @Override public boolean isRestocking() {
        return isSoldOut() && isAlwaysSale();
    }

    @Override public boolean isAdult() {
        return isAdult;
    }

    public void settingSaleValue(PriceData price){
        if(price == null) return;
        if ( price.getType() == PriceData.Type.SALE ) {
            // SALE prices are wrapped in PriceDataDelegate, as MartOption's constructor also does,
            // and other types are stored as given; null input leaves the current price unchanged.
            this.setPrice(new PriceDataDelegate(price));
        }else{
            this.setPrice(price);
        }
    }

    @Override
    public boolean isSoldOut() {
        // The result equals the superclass sold-out flag, since the second term needs that flag
        // true as well; always-sale is weighed in isRestocking instead.
        return super.isSoldOut() || (super.isSoldOut() && !isAlwaysSale());
    }

    @Override public String toString() {
        return super.toString() + "'BuyCountSummary=" + buyCntSummary + "'unitPrice=" + unitPrice + "'priceCompare=" + priceCompare + "'";
    }
}

/*
 * Describes one purchasable option of a mart deal, parsed from JSON with unknown keys skipped, and
 * serves it through the Data and IFilterDeal interfaces. Jackson builds it through the
 * price-taking constructor, which wraps SALE prices in PriceDataDelegate, and then fills the
 * remaining fields. Several interface methods return fixed values: no image, not PC-only, not
 * restocking, not mart and no time schedule. The always-sale and payment-limited flags are also
 * set by MartDealItem.setOptions, which copies them from the owning deal.
 */
package com.veltevik.home.supermart.data.model;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.data.Data;
import com.veltevik.common.data.PriceData;
import com.veltevik.common.data.TimeInfo;
import com.veltevik.tmoncommon.util.StringFormatters;
import com.veltevik.type.DealLaunchType;
import com.veltevik.util.IFilterDeal;
import com.veltevik.util.adult.AdultDealHelper;

import java.util.List;

/**
 * 마트 옵션 정보.
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class MartOption implements Data, IFilterDeal {

    @JsonProperty("dealNo")
    private long dealNo;
    @JsonProperty("mainDealNo")
    private long mainDealNo;
    @JsonProperty("buyCnt")
    private int buyCount;
    @JsonProperty("buyLimit")
    private int buyLimit;
    @JsonProperty("dealTitle")
    private String title;
    /**
     * Assigned in the constructor, where a SALE price has already been wrapped in
     * PriceDataDelegate.
     */
    public PriceData price;
    @JsonProperty("buyPerMinCnt")
    private int buyPerMinCnt;
    @JsonProperty("adultType")
    private String adultType;
    public boolean isSingleOption = false;
    public boolean isFirstOption = false;
    public boolean isLastOption = false;
    public int optionOrderIndex = 0;
    public int list_index;
    public boolean alwaysSale;
    public int quantity = 1;

    @JsonProperty("cartSupport")
    private boolean cartSupport;

    @JsonProperty("launch")
    private DealLaunchType launchType;

    public DealLaunchType getLaunchType() {
        return launchType;
    }

    @JsonProperty("isAdult") private boolean isAdult;

    @JsonProperty("isSoldOut") private boolean isSoldout;

    public boolean paymentLimited = false;

    @JsonProperty("isMultiDepth")
    private boolean isMultiDepth;

    @JsonCreator
    public MartOption(@JsonProperty("price") PriceData price) {
        // A null price is stored as null, which the price getters below turn into null text or 0.
        if ( price != null && price.getType() == PriceData.Type.SALE ) {
            this.price = new PriceDataDelegate(price);
        }else{
            this.price = price;
        }
    }

    /**
     * Only SALE prices carry a description, their sale price name; other types and a null price
     * give null.
     */
    public String getPriceDescription() {
        if (price == null) {
            return null;
        }

        if (price.getType() == PriceData.Type.SALE) {
            return price.getSalePriceName();
        }
        return null;
    }

    public String getPriceDisplay() {
        if (price == null) {
            return null;
        }

        // For example, SALE with price 15000 and discount price 12000 formats 12000, while other
        // types format the base price.
        long numbericPrice = price.getPrice();
        if (price.getType() == PriceData.Type.SALE) {
            numbericPrice = price.getDiscountPrice();
        }

        return StringFormatters.numberComma(numbericPrice);
    }

    /**
     * Makes the same choice as getPriceDisplay but returns the raw number, and 0 instead of null
     * when there is no price.
     */
    public long getNumbericPrice() {
        if (price == null) {
            return 0;
        }

        long numbericPrice = price.getPrice();
        if (price.getType() == PriceData.Type.SALE) {
            numbericPrice = price.getDiscountPrice();
        }

        return numbericPrice;
    }

    public boolean isMultiDepth() {
        return isMultiDepth;
    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public long getDealNo() {
        return dealNo;
    }


    @Override
    public int getBuyCount() {
        return buyCount;
    }

    @Override
    public int getBuyLimit() {
        return buyLimit;
    }

    @Override public int getBuyMinCount() {
        // The minimum per purchase is at least 1: a missing or 0 buyPerMinCnt gives 1, a negative
        // one also gives 1, and 3 stays 3.
        int count = buyPerMinCnt;
        if ( count < 1 ) count = 1;
        return count;
    }

    @Override
    public String getDealTitle() {
        return title;
    }

    @Override
    public long getMainDealNo() {
        return mainDealNo;
    }

    @Override
    public boolean isPcOnly() {
        return false;
    }

    @Override
    public boolean isAdult() {
        return isAdult;
    }

    @Override
    public int getAdultLevel() {
        // The level is worked out by AdultDealHelper from the raw adultType string.
        return AdultDealHelper.convertAdultTypeToLevel(adultType);
    }

    @Override
    public boolean isRestocking() {
        return false;
    }

    @Override
    public boolean isMart() {
        return false;
    }

    @Override
    public boolean isAlwaysSale() {
        return alwaysSale;
    }

    @Override
    public boolean isSoldOut() {
        return isSoldout;
    }

    public boolean isCartSupport() {
        return cartSupport;
    }

    @Nullable
    @Override
    public List<TimeInfo> getTimeScheduleInfoList() {
        return null;
    }

    @Override
    public boolean isTimeSchedule() {
        return false;
    }

    /**
     * Also written by MartDealItem.setOptions with the owning deal's value.
     */
    public void setAlwaysSale(boolean sale){
        alwaysSale = sale;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Also written by MartDealItem.setOptions with the owning deal's value.
     */
    public void setPaymentLimited(boolean paymentLimited) {
        this.paymentLimited = paymentLimited;
    }

    public boolean isPaymentLimited() {
        return paymentLimited;
    }

    /**
     * Returns the stored field, which for a SALE price is the PriceDataDelegate wrapper rather
     * than the parsed object.
     */
    @Override
    public PriceData getPrice() {
        return price;
    }
}

/*
 * Models one mart deal read from JSON, exposed through DealData and IDailyDealMover. Jackson
 * builds it through the annotated constructor, which wraps a SALE price in ConvertedSalePriceData
 * and fixes the multi-depth, sold-out, option-count and rank-change values, then fills the other
 * annotated fields. Options are attached afterward through setOptions, which copies this deal's
 * alwaysSale flag into each one. setupToolTip reads and writes three Preferences flags to decide
 * which tooltip, if any, this deal raises, and the isShow getters report the result.
 */
package com.veltevik.data.mart;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.data.DealData;
import com.veltevik.data.DealStickerData;
import com.veltevik.data.PriceData;
import com.veltevik.movement.DailyDealMoverUtil;
import com.veltevik.movement.IDailyDealMover;
import com.veltevik.movement.LaunchSubType;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.DealLaunchType;
import com.veltevik.util.StringFormatters;

import java.util.Collections;
import java.util.List;

import unnamed.ConvertedSalePriceData;

public class MartDealData implements DealData, IDailyDealMover {

    @JsonProperty("catNo")
    private int categorySerial;

    @JsonProperty("alwaysSale")
    private boolean alwaysSale;

    @JsonProperty("unitPrice")
    private MartUnitPrice unitPrice;

    @JsonProperty("priceCompare")
    private List<MartPriceCompare> priceCompare;

    @JsonProperty("dealNo")
    private int dealNo;

    @JsonProperty("mainDealNo")
    private int mainDealNo;

    @JsonProperty("dealTitle")
    private String dealTitle;

    @JsonProperty("buyCnt")
    private int buyCount;

    /**
     * Not mapped from JSON directly; it is assigned only in settingSaleValue, so it stays null
     * when the JSON price is null.
     */
    private PriceData price;

    @JsonProperty("buyLimit")
    private int buyLimit;

    @JsonProperty("imageUrl")
    private String imageUrl;
    @JsonProperty("buyCntSummary")
    private MartBuyCountData buyCntSummary;

    private boolean isSoldOut;

    private boolean isMultiDepth;

    @JsonProperty("sticker")
    private DealStickerData sticker;

    @JsonProperty("optionCnt")
    private int optionCount;

    /**
     * Starts as an empty list, and setOptions iterates its argument before storing it, so
     * getOptions never returns null.
     */
    private List<MartOption> options = Collections.emptyList();

    /**
     * Defaults to 1; setQuantity stores any value as given.
     */
    private int quantity = 1;

    /**
     * Set only by the constructor; a non-empty value makes setupToolTip skip this deal.
     */
    private String rankChangeType;

    @JsonProperty("rank")
    private int rank;

    @JsonProperty("delta")
    private int delta;

    @JsonProperty("launch")
    private DealLaunchType launch;

    @JsonProperty("salesStatus")
    private String salesStatus;

    /**
     * These flags start false and change only in setupToolTip or through their setters.
     */
    private boolean isShowMoreToolTip = false;
    private boolean isShowMultiDepthToolTip = false;
    private boolean isShowCartToolTip = false;

    // MoreToolTip
    public boolean isShowMoreToolTip() {
        return this.isShowMoreToolTip;
    }

    // Multi Depth ToolTip
    public boolean isShowMultiDepthToolTip() {
        return this.isShowMultiDepthToolTip;
    }

    // Cart ToolTip
    public boolean isShowCartToolTip() {
        return this.isShowCartToolTip;
    }

    public void setShowMoreToolTip(boolean isShow) {
        this.isShowMoreToolTip = isShow;
    }

    public void setShowMultiDepthToolTip(boolean isShow) {
        this.isShowMultiDepthToolTip = isShow;
    }

    public void setShowCartToolTip(boolean isShow) {
        this.isShowCartToolTip = isShow;
    }

    public String list_area = "";
    public int list_index = 0;
    public int list_index_position = 0;

    public MartDealData() {}

    /**
     * Jackson calls this creator with the price, multiDepth, isSoldOut, optionCnt and
     * rankChangeType keys as arguments, then fills the remaining annotated fields.
     */
    @JsonCreator
    public MartDealData(@JsonProperty("price")PriceData price,
                        @JsonProperty("multiDepth")boolean isMultiDepth,
                        @JsonProperty("isSoldOut") boolean isSoldOut,
                        @JsonProperty("optionCnt") int optionCount,
                        @JsonProperty("rankChangeType") String rankChangeType) {
        settingSaleValue(price);
        this.isMultiDepth = isMultiDepth;
        this.isSoldOut = isSoldOut;
        this.optionCount = optionCount;
        this.rankChangeType = rankChangeType;
    }

    /**
     * Setting 할인율 가격 정보
     */
    protected void settingSaleValue(PriceData priceData) {
        // A null price leaves the field as it was, null for a new object. A SALE price is wrapped
        // in ConvertedSalePriceData, and any other type is stored as given.
        if (priceData != null) {
            if (priceData.getType() == PriceData.Type.SALE) {
                this.price = new ConvertedSalePriceData(priceData);
            } else {
                this.price = priceData;
            }
        }
    }

    /**
     * priceData must not be null. The amount is getOriginalPrice() minus getPrice(), formatted
     * with StringFormatters.intcomma inside "(...원↓)".
     */
    public static String convertValues(PriceData priceData) {
        int salePrice = priceData.getPrice(); // 할인가격
        int originPrice = priceData.getOriginalPrice(); // 정가
        // With an original price of 12000 and a sale price of 9000 this is 3000; it goes negative
        // when the price exceeds the original price.
        int discountValue = originPrice - salePrice;

        return "(" + StringFormatters.intcomma(discountValue) + "원↓)";
    }

    @Override
    public int getDealNo() {
        return dealNo;
    }

    @Override
    public int getMainDealNo() {
        return mainDealNo;
    }

    @Override
    public String getDealTitle() {
        return dealTitle;
    }

    @Override
    public String getUnitText() {
        // Returns null, not an empty string, when the deal has no unitPrice, and toString prints
        // that null as text.
        if (unitPrice != null) {
            return unitPrice.getFullUnitPriceText();
        } else {
            return null;
        }
    }

    public List<MartPriceCompare> getPriceCompare() {
        return priceCompare;
    }

    @Override
    public int getBuyCount() { return buyCount; }

    @Override
    public int getBuyLimit() { return buyLimit; }

    @Override
    public PriceData getPrice() {
        return price;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public MartBuyCountData getBuyCntSummary() {
        return buyCntSummary;
    }

    @Override
    public boolean isSoldOut() {
        return isSoldOut;
    }

    @Override
    public DealStickerData getSticker() {
        return sticker;
    }

    @Override
    public int getOptionCount() {
        return optionCount;
    }

    public List<MartOption> getOptions() {
        return options;
    }

    public boolean isMultiDepth() {
        return isMultiDepth;
    }

    /**
     * options must not be null, because the loop runs before the assignment. Each option's
     * alwaysSale is overwritten with this deal's value, so alwaysSale must already be
     * deserialized. The list is stored as given and its options are changed in place.
     */
    public void setOptions(List<MartOption> options) {
        for (MartOption option : options) {
            option.setAlwaysSale(this.alwaysSale);
        }
        this.options = options;
    }

    public String getRankChangeType() {
        return rankChangeType;
    }

    public int getRank() {
        return rank;
    }

    public int getDelta() {
        return delta;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("DealNo: ")
                .append(getDealNo())
                .append(", ")
                .append("MainDealNo: ")
                .append(getMainDealNo())
                .append(", ")
                .append("DealTitle: ")
                .append(getDealTitle())
                .append(", ")
                .append("UnitText: ")
                .append(getUnitText())
                .append(", ")
                .append("BuyCount: ")
                .append(getBuyCount())
                .append(", ")
                .append("BuyLimit: ")
                .append(getBuyLimit())
                .append(", ")
                .append("Price[ ")
                .append(getPrice())
                .append(" ], ")
                .append("ImageURL: ")
                .append(getImageUrl())
                .append(", ")
                .append("Is soldout: ")
                .append(isSoldOut())
                .append(", ")
                .append("Is multi depth: ")
                .append(isMultiDepth())
                .append(", ")
                .append("Option Count: ")
                .append(getOptionCount())
                .append("\n")
                ;

        // The summary and the sticker are optional in the JSON, so both are null-checked before
        // their toString is called.
        if (getBuyCntSummary() != null) {
            builder.append("BuyCountSummary")
                    .append("[")
                    .append(getBuyCntSummary().toString())
                    .append("]")
                    .append("\n");
        } else {
            builder.append("BuyCountSummary is null")
                    .append("\n");
        }

        if (getSticker() == null) {
            builder.append("Sticker is null");
        } else {
            builder.append("Sticker")
                    .append("[")
                    .append(getSticker().toString())
                    .append("]")
                    .append("\n");
        }

        builder.append("launch: ")
                .append(getLaunchType() != null ? getLaunchType() : "null")
                .append("\n");

        return builder.toString();
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getCategorySerial() {
        return categorySerial;
    }

    public boolean isAlwaysSale() {
        return alwaysSale;
    }

    public String getSalesStatus() {
        return salesStatus;
    }

    @Override
    public String getLaunchId() {
        // Delegates to DailyDealMoverUtil, passing this deal.
        return DailyDealMoverUtil.getLaunchId(this);
    }

    @Override
    public String getDealNoStr() {
        // Uses mainDealNo, not dealNo, as the string form of the deal number.
        return String.valueOf(this.getMainDealNo());
    }

    @Override
    public DealLaunchType getLaunchType() {
        return launch;
    }

    @Override
    public LaunchSubType getLaunchSubType() {
        return DailyDealMoverUtil.getLaunchSubType(this);
    }

    public void setupToolTip() {
        // Sold-out deals and deals with a rank change get no tooltip and leave Preferences
        // unchanged.
        if (isSoldOut || !TextUtils.isEmpty(rankChangeType)) {
            return;
        }
        // At most one tooltip is raised per call, tried in this order. A single-depth deal takes
        // the cart tooltip first, and only once that flag is stored can a single-depth deal with
        // more than one option take the more tooltip. A multi-depth deal can only take the
        // multi-depth tooltip. For example, three single-depth deals with 3 options each and all
        // flags unset: the first gets the cart tooltip, the second the more tooltip, the third
        // none.
        if (!isMultiDepth && !Preferences.isShownMartCartToolTip()) {
            isShowCartToolTip = true;
            // The flag is stored at the moment the tooltip is chosen, so every deal set up
            // afterward skips this branch.
            Preferences.setShownMartCartToolTip(true);
        } else if (isMultiDepth && !Preferences.isShownMartMultiDepthToolTip()) {
            isShowMultiDepthToolTip = true;
            Preferences.setShownMartMultiDepthToolTip(true);
        } else if (!isMultiDepth && optionCount > 1 && !Preferences.isShownMartMoreToolTip()) {
            isShowMoreToolTip = true;
            Preferences.setShownMartMoreToolTip(true);
        }
    }
}

/*
 * Holds one deal of a best-tab filter list as read by Jackson from JSON. Most getters return the
 * stored field unchanged; the class answers the shared DealData calls and gives its image to slide
 * views through SlideImageHolder. The free-bonus flag arrives as text and is turned into a boolean
 * only when isFreeBonus is called, through parseBoolean. Dates stay raw strings and the unit text
 * is always null.
 */
package com.veltevik.data.besttab;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.data.DealData;
import com.veltevik.data.DealStickerData;
import com.veltevik.data.PriceData;
import com.veltevik.interfaces.SlideImageHolder;
import com.veltevik.type.DealLaunchType;

/**
 * Unlike BannerWholeTabData it has no ignoreUnknown annotation, so unknown JSON keys are handled
 * as the object mapper is set up.
 */
public class BestTabFilterDealData implements DealData, SlideImageHolder  {
    @JsonProperty("rank")
    private int rank;
    @JsonProperty("dealTitle")
    private String title;
    /**
     * dealNo and mainDealNo are read from separate keys and returned by separate getters; nothing
     * here ties one to the other.
     */
    @JsonProperty("dealNo")
    private int dealNo;
    @JsonProperty("mainDealNo")
    private int mainDealNo;
    @JsonProperty("dealTitleList")
    private String titleList;
    @JsonProperty("catNo")
    private int categorySerial;
    @JsonProperty("buyCnt")
    private int buyCount;
    @JsonProperty("imageUrl")
    private String imageUrl;
    /**
     * sticker and price are nested JSON objects read into their own types; a missing key leaves
     * them null.
     */
    @JsonProperty("sticker")
    private DealStickerData sticker;
    @JsonProperty("price")
    private PriceData price;
    @JsonProperty("buyLimit")
    private int buyLimit;
    /**
     * Option count from "optionCnt"; 0 when the key is absent, as for every int field here.
     */
    @JsonProperty("optionCnt")
    private int optionCount;
    @JsonProperty("isSoldOut")
    private boolean isSoldOut;
    @JsonProperty("multiDepth")
    private boolean isMultiDepth;
    @JsonProperty("isCartSupport")
    private boolean isCartSupport;
    @JsonProperty("deliveryType")
    private String deliveryType;
    @JsonProperty("parentName")
    private String parentName;
    @JsonProperty("dealType")
    private String dealType;
    /**
     * Kept as raw text; only isFreeBonus reads it, through parseBoolean, and toString prints it
     * unchanged.
     */
    @JsonProperty("isFreeBonus")
    private String freeBonus;
    @JsonProperty("detailTitleArea")
    private String detailTitleArea;
    /**
     * Buy-count and sales-count display come from two separate keys, showBuyCount and
     * isShowSalesCount, and are read independently.
     */
    @JsonProperty("showBuyCount")
    private boolean isShowBuyCount;
    /**
     * adult and softAdult are separate flags; neither getter looks at the other.
     */
    @JsonProperty("adult")
    private boolean isAdult;
    @JsonProperty("pcOnly")
    private boolean isPcOnly;

    @JsonProperty("brandLogoimg")
    private String brandLogoImage;
    @JsonProperty("brandName")
    private String brandName;
    @JsonProperty("brandViewimg")
    private String brandViewImage;
    @JsonProperty("brandPhrase")
    private String brandPhrase;

    /**
     * Read straight into DealLaunchType by Jackson; how a text value maps to a constant depends on
     * that type.
     */
    @JsonProperty("launch")
    private DealLaunchType launchType;
    /**
     * Start and end dates stay as the strings sent; no parsing or format check happens here.
     */
    @JsonProperty("startDt")
    private String startDate;
    @JsonProperty("endDt")
    private String endDate;
    /**
     * alwaysSale, salesStatus and maxCount are stored as sent; nothing here checks them against
     * the dates.
     */
    @JsonProperty("alwaysSale")
    private boolean alwaysSale;
    @JsonProperty("salesStatus")
    private String salesStatus;
    @JsonProperty("maxCount")
    private int maxCount;
    @JsonProperty("appTitle")
    private String appTitle;

    @JsonProperty("isShowSalesCount")
    private boolean isShowSalesCount;

    @JsonProperty("softAdult")
    private boolean isSoftAdult;

    public int getRank() {
        return rank;
    }

    public String getTitleList() {
        return titleList;
    }

    public int getCategorySerial() {
        return categorySerial;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public boolean isCartSupport() {
        return isCartSupport;
    }

    public boolean isMultiDepth() {
        return isMultiDepth;
    }

    public String getParentName() {
        return parentName;
    }

    public String getDetailTitleArea() {
        return detailTitleArea;
    }

    public boolean isShowBuyCount() {
        return isShowBuyCount;
    }

    public String getBrandLogoImage() {
        return brandLogoImage;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandViewImage() {
        return brandViewImage;
    }

    public String getBrandPhrase() {
        return brandPhrase;
    }

    /**
     * "Y" or "true" in any case gives true; "N", "yes", "1", empty text or a missing key gives
     * false.
     */
    public boolean isFreeBonus() {
        return parseBoolean(freeBonus);
    }

    public boolean isAdult() {
        return isAdult;
    }

    public boolean isPcOnly() {
        return isPcOnly;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isAlwaysSale() {
        return alwaysSale;
    }

    public String getSalesStatus() {
        return salesStatus;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public boolean isShowSalesCount() {
        return isShowSalesCount;
    }

    public boolean isSoftAdult() {
        return isSoftAdult;
    }

    /**
     * The emptiness check comes first so a null text returns false before equalsIgnoreCase is
     * called on it.
     */
    private boolean parseBoolean(String text) {
        return !TextUtils.isEmpty(text) && (text.equalsIgnoreCase("y") || text.equalsIgnoreCase("true"));
    }
    /**
     * Always null for this type; callers of DealData must handle a null unit text here.
     */
    @Override
    public String getUnitText() {
        return null;
    }

    /**
     * The image address getter required by DealData; getImage below returns this same value.
     */
    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public DealStickerData getSticker() {
        return sticker;
    }

    @Override
    public int getOptionCount() {
        return optionCount;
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
        return title;
    }

    @Override
    public int getBuyCount() {
        return buyCount;
    }

    @Override
    public int getBuyLimit() {
        return buyLimit;
    }

    @Override
    public PriceData getPrice() {
        return price;
    }

    @Override
    public boolean isSoldOut() {
        return isSoldOut;
    }

    /**
     * Returns the constant Jackson set, or null if the "launch" key was absent.
     */
    public DealLaunchType getLaunchType() {
        return launchType;
    }

    /**
     * Lists the fields by name; sticker, price and launchType print through their own toString.
     */
    @Override
    public String toString() {
        return "BestTabFilterDealData{" +
                "rank=" + rank +
                ", title='" + title + '\'' +
                ", dealNo=" + dealNo +
                ", mainDealNo=" + mainDealNo +
                ", titleList='" + titleList + '\'' +
                ", categorySerial=" + categorySerial +
                ", buyCount=" + buyCount +
                ", imageUrl='" + imageUrl + '\'' +
                ", sticker=" + sticker +
                ", price=" + price +
                ", buyLimit=" + buyLimit +
                ", optionCount=" + optionCount +
                ", isSoldOut=" + isSoldOut +
                ", deliveryType='" + deliveryType + '\'' +
                ", isCartSupport=" + isCartSupport +
                ", isMultiDepth=" + isMultiDepth +
                ", parentName='" + parentName + '\'' +
                ", freeBonus='" + freeBonus + '\'' +
                ", detailArea='" + detailTitleArea + '\'' +
                ", showBuyCount='" + isShowBuyCount + '\'' +
                ", adult='" + isAdult + '\'' +
                ", pcOnly='" + isPcOnly + '\'' +
                ", brandLogoImage='" + brandLogoImage + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandViewImage='" + brandViewImage + '\'' +
                ", brandPhrase='" + brandPhrase + '\'' +
                ", launchType='" + launchType + '\'' +
                ", startDate='" + startDate + '\'' +
                ", startDate='" + endDate + '\'' +
                ", alwaysSale=" + alwaysSale +
                ", salesStatus='" + salesStatus + '\'' +
                ", maxCount=" + maxCount +
                ", appTitle='" + appTitle + '\'' +
                ", isShowSalesCount=" + isShowSalesCount +
                ", isSoftAdult=" + isSoftAdult +
                '}';
    }

    /**
     * Delegates to getImageUrl, so a subclass that overrides that getter changes the slide image
     * too.
     */
    @Override
    public String getImage() {
        return getImageUrl();
    }
}

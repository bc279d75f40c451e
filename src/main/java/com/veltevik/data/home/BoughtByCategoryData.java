/*
 * Deal item of a bought-by-category list, filled by Jackson and exposed as DealData,
 * SlideImageHolder and IDailyDealMover. Besides the parsed fields it has two public index fields
 * with no JsonProperty mapping; BoughtByCategoryList.setCategoryIndex writes cateIndex for every
 * deal in its list. The free-bonus flag is parsed from text when read, and DailyDealMoverUtil
 * computes the launch id and sub type. getMockUpData fills a few fields on the instance so a
 * sample card can be shown without a server response.
 */
package com.veltevik.data.home;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.data.DealData;
import com.veltevik.data.DealStickerData;
import com.veltevik.data.PriceData;
import com.veltevik.interfaces.SlideImageHolder;
import com.veltevik.movement.DailyDealMoverUtil;
import com.veltevik.movement.IDailyDealMover;
import com.veltevik.movement.LaunchSubType;
import com.veltevik.type.DealLaunchType;

/**
 * Apart from getMockUpData, which changes this instance in place, there are no setters; parsed
 * values arrive only through Jackson writing the annotated fields.
 */
public class BoughtByCategoryData implements DealData, SlideImageHolder, IDailyDealMover {
    @JsonProperty("rank")
    private int rank;

    @JsonProperty("dealTitle")
    private String title;

    /**
     * Reported by getDealNo but not used for getDealNoStr.
     */
    @JsonProperty("dealNo")
    private int dealNo;

    /**
     * Source of getDealNoStr; stays 0 when the key is missing.
     */
    @JsonProperty("mainDealNo")
    private int mainDealNo;

    @JsonProperty("dealTitleList")
    private String titleList;

    /**
     * JSON key catNo, exposed as getCategorySerial.
     */
    @JsonProperty("catNo")
    private int categorySerial;

    /**
     * Nothing in this class sets it, so it stays 0 until a caller assigns it.
     */
    public int dealIndex;
    /**
     * Section position, copied in by BoughtByCategoryList.setCategoryIndex for each deal of that
     * list; 0 until then.
     */
    public int cateIndex;

    /**
     * JSON key buyCnt, returned by getBuyCount.
     */
    @JsonProperty("buyCnt")
    private int buyCount;

    @JsonProperty("imageUrl")
    private String imageUrl;

    @JsonProperty("sticker")
    private DealStickerData sticker;

    @JsonProperty("price")
    private PriceData price;

    @JsonProperty("buyLimit")
    private int buyLimit;

    /**
     * JSON key optionCnt, returned by getOptionCount.
     */
    @JsonProperty("optionCnt")
    private int optionCount;

    @JsonProperty("isSoldOut")
    private boolean isSoldOut;

    @JsonProperty("deliveryType")
    private String deliveryType;

    @JsonProperty("isCartSupport")
    private boolean isCartSupport;

    @JsonProperty("multiDepth")
    private boolean isMultiDepth;

    @JsonProperty("parentName")
    private String parentName;

    /**
     * Stored as raw text; isFreeBonus maps it to a boolean.
     */
    @JsonProperty("isFreeBonus")
    private String freeBonus;

    @JsonProperty("detailTitleArea")
    private String detailTitleArea;

    @JsonProperty("showBuyCount")
    private boolean isShowBuyCount;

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

    @JsonProperty("dealType")
    private String dealType;

    /**
     * Returned unchanged by getLaunchType; null when the key is missing.
     */
    @JsonProperty("launch")
    private DealLaunchType launch;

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
     * "Y", "y", "TRUE" or "true" give true; null, empty or any other text give false.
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

    /**
     * TextUtils.isEmpty rejects null and "" first, so equalsIgnoreCase is never called on a null
     * string.
     */
    private boolean parseBoolean(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.equalsIgnoreCase("y") || str.equalsIgnoreCase("true")) {
                return true;
            }
        }

        return false;
    }

    /**
     * No unit text for this deal kind, so DealData callers always get null.
     */
    @Override
    public String getUnitText() {
        return null;
    }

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
     * Debug string; it leaves out dealIndex, cateIndex, dealType and launch, and it prints
     * freeBonus as raw text.
     */
    @Override
    public String toString()
    {
        return "{" +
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
                '}';
    }
    /**
     * Same value as getImageUrl, so the slide image and the card image match.
     */
    @Override
    public String getImage() {
        return getImageUrl();
    }

    /**
     * Overwrites price, title and imageUrl on this instance and returns the same object, so new
     * BoughtByCategoryData().getMockUpData() gives a sample card; every other field keeps its
     * default, such as dealNo 0 and isSoldOut false.
     */
    public BoughtByCategoryData getMockUpData() {
        new PriceData();
        // The price comes from PriceData's own sample factory.
        price = PriceData.getMockUpData();

        // Fixed sample title that contains a line break.
        title = "디자인 뽀송뽀송\n거실화";

        imageUrl = "http://image.shop.example/deals/2015/11/19/227504233/227504233_catlist_3col_v2_1d1fd_1447932931production_q65_240x246_0.jpg";

        // Returning this lets the call be chained straight after new.
        return this;
    }

    /**
     * Delegates to DailyDealMoverUtil with this object, so the id follows the current field
     * values.
     */
    @Override
    public String getLaunchId() {
        return DailyDealMoverUtil.getLaunchId(this);
    }

    /**
     * Built from mainDealNo, as in BestShortCutData; a missing mainDealNo gives "0".
     */
    @Override
    public String getDealNoStr() {
        return String.valueOf(getMainDealNo());
    }

    @Override
    public DealLaunchType getLaunchType() {
        return launch;
    }

    /**
     * Derived by DailyDealMoverUtil rather than read from JSON.
     */
    @Override
    public LaunchSubType getLaunchSubType() {
        return DailyDealMoverUtil.getLaunchSubType(this);
    }
}

/*
 * Holds one deal as Jackson deserializes it from JSON, with Gson names on a few fields, and serves
 * it to list, tour, slide-image, filter, daily-deal-mover, logging and CPC code through the
 * interfaces it implements. Most members are plain accessors over parsed fields. Derived members
 * combine fields: sold-out and restocking states come from salesStatus plus flags, sticker URLs
 * come from stickerInfo with a fallback, and price and buy-count display strings are formatted
 * here. Dates are stored as strings in the pattern yyyy-MM-dd HH:mm:ss and parsed or formatted on
 * demand. List position, rank display flags, neighbour and parent links and the CPC impression
 * flag are not read from JSON and are assigned later through setters.
 */
package com.veltevik.common.data;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;
import com.veltevik.api.recommend.data.subdata.ToolTip;
import com.veltevik.type.SohoInfo;
import com.veltevik.common.interfaces.SlideImageHolder;
import com.veltevik.home.recommend.data.PhotoReviewOptionData;
import com.veltevik.movement.DailyDealMoverUtil;
import com.veltevik.movement.IDailyDealMover;
import com.veltevik.movement.LaunchSubType;
import com.veltevik.type.VideoInfo;
import com.veltevik.tmoncommon.util.StringFormatters;
import com.veltevik.tour.type.TourCustomRentCar;
import com.veltevik.tour.type.TourDealData;
import com.veltevik.type.DealLaunchType;
import com.veltevik.type.RelatedDeal;
import com.veltevik.type.StickerData;
import com.veltevik.type.StickerInfo;
import com.veltevik.util.IFilterDeal;
import com.veltevik.util.adult.AdultDealHelper;
import com.veltevik.util.impression.model.ILogable;
import com.veltevik.view.TmonAdmonView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

/**
 * Unknown JSON keys are skipped instead of failing Jackson deserialization, so payloads can carry
 * fields this class does not declare.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DealItem implements IDealData, TourDealData, SlideImageHolder, IFilterDeal, IDailyDealMover, ILogable, ICpcDeal {

    @JsonIgnore public String subType;
    public String type;

    /**
     * Kept separate from mainDealNo. getDealNo returns this value, while getDealNoStr and
     * getTarget both report mainDealNo.
     */
    @JsonProperty("dealNo")
    private long dealNo;

    @JsonProperty
    private int score;
    @JsonProperty("imageUrl")
    private String imageUrl;
    @JsonProperty("price")
    private PriceData price;

     @JsonProperty("tourRank")
     private int tourRank;

    @JsonProperty("dealTitle")
    protected String dealTitle;

    @JsonProperty("categoryNo")
    private String categoryNo;

    @JsonProperty("created")
    private String created;

    @JsonProperty("salesStatus")
    private String salesStatus;

    @JsonProperty("dealDesc")
    private String dealDesc;

    @JsonProperty("keyword")
    private String mKeyword;

    /**
     * Carries both a Jackson and a Gson name, so either library maps the JSON key catNo onto this
     * field. launchType and isAdult use the same pairing.
     */
    @JsonProperty("catNo")
    @SerializedName("catNo")
    private long categorySerial;

    /**
     * Stored as a string. getStartDateTime parses it with yyyy-MM-dd HH:mm:ss, and setStartDate
     * writes it back in that same pattern. A value in any other shape makes the parse throw
     * ParseException.
     */
    @JsonProperty("startDt")
    private String startDate;

    @JsonProperty("delta")
    private int delta;

    /**
     * The JSON key is matched literally as "additonalText". getAdditonalText turns null or empty
     * into "", while getTitleDesc returns the raw value, which may be null.
     */
    @JsonProperty("additonalText")
    private String additonalText;

    @JsonProperty("upperStickerImageUrl")
    private String upperStickerImageUrl;

    /**
     * Read only by getStickerImageUrl, and only as the fallback when stickerInfo has no
     * left-bottom sticker.
     */
    @JsonProperty("stickerImageUrl")
    private String stickerImageUrl; // 좌측 하단 뱃지 이미지 URL
    @JsonProperty("stickerInfo")
    private StickerInfo stickerInfo;

    @JsonProperty("videoSupport")
    private boolean videoSupport;
    /**
     * getVideoInfo wraps a non-empty value in a new VideoInfo. A null or empty value yields no
     * video info.
     */
    @JsonProperty("videoUrl")
    private String videoUrl;
    @JsonProperty("cardViewType")
    private String cardViewType;
    @JsonProperty("card_title")
    private String cardTitle;

    /**
     * 상세 타입
     */
    @JsonProperty("dealType")
    private String dealType;

    @JsonProperty("launch")
    @SerializedName("launch")
    private DealLaunchType launchType;

    /**
     * Uses the same string pattern as startDate. isTodayClose compares its calendar day with the
     * current day.
     */
    @JsonProperty("endDt")
    private String endDate;

    /**
     * Feeds isRestocking: a deal that is always on sale and currently sold out is reported as
     * restocking, not just sold out.
     */
    @JsonProperty("alwaysSale") // 상설 MD
    private boolean alwaysSale;

    @JsonProperty("isNew")
    private boolean isNew;

    /**
     * getAdultLevel converts this string to a numeric level through AdultDealHelper. It is
     * independent of the boolean isAdult flag.
     */
    @JsonProperty("adultType")
    private String adultType;

    @JsonProperty("available")
    private boolean available;

    @JsonProperty("priceInfo")
    private PriceInfo priceInfo;

    @JsonProperty("desc")
    private String desc;

    @JsonProperty("memberNo")
    private int memberNo;

    @JsonProperty("memberId")
    private String memberId;

    /**
     * 이미지 URL 정보
     */
    @JsonProperty("imageUrls")
    private List<String> imageUrls;

    /**
     * May be absent. getMobile3ColImgUrl and getMobileImgUrl then return null, and
     * instantiateImageInfo can create an empty instance.
     */
    @JsonProperty("imageInfo")
    private DealItemImageInfo imageInfo;

    @JsonProperty("tagText")
    private String tagText;
    @JsonProperty("tagColor")
    private String tagColor;

    @JsonProperty("backgroundColor")
    private String backgroundColor;
    @JsonProperty("borderLineColor")
    private String borderLineColor;

    @JsonProperty("deliveryType")
    private String deliveryType;

    /**
     * 카테고리 위치
     */
    @JsonProperty("detailArea")
    private String detailArea;

    @JsonProperty("thumbnailImageUrl")
    private String thumbnailImageUrl;

    /**
     * 브랜드 정보
     */
    @JsonProperty("brandName")
    private String brandName;
    @JsonProperty("brandLogoimg")
    private String brandLogoImage;
    @JsonProperty("brandViewimg")
    private String brandViewImage;
    @JsonProperty("brandPhrase")
    private String brandPhrase;

    @JsonProperty("memberGrade")
    private int memberGrade;

    @JsonProperty("discountRate")
    private int discountRate;

    /**
     * 리뷰
     */
    @JsonProperty("isHideReview")
    private boolean isHideReview;
    @JsonProperty("review")
    private DealReview review;
    @JsonProperty("imageAlt")
    private String imageAlt;

    // 상세 타이틀 위치
    @JsonProperty("detailTitleArea")
    protected String detailTitleArea;

    /**
     * A/B 테스트에 따른 관련 딜 리스트
     */
    private List<DealItem> relateDealABTestList;

    // 타임 스케쥴
    @JsonProperty("timeScheduleInfoList")
    private List<TimeInfo> timeScheduleInfoList;
    @JsonProperty("isTimeSchedule")
    private boolean isTimeSchedule;

    /**
     * Public and bound by name from the JSON key "relatedDeals". clearRelatedDeals empties this
     * list in place rather than replacing it.
     */
    public List<DealItem> relatedDeals;
    public  List<RelatedDeal> relatedTourDeals;

    // Tooltip
    @JsonProperty("tooltip")
    private ToolTip toolTip;
    @JsonProperty("landingType")
    private String landingType;

    @JsonProperty("isCartSupport")
    private boolean isCartSupport;

    @JsonProperty("is_mart")
    private boolean isMart;

    /**
     * A string bound from the key isFreeBonus. The isFreeBonus() method reads the boolean
     * freeBonus field instead of this one.
     */
    @JsonProperty("isFreeBonus")
    private String isFreeBonus;

    @JsonProperty("enabledForSearch")
    private boolean enabledForSearch;

    // rank 정보
    @JsonProperty("rankChangeType")
    private String rankChangeType;

    /**
     * Has no JSON annotation. The rank display state from here down to isShowAdmonRankView is set
     * by callers through setters; the booleans start false.
     */
    private int RankPosition;

    private boolean isShowRank = false;

    private boolean isShowRankDetail = false;

    @JsonProperty("change")
    private String mChange;

    private boolean isTpinCategoryRank = false;

    private boolean isShowAdmonRankView = false;

    @JsonProperty("changeRank")
    private String changeRank;

    @JsonProperty("sticker")
    private DealStickerData sticker;

    @JsonProperty("rcCode")
    private String rcCode;

    /**
     * Identifier reported by getDealNoStr and getTarget, both as its decimal string, for example
     * 12345 becomes "12345".
     */
    @JsonProperty("mainDealNo")
    private long mainDealNo;

    @JsonProperty("shadowing")
    private boolean shadowing;

    @JsonProperty("minTotalPaidForFreeDelivery")
    private long minTotalPaidForFreeDelivery;

    @JsonProperty("freeBonus")
    private boolean freeBonus;

    @JsonProperty("maxCount")
    private int maxCount;

    /**
     * getBuyMinCount raises any value below 1 to 1, so an absent key (0) still means a minimum of
     * one.
     */
    @JsonProperty("buyPerMinCnt")
    private int buyPerMinCnt;

    @JsonProperty("buyLimit")
    private int buyLimit;

    /**
     * getBuyCountDisplay caps the shown value at 999999 followed by "+".
     */
    @JsonProperty("buyCnt")
    private int buyCount;

    @JsonProperty("optionCnt")
    private int optionCount;

    /**
     * isSoldOut() ORs this flag with a SOLD_OUT salesStatus, so either source alone marks the deal
     * sold out.
     */
    @JsonProperty("isSoldOut")
    private boolean isSoldOut;

    @JsonProperty("multiDepth")
    private boolean isMultiDepth;

    @JsonProperty("parentName")
    private String parentName;

    @JsonProperty("storeId")
    private String storeId;

    @JsonProperty("storeName")
    private String storeName;

    @JsonProperty("hidden")
    private boolean hidden;

    @JsonProperty("mainImageUrl")
    private String mainImageUrl;

    @JsonProperty("pause")
    private boolean pause;

    @JsonProperty("mainDealImage")
    private String mainDealImage;

    @JsonProperty("pcOnly")
    private boolean isPcOnly;

    // 다음, 이전 딜 관련
    private DealItem preDealItem, nextDealItem, parentDeal;

    /**
     * Seller data. getSellerLogoUrl and getSellerName return null when it is absent.
     */
    @JsonProperty("outSource")
    @JsonIgnoreProperties(ignoreUnknown = true)
    private OutSource outSource;

    @JsonProperty("labels")
    private List<DealStickerLabel> labels;

    // 리스트 노출 위치 정보
    @JsonIgnore
    public int list_index;
    @JsonIgnore
    public int list_index_position;
    @JsonIgnore
    public String list_cat_name;
    @JsonIgnore
    public long list_cat_srl;
    @JsonIgnore
    public String list_area;


    @JsonIgnore public String prod_tp;
    @JsonProperty("rootCatName")
    private String rootCatName;

    @JsonIgnore
    public boolean is_banner;
    @JsonIgnore
    public String buy_button_type;
    @JsonIgnore
    public String shareDesc;

    @JsonProperty("deliveryFee")
    private String deliveryFee;

    /**
     * Public and bound from the key "groupType". This is a separate value from mDealGroupType,
     * which comes from "dealGroupType" and is returned by getDealGroupType.
     */
    public String groupType;


    @JsonProperty("title")
    private String title;

    @JsonProperty("subTitle")
    private String subTitle;



    @JsonProperty("dateDesc")
    private String dateDesc;

    @JsonProperty("categoryPlanNo")
    private String categoryPlanNo;

    /**
     * The JSON key is dealTitleList. Both getTitleList and getPromotionTitle return this value.
     */
    @JsonProperty("dealTitleList")
    private String titleList;

    /**
     * isCpcDeal scans this list for the two ad feature names. A null list means the deal is not a
     * CPC deal.
     */
    @JsonProperty("features")
    private List<String> features;

    @JsonProperty("viewType")
    private String viewType;

    @JsonProperty("rank")
    private int rank;

    /**
     * Never read from or written to JSON, so every parsed item starts with false until
     * setSendCpcImpression marks its impression as sent.
     */
    @JsonIgnore
    private boolean isSendCpcImpression = false;

    /**
     * Exposed to CPC callers through getCpcUrl.
     */
    @JsonProperty("admonUrl")
    private String admonUrl;

    @JsonProperty("dealGroupType")
    private String mDealGroupType;

    /**
     * Public and JSON-bound. getAdmonRequestId returns it unchanged.
     */
    @JsonProperty("admonRequestId")
    public String admonRequestId;

    @JsonProperty("adult")
    @SerializedName("adult")
    private boolean isAdult;

    /**
     * Distinct from imageUrls. getImages and setImages work on this list, and getImageUrls reads
     * the other one.
     */
    @JsonProperty("images")
    private List<String> images;

    @JsonProperty("showBuyCount")
    private boolean isShowBuyCount;

    @JsonProperty("customRentcar")
    private TourCustomRentCar tourCustomRentcar;

    @JsonProperty("instantConfirm")
    private boolean tourInstantConfirm;

    @JsonProperty("tourReview")
    private String tourReview;

    @JsonProperty("reviewCount")
    private int reviewCount;

    @JsonProperty("reviewAverage")
    private float reviewAverage;

    @JsonProperty("reviewNo")
    private int reviewNo;

    @JsonProperty("reviewContent")
    private String reviewContent;

    /**
     * getReviewImage reads the review image from here and returns null when this is absent.
     */
    @JsonProperty("photoReviewInfo")
    private PhotoReviewInfo photoReviewInfo;

    @JsonProperty("carouselType")
    private String carouselType;

    @JsonProperty("options")
    private List<PhotoReviewOptionData> photoReviewOptions;

    @JsonProperty("freeDeliveryLabelInfo")
    private FreeDeliveryLabelInfo freeDeliveryLabelInfo;

    @JsonProperty("averageDeliveryDays")
    private String averageDeliveryDays;

    @JsonProperty("recommendCount")
    private int recommendCount;
    @JsonProperty("reportCount")
    private int reportCount; // 신고카운트

    @JsonProperty("sohoInfo")
    private SohoInfo sohoLandingInfo;

    /**
     * Accepts "y" or "true" in any letter case as true. Null, empty and every other string give
     * false, for example "Y" is true and "yes" is false.
     */
    private boolean parseBoolean(String str) {
        if (TextUtils.isEmpty(str))
            return false;
        if (str.equalsIgnoreCase("y")) {
            return true;
        } else if (str.equalsIgnoreCase("true")) {
            return true;
        }
        return false;
    }

    /**
     * Delegates to imageInfo and returns null instead of throwing when no image info was parsed.
     */
    public String getMobile3ColImgUrl() {
        if (imageInfo != null)
            return imageInfo.getThreeColumn();
        else
            return null;
    }

    public String getMobileImgUrl(){
        if (imageInfo != null)
            return imageInfo.getMobileImageUrl();
        else
            return null;
    }

    /**
     * This deal reports no sub-targets to the logging interface.
     */
    @Override
    @Nullable
    public List<Object> getSubTargets() {
        return null;
    }

    /**
     * Both launch getters pass this item to DailyDealMoverUtil, which derives the values from the
     * item's own fields.
     */
    @Override
    public String getLaunchId() {
        return DailyDealMoverUtil.getLaunchId(this);
    }

    @Override
    public LaunchSubType getLaunchSubType() {
        return DailyDealMoverUtil.getLaunchSubType(this);
    }

    /**
     * Empties the existing list object, so any other holder of the same reference also sees it
     * empty. A null list stays null.
     */
    public void clearRelatedDeals() {
       if (relatedDeals != null) {
           if (relatedDeals.size() > 0) {
               relatedDeals.clear();
           }
       }
    }

    /**
     * Normalises null to "", so callers can concatenate or measure the result without a null
     * check.
     */
    public String getAdditonalText() {
        if (TextUtils.isEmpty(additonalText)) return "";
        return additonalText;
    }

    /**
     * Keeps an existing price unless clear is true. With clear=false and price null, or with
     * clear=true, a fresh PriceData replaces it and any previous price data is dropped.
     */
    public void instantiatePrice(boolean clear) {
        if (price != null && !clear) return;
        price  = new PriceData();
    }

    /**
     * Same rule as instantiatePrice, applied to imageInfo.
     */
    public void instantiateImageInfo(boolean clear) {
        if (imageInfo != null && !clear) return;
        imageInfo  = new DealItemImageInfo();
    }

    /**
     * Built from mainDealNo, not dealNo.
     */
    @Override
    public String getDealNoStr() {
        return String.valueOf(mainDealNo);
    }

    /**
     * Prefers the image of the first left-bottom sticker in stickerInfo. It falls back to the
     * plain stickerImageUrl field when stickerInfo is null or has a null or empty left-bottom
     * list.
     */
    @Override
    public String getStickerImageUrl() {
        if (getStickerInfo() != null && getStickerInfo().getLeftBottomStickerList() != null && !getStickerInfo().getLeftBottomStickerList().isEmpty()) {
            return getStickerInfo().getLeftBottomStickerList().get(0).getStickerImg();
        } else {
            return stickerImageUrl;
        }
    }

    /**
     * True when features holds the enum name of either LIST_ADMON or LIST_AI_ADMON, compared by
     * exact string match.
     */
    @Override
    public boolean isCpcDeal() {
        if (features == null) return false;
        return features.contains(TmonAdmonView.Features.LIST_ADMON.name())
                || features.contains(TmonAdmonView.Features.LIST_AI_ADMON.name());
    }

    @Override
    public boolean isMart() {
        return isMart;
    }

    @Override
    public PriceData getPrice() {
        return price;
    }

    public void setPrice(PriceData price) {
        this.price = price;
    }

    @Override
    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    @Override
    public long getDealNo() {
        return dealNo;
    }

    @Override
    public long getMainDealNo() {
        return mainDealNo;
    }

    public void setMainDealNo(long mainDealNo) {
        this.mainDealNo = mainDealNo;
    }

    public long getCategorySerial() {
        return categorySerial;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getDetailTitleArea() {
        return detailTitleArea;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    @Override
    @Nullable
    public String getLandingType() {
        return landingType;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String value){
        mKeyword = value;
    }

    /**
     * Returns list_index boxed. The field is a primitive int, so the result is never null and is 0
     * when unset.
     */
    @Nullable
    @Override
    public Integer getPosition() {
        return list_index;
    }

    /**
     * Returns the raw additonalText, which may be null, unlike getAdditonalText.
     */
    @Override
    public String getTitleDesc() {
        return additonalText;
    }

    @Override
    public String getSellerLogoUrl() {
        if (outSource == null) return null;
        return outSource.getLogoURL();
    }

    public String getSellerName() {
        if (outSource == null) return null;
        return outSource.getExposeName();
    }

    /**
     * The logging target is mainDealNo rendered as a string.
     */
    @Override
    @Nullable
    public String getTarget() {
        return String.valueOf(mainDealNo);
    }

    @Override
    public DealLaunchType getLaunchType() {
        return launchType;
    }

    public void setLaunchType(DealLaunchType type) {
        launchType = type;
    }

    /**
     * Uses the fixed default suffix passed to the overload below.
     */
    @Override
    public String getPriceDisplay() {
        return getPriceDisplay("\uc6d0");
    }

    /**
     * Formats the discount price with StringFormatters.numberComma and appends the suffix. Without
     * price data it returns "0" plus the suffix instead of null.
     */
    public String getPriceDisplay(String priceSuffix) {
        if (price != null) {
            return StringFormatters.numberComma(price.getDiscountPrice()) + priceSuffix;
        }
        return "0" + priceSuffix;
    }

    @Override
    public int getOptionCount() {
        return optionCount;
    }

    @Override
    public int getBuyLimit() {
        return buyLimit;
    }

    /**
     * Clamps non-positive values to 1: 0 or -2 give 1, and 3 stays 3.
     */
    @Override
    public int getBuyMinCount() {
        return (buyPerMinCnt < 1) ? 1 : buyPerMinCnt;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isFreeBonus() {
        return freeBonus;
    }

    @Override
    public boolean isAlwaysSale() {
        return alwaysSale;
    }

    public String getMainDealImage() {
        return mainDealImage;
    }

    /**
     * 상품의 판매 상태 / "SOLD_OUT"(품절) , "RESTOCKING"(재입고)
     */
    public String getSalesStatus() {
        return salesStatus;
    }

    /**
     * 상품의 재입고 여부를 판단한다.
     */
    @Override
    public boolean isRestocking() {
        // RESTOCKING status, case-insensitive, counts by itself. A deal that is sold out and also
        // always on sale counts as well. For example salesStatus "SOLD_OUT" with alwaysSale true
        // makes both isSoldOut and isRestocking true, while isOnlyRestocking stays false.
        return "RESTOCKING".equalsIgnoreCase(salesStatus) || ((isSoldOut() && isAlwaysSale()));
    }
    /**
     * 상품의 순수한 재입고 상태 여부를 판단한다.
     */
    public boolean isOnlyRestocking() {
        // Checks only the status string and ignores the sold-out and always-on-sale combination
        // that isRestocking also accepts.
        return "RESTOCKING".equalsIgnoreCase(salesStatus);
    }

    @Override
    public boolean isSoldOut() {
        // Case-insensitive on the status, so "sold_out" also matches. The boolean isSoldOut field
        // can mark the deal sold out even when the status says otherwise.
        return "SOLD_OUT".equalsIgnoreCase(salesStatus) || isSoldOut;
    }
    
    /**
     * 상품의 구매 여부를 판단한다.
     */
    public boolean isAvailable() {
        return available;
    }

    /**
     * dealTitle을 반환한다.
     */
    @Override
    public String getDealTitle() {
        return dealTitle;
    }

    /**
     * title을 반환한다.
     */
    public String getTitle() {
        return title;
    }

    /**
     * dealDesc를 반환한다.
     */
    public String getDealDesc() {
        return dealDesc;
    }

    public String getDescription() {
        return desc;
    }

    /**
     * 좌측 상단의 sticker image url을 반환한다.
     */
    @Override
    public String getUpperStickerImageUrl() {
        return upperStickerImageUrl;
    }

    /**
     * 메인 상품 이미지 Url을 반환한다.
     */
    @Override
    public String getImage() {
        // Delegates to getImageUrl, so both return the same imageUrl field.
        return getImageUrl();
    }

    @Override
    public String getImageUrl(){
        return imageUrl;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * 상품의 성인 여부를 판단한다.
     */
    @Override
    public boolean isAdult() {
        return isAdult;
    }

    /**
     * 상품의 시작일을 반환한다.
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * 상품의 종료일을 반환한다.
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * 상품의 생성일을 반환한다.
     */
    public String getCreated() {
        return created;
    }

    /**
     * 상품의 시작 일시를 반환한다.
     */
    public Date getStartDateTime() throws ParseException {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads. It parses in the device's default time zone, and a null startDate or a string
        // that does not match the pattern throws.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).parse(startDate);
    }

    /**
     * 상품의 종료 일시를 반환한다.
     */
    public Date getEndDateTime() throws ParseException {
        // Same parsing rules as getStartDateTime, applied to endDate.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).parse(endDate);
    }

    /**
     * 메인 상품 View 유형을 반환한다.
     */
    @Override
    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /**
     * 현재 View의 유형을 반환한다.
     */
    @Override
    public String getCardViewType() {
        return cardViewType;
    }

    public String getCarouselType() {
        return carouselType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDealTitle(String dealTitle) {
        this.dealTitle = dealTitle;
    }

    public String getDealType() {
        return dealType;
    }

    /**
     * This deal supplies no unit text.
     */
    @Override
    public String getUnitText() {
        return null;
    }

    @Override
    public String getAdmonRequestId() {
        return admonRequestId;
    }

    /**
     * Returns detailTitleArea, the same value as getDetailTitleArea.
     */
    @Override
    public String getArea() {
        return detailTitleArea;
    }

    @Override
    public String getPromotionTitle() {
        return titleList;
    }

    @Override
    public String getAverageDeliveryDay() {
        return averageDeliveryDays;
    }

    public ToolTip getToolTip() {
        return toolTip;
    }

    @Override
    public int getBuyCount() {
        return buyCount;
    }

    @Override
    public boolean isTimeSchedule() {
        return isTimeSchedule;
    }

    @androidx.annotation.Nullable
    @Override
    public List<TimeInfo> getTimeScheduleInfoList() {
        return timeScheduleInfoList;
    }

    public String getRankChangeType() {
        return rankChangeType;
    }

    public void setRankChangeType(String rankChangeType) {
        this.rankChangeType = rankChangeType;
    }

    public String getRcCode() {
        return rcCode;
    }

    @Override
    public FreeDeliveryLabelInfo getFreeDeliveryLabelInfo() {
        return freeDeliveryLabelInfo;
    }

    public boolean getShowRank() {
        return isShowRank;
    }

    public void setShowRank(boolean showRank) {
        isShowRank = showRank;
    }

    public boolean getShowRankDetail() {
        return isShowRankDetail;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setShowRankDetail(boolean showRankDetail) {
        isShowRankDetail = showRankDetail;
    }

    public String getChange() {
        return mChange;
    }

    public void setChange(String change) {
        this.mChange = change;
    }

    public boolean getTpinCategoryRank() {
        return isTpinCategoryRank;
    }

    public void setTpinCategoryRank(boolean tpinCategoryRank) {
        isTpinCategoryRank = tpinCategoryRank;
    }

    public boolean getShowAdmonRankView() {
        return isShowAdmonRankView;
    }

    public void setShowAdmonRankView(boolean showAdmonRankView) {
        isShowAdmonRankView = showAdmonRankView;
    }

    public int getRankPosition() {
        return RankPosition;
    }

    public void setRankPosition(int rankPosition) {
        RankPosition = rankPosition;
    }

    public String getAdultType() {
        return adultType;
    }

    /**
     * Derives the level from the adultType string on each call, so changing adultType changes the
     * level.
     */
    @Override
    public int getAdultLevel() {
        return AdultDealHelper.convertAdultTypeToLevel(getAdultType());
    }

    /**
     * 브랜드 이름을 반환한다.
     */
    public String getBrandName() {
        return brandName;
    }

    public int getDelta() {
        return delta;
    }

    @Override
    public int getRank() {
        return rank;
    }

    public int getDiscountRate() {
        return discountRate;
    }

    public String getBrandViewImage() {
        return brandViewImage;
    }

    public String getBrandLogoImage() {
        return brandLogoImage;
    }

    public String getBrandPhrase() {
        return brandPhrase;
    }

    public boolean isCartSupport() {
        return isCartSupport;
    }

    public boolean isEnabledForSearch() {
        return enabledForSearch;
    }

    /**
     * Returns null, not an empty list, when no stickerInfo was parsed. getLeftUpperStickerImages
     * follows the same rule.
     */
    @Override
    public List<StickerData> getRightUpperStickerImages() {
        if (getStickerInfo() != null) {
            return getStickerInfo().getRightUpperStickerList();
        }
        return null;
    }

    @Override
    public List<StickerData> getLeftUpperStickerImages() {
        if (getStickerInfo() != null) {
            return getStickerInfo().getLeftUpperStickerList();
        }
        return null;
    }

    public void setImages(List<String> images){
        this.images = images;
    }

    @Override
    public DealStickerData getSticker() {
        return sticker;
    }

    public boolean isMultiDepth() {
        return isMultiDepth;
    }

    public void setMultiDepth(boolean isMultiDepth) {
        this.isMultiDepth = isMultiDepth;
    }

    @Override
    public DealReview getReview() {
        return review;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public int getReportCount() {
        return reportCount;
    }

    public int getScore() {
        return score;
    }

    @Override
    public boolean isHideReview() {
        return isHideReview;
    }

    /**
     * The parent and neighbour links are set only through these setters and are never read from
     * JSON.
     */
    public void setParentDeal(DealItem parentDeal) {
        this.parentDeal = parentDeal;
    }

    public DealItem getParentDeal() {
        return parentDeal;
    }

    public String getParentName() {
        return parentName;
    }

    public List<DealItem> getRelateDealABTestList() {
        return relateDealABTestList;
    }

    @Override
    public boolean isSendCpcImpression() {
        return isSendCpcImpression;
    }

    @Override
    public void setSendCpcImpression(boolean sendCpcImpression) {
        isSendCpcImpression = sendCpcImpression;
    }

    @Override
    public String getCpcUrl() {
        return admonUrl;
    }

    public TourCustomRentCar getTourCustomRentcar() {
        return tourCustomRentcar;
    }

    public boolean getTourInstantConfirm() {
        return tourInstantConfirm;
    }

    public String getTourReview() {
        return tourReview;
    }

    /**
     * Builds a new VideoInfo on each call with the card-view flag set to "Y". Returns null when
     * videoUrl is null or empty.
     */
    public VideoInfo getVideoInfo() {
        if (TextUtils.isEmpty(videoUrl)) return null;
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setVideoUrl(videoUrl);
        videoInfo.setCardViewYn("Y");
        return videoInfo;
    }

    @Override
    public boolean isVideoSupport() {
        return videoSupport;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    /**
     * Values above 999999 are capped: 1500000 shows the formatted 999999 followed by "+", and 500
     * is formatted unchanged.
     */
    @Override
    public String getBuyCountDisplay() {
        if (buyCount > 999999) return StringFormatters.numberComma(999999L) + "+";
        return StringFormatters.numberComma(buyCount);
    }

    public int getMemberNo() {
        return memberNo;
    }

    public int getMemberGrade() {
        return memberGrade;
    }

    public String getMemberId() {
        return memberId;
    }

    public PhotoReviewInfo getPhotoReviewInfo() {
        return photoReviewInfo;
    }

    public void setPhotoReviewInfo(PhotoReviewInfo photoReviewInfo) {
        this.photoReviewInfo = photoReviewInfo;
    }

    public void setPhotoReviewOptions(List<PhotoReviewOptionData> reviewOptions) {
        photoReviewOptions = reviewOptions;
    }

    public List<PhotoReviewOptionData> getPhotoReviewOptions() {
        return photoReviewOptions;
    }

    /**
     * Creates the list on first use and appends the item. It never replaces the list and does not
     * check for duplicates, so adding the same deal twice stores it twice.
     */
    public void setRelatedDealsList(DealItem item) {
        if (relateDealABTestList == null) relateDealABTestList = new ArrayList<>();
        relateDealABTestList.add(item);
    }

    /**
     * Returns the field as is, or null when none was parsed or set.
     */
    public StickerInfo getStickerInfo() {
        if (stickerInfo != null) return stickerInfo;
        return null;
    }

    public void setStickerInfo(StickerInfo info) {
        stickerInfo = info;
    }

    @Override
    public List<DealStickerLabel> getStickerLabels() {
        return labels;
    }

    @Override
    public boolean isShowBuyCount() {
        return isShowBuyCount;
    }

    public void setDetailTitleArea(String detailTitleArea) {
        this.detailTitleArea = detailTitleArea;
    }

    public String getRootCatName() {
        return rootCatName;
    }

    public int getListIndexPosition() {
        return list_index_position;
    }

    public void setListIndexPosition(int list_index_position) {
        this.list_index_position = list_index_position;
    }

    /**
     * Sets the index that getPosition reports to logging.
     */
    public void setDealListIndex(int list_index) {
        this.list_index = list_index;
    }


    public String getCategoryNo() {
        return categoryNo;
    }

    public void setCategoryNo(String categoryNo) {
        this.categoryNo = categoryNo;
    }

    public String getDetailArea() {
        return detailArea;
    }

    public String getImageAlt() {
        return imageAlt;
    }

    public void setImageAlt(String imageAlt) {
        this.imageAlt = imageAlt;
    }

    public DealItemImageInfo getImageInfo() {
        return imageInfo;
    }

    public DealItem getPreDealItem() {
        return preDealItem;
    }

    public void setPreDealItem(DealItem dealItem) {
        this.preDealItem = dealItem;
    }

    public DealItem getNextDealItem() {
        return nextDealItem;
    }

    public void setNextDealItem(DealItem dealItem) {
        this.nextDealItem = dealItem;
    }

    public boolean isNew() {
        return isNew;
    }

    public String getTagColor() {
        return tagColor;
    }

    public String getTagText() {
        return tagText;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getSubTitle(){
        return subTitle;
    }

    public String getBorderLineColor() {
        return borderLineColor;
    }

    public String getDealGroupType(){
        return mDealGroupType;
    }

    public String getCategoryPlanNo() {
        return categoryPlanNo;
    }

    public String getTitleList() {
        return titleList;
    }

    @Override
    public List<String> getFeatures() {
        return features;
    }

    public int getReviewCount(){
        return reviewCount;
    }

    public void setCategoryPlanNo(String categoryPlanNo) {
        this.categoryPlanNo = categoryPlanNo;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public int getTourRank() {
        return tourRank;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public int getReviewNo() {
        return reviewNo;
    }

    /**
     * Returns null when photoReviewInfo is absent instead of throwing.
     */
    public String getReviewImage() {
        if(photoReviewInfo != null){
            return photoReviewInfo.getReviewImage();
        }else{
            return null;
        }
    }

    public float getReviewAverage() {
        return reviewAverage;
    }

    /**
     * Stores the date as a string in the same yyyy-MM-dd HH:mm:ss pattern that getEndDateTime
     * parses, so values round-trip to the second. Passing null clears the field.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate == null ? null :
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).format(endDate);
    }

    /**
     * Same formatting and null handling as setEndDate, applied to startDate.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate == null ? null :
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).format(startDate);
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    /**
     * Returns false for a null or empty endDate. Otherwise it parses endDate and compares only the
     * yyyy-MM-dd part with today's in the default time zone. For example an end of 2024-05-03
     * 23:00:00 on 2024-05-03 gives true. A malformed endDate throws ParseException.
     */
    public boolean isTodayClose() throws ParseException {
        if (TextUtils.isEmpty(endDate)) return false;
        // The local variable shadows the endDate field from here on, so later uses in this method
        // refer to the parsed Date.
        Date endDate = getEndDateTime();
        if (endDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
            return sdf.format(new Date()).equals(sdf.format(endDate));
        }
        return false;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isPause() {
        return pause;
    }

    public boolean isShadowing() {
        return shadowing;
    }

    @Override
    public boolean isPcOnly() {
        return isPcOnly;
    }

    @Override
    public String getChangeRank() {
        return changeRank;
    }

    public long getMinTotalPaidForFreeDelivery() {
        return minTotalPaidForFreeDelivery;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public SohoInfo getSohoLandingInfo() {
        return sohoLandingInfo;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Includes only a subset of fields, chosen for logging and debugging output.
     */
    @Override
    public String toString() {
        return "DealItem{" +
                "rank=" + rank +
                "', dealTitle='" + dealTitle + '\'' +
                ", dealDesc='" + dealDesc + '\'' +
                ", title='" + title + '\'' +
                ", dealNo=" + dealNo +
                "', mainDealNo=" + mainDealNo +
                "', titleList='" + titleList + '\'' +
                ", categorySerial=" + categorySerial +
                "', buyCount=" + buyCount +
                "', imageUrl='" + imageUrl + '\'' +
                ", sticker=" + sticker +
                "', price=" + price +
                "', buyLimit=" + buyLimit +
                "', optionCount=" + optionCount +
                "', isSoldOut=" + isSoldOut +
                "', deliveryType='" + deliveryType + '\'' +
                ", isCartSupport=" + isCartSupport +
                "', isMultiDepth=" + isMultiDepth +
                "', parentName='" + parentName + '\'' +
                ", freeBonus='" + freeBonus + '\'' +
                ", detailTitleArea='" + detailTitleArea + '\'' +
                ", showBuyCount='" + isShowBuyCount + '\'' +
                ", adult='" + isAdult + '\'' +
                ", pcOnly='" + isPcOnly + '\'' +
                ", brandLogoImage='" + brandLogoImage + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandViewImage='" + brandViewImage + '\'' +
                ", brandPhrase='" + brandPhrase + '\'' +
                ", launchType='" + launchType + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", alwaysSale=" + alwaysSale +
                ", salesStatus='" + salesStatus + '\'' +
                ", maxCount=" + maxCount +
                "', videoSupport=" + videoSupport +
                "', cardViewType=" + cardViewType +
                "', outSource=" + outSource +
                '}';
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returned exactly as parsed, with no formatting applied.
     */
    public String getDeliveryFee() {
        return deliveryFee;
    }

    /**
     * Returned exactly as parsed, with no formatting applied.
     */
    @Override
    public String getDateDesc() {
        return dateDesc;
    }
}

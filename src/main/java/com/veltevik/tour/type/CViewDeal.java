package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.data.DealItem;
import com.veltevik.common.data.PriceInfo;
import com.veltevik.type.Deal;
import com.veltevik.type.StickerData;
import com.veltevik.type.StickerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A tour deal of the custom view (C-View) screens: the common deal fields plus what the hotel,
 * pension, ryokan, activity, rent car and meta-hotel screens show (options, rooms, descriptions,
 * notices, images, banners). prod_tp names the screen that shows it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CViewDeal extends Deal {
    /**
     * The deal number and category, wider than the common deal's; the card notices in their tour
     * form. Their setters fill the common deal's fields too, which its checks read.
     */
    public long id;
    public long main_cat_srl;
    public CViewCardDiscountInfo card_discount_info;
    public CViewCardMonthlyFreeInfo card_monthlyfree_info;
    /** The sticker in its C-View form: only its detail image is shown. */
    public CViewSticker sticker_info;

    public String prod_tp;
    /** The sub-home type that a meta-hotel deal's list search takes. */
    public String subType;
    public String name_sub;
    public String title_en;
    public String vendor_name;
    public String star_rating;
    public String refund_rule;
    public String propertyId;
    public String checkin_instruction;
    public String tourBannerNotice;
    public String tourSavingDesc;
    public String tourMoveWeb;
    public String tour_promotion_description;
    public String tour_refund_description;
    public String tour_refund_description_special;
    public String tour_usage_description;
    /** For a meta-hotel deal that lands elsewhere: "SUB_HOME" or "SUB_LIST" with jsonBody; empty to load it as meta data. */
    public String target;
    public String jsonBody;
    public String csPhoneNum;
    public boolean isWaitSale;
    public boolean isSoldout;
    /** A meta-hotel deal is complete once every supplier has answered. */
    public boolean complete;
    public int discountMax;

    public TourCViewDiscountPrice discountPrice;
    public Descriptions tourDescriptions;
    public PropertyReview propertyReview;
    public TourCustomOptionImage tourIntroImage;
    public TourCustomOptionImage tourOutroImage;
    public TourCustomPromotionInfo tourPromotionInfo;
    public TourCViewBonBon tourBonBon;
    public TourCustomRentCar tourCustomRentcar;
    public ArrayList<TourCustomOption> tourCustomOptions;
    public ArrayList<TourCustomOptionImage> tourCustomOptionImgs;
    public ArrayList<TourCustomDutyNoti> tourKtInfo;
    public ArrayList<TourCustomDutyNoti> tourInfoList;
    public ArrayList<TourCustomDutyNoti> tourInfoConfirmList;
    public ArrayList<TourCViewOptionTag> tourTags;
    public ArrayList<String> tourSoldoutDates;
    public ArrayList<TourRoomData> rooms = new ArrayList<>();
    public ArrayList<TourDealFilterSpec> filters;
    public ArrayList<CViewMetaDealInfo> infos;

    @JsonProperty("priceInfo")
    private PriceInfo priceInfo;
    @JsonProperty("stickerInfo")
    private StickerInfo stickerInfo;
    @JsonProperty("stickerImageUrl")
    private String stickerImageUrl;

    /** The texts of the description sections and the review summary. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Descriptions {
        public String detail;
        public String detailShort;
        public String important;
        public String rentInfo;
        public Review review;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Review {
        public String avg;
        public int count;
        public String total_score_word;
        public String url;
        public ArrayList<TourCustomReviewScoreResult> reviewScores;
    }

    /** The score and title of a meta hotel's reviews. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PropertyReview {
        public String score;
        public String title;
    }

    @JsonProperty("id")
    public void setId(long id) {
        this.id = id;
        ((Deal) this).id = (int) id;
    }

    @JsonProperty("main_cat_srl")
    public void setMainCatSrl(long mainCatSrl) {
        this.main_cat_srl = mainCatSrl;
        ((Deal) this).main_cat_srl = (int) mainCatSrl;
    }

    @JsonProperty("card_discount_info")
    public void setCardDiscountInfo(CViewCardDiscountInfo info) {
        this.card_discount_info = info;
        ((Deal) this).card_discount_info = info;
    }

    @JsonProperty("card_monthlyfree_info")
    public void setCardMonthlyFreeInfo(CViewCardMonthlyFreeInfo info) {
        this.card_monthlyfree_info = info;
        ((Deal) this).card_monthlyfree_info = info;
    }

    public String getTitle() {
        return title;
    }

    public TourCustomRentCar getTourCustomRentcar() {
        return tourCustomRentcar;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public int getBuyCount() {
        return buy_count;
    }

    /** The first left-bottom sticker's image, else the plain sticker image url. */
    public String getStickerImageUrl() {
        if (stickerInfo != null && stickerInfo.getLeftBottomStickerList() != null && !stickerInfo.getLeftBottomStickerList().isEmpty()) {
            return stickerInfo.getLeftBottomStickerList().get(0).getStickerImg();
        }
        return stickerImageUrl;
    }

    public List<StickerData> getLeftUpperStickerImages() {
        return stickerInfo != null ? stickerInfo.getLeftUpperStickerList() : null;
    }

    public List<StickerData> getRightUpperStickerImages() {
        return stickerInfo != null ? stickerInfo.getRightUpperStickerList() : null;
    }

    /**
     * Takes the prices and availability of the options answered for the chosen dates: a deal
     * option found among them is shown with their values, the others are hidden. Returns whether
     * any option was given.
     */
    public boolean updateCustomOption(List<TourCustomOption> options) {
        if (options == null || options.isEmpty() || tourCustomOptions == null) {
            return false;
        }
        for (TourCustomOption option : tourCustomOptions) {
            option.needShow = false;
            for (TourCustomOption updated : options) {
                if (updated.p_option_srl != null && updated.p_option_srl.equals(option.p_option_srl)) {
                    option.needShow = true;
                    option.available = updated.available;
                    option.price = updated.price;
                    option.price_sum = updated.price_sum;
                    break;
                }
            }
        }
        return true;
    }

    /** The deal as the share screens take it: its number, title and main image. */
    public DealItem convertDealForShare() {
        DealItem item = new DealItem();
        item.setMainDealNo(id);
        item.setDealTitle(title);
        item.setImageUrl(getImage());
        return item;
    }
}

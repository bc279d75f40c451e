/*
 * Declares the read-only view of a deal that list cards draw from: image and sticker URLs, rank
 * and rank change, title, area, review, price display and price info, delivery labels, feature
 * text, option and buy counts, and video support. Implementers supply every value; the interface
 * holds no state or logic of its own.
 */
package com.veltevik.common.data;

import com.veltevik.type.StickerData;

import java.util.List;

public interface DealData  extends Data{

    public String getCardViewType();
    public String getAdmonUrl();
    public String getAdmonRequestId();
    public String getSellerLogoUrl();
    public String getImageUrl();
    public String getPromotionTitle();
    public String getTitleDesc();
    public List<StickerData> getRightUpperStickerImages();
    public String getUpperStickerImageUrl();
    public String getChangeRank();
    public List<StickerData> getLeftUpperStickerImages();
    public String getStickerImageUrl();
    public int getRank();
    /**
     * Redeclares the deal title already required by Data.
     */
    @Override
    public String getDealTitle();
    public String getArea();
    public DealReview getReview();
    public boolean isHideReview();
    public String getPriceDisplay();
    public PriceInfo getPriceInfo();
    public String getAverageDeliveryDay();
    public DealStickerData getSticker();
    public List<String> getFeatures();
    public FreeDeliveryLabelInfo getFreeDeliveryLabelInfo();
    public List<DealStickerLabel> getStickerLabels();
    public int getOptionCount();
    public boolean isShowBuyCount();
    public String getBuyCountDisplay();
    public boolean isVideoSupport();
    public String getUnitText();

}

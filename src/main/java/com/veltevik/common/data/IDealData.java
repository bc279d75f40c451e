/*
 * Declares the getters a deal row draws from: text, price and review, sticker images and labels,
 * seller and video, and rank. Implementations supply each value through shared data classes such
 * as PriceInfo, DealReview and DealStickerLabel.
 */
package com.veltevik.common.data;

import com.veltevik.type.StickerData;

import java.util.List;

/**
 * A deal as the deal rows draw it: title, price, stickers, review, rank and the labels around them.
 */
public interface IDealData {
    String getDealTitle();

    String getTitleDesc();

    String getPromotionTitle();

    String getArea();

    PriceInfo getPriceInfo();

    DealReview getReview();

    boolean isHideReview();

    boolean isShowBuyCount();

    String getBuyCountDisplay();

    String getStickerImageUrl();

    List<DealStickerLabel> getStickerLabels();

    List<StickerData> getLeftUpperStickerImages();

    List<StickerData> getRightUpperStickerImages();

    FreeDeliveryLabelInfo getFreeDeliveryLabelInfo();

    String getSellerLogoUrl();

    boolean isVideoSupport();

    /**
     * Same name and type as ICpcDeal.isCpcDeal, so one class can implement both interfaces with
     * one method.
     */
    boolean isCpcDeal();

    int getRank();

    int getRankPosition();

    String getChangeRank();

    boolean getShowRank();

    boolean getShowAdmonRankView();

    boolean getTpinCategoryRank();
}

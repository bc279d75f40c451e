package com.veltevik.tour.type;

import com.veltevik.common.data.DealStickerData;
import com.veltevik.common.data.PriceData;

/**
 * Marks a deal that a tour list can show, with its price, counts and stickers.
 */
public interface TourDealData {
    PriceData getPrice();
    String getPriceDisplay();
    int getOptionCount();
    int getBuyLimit();
    int getBuyMinCount();
    int getBuyCount();
    String getUnitText();
    String getDateDesc();
    String getAverageDeliveryDay();
    String getImageUrl();
    String getUpperStickerImageUrl();
    DealStickerData getSticker();
}

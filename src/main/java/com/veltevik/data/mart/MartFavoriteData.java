/*
 * A deal that adds the myBuyCnt purchase count to everything MartDealData carries.
 */
package com.veltevik.data.mart;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.data.PriceData;

public class MartFavoriteData extends MartDealData {

    @JsonProperty("myBuyCnt")
    private int myBuyCnt;

    public int getBuyFavoriteCount() {
        return myBuyCnt;
    }

    @JsonCreator
    public MartFavoriteData(@JsonProperty("price")PriceData price,
                        @JsonProperty("multiDepth")boolean isMultiDepth,
                        @JsonProperty("isSoldOut") boolean isSoldOut,
                        @JsonProperty("optionCnt") int optionCount) {
        // Passes null as rankChangeType, so a rank change never stops setupToolTip for these
        // deals.
        super(price, isMultiDepth, isSoldOut, optionCount, null);
    }
}

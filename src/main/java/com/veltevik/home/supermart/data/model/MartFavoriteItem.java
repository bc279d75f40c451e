/*
 * A mart deal item with an extra count read from "myBuyCnt" and returned by getBuyFavoriteCount.
 */
package com.veltevik.home.supermart.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MartFavoriteItem extends MartDealItem {

    @JsonProperty("myBuyCnt")
    private int myBuyCnt;

    public int getBuyFavoriteCount() {
        return myBuyCnt;
    }

}

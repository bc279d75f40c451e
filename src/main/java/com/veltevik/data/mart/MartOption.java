/*
 * Describes one selectable option of a mart deal, read from JSON and exposed through Data. As in
 * MartDealData, a SALE price is wrapped in ConvertedSalePriceData when the object is built.
 * MartDealData.setOptions copies alwaysSale in from the parent deal, and quantity starts at 1.
 */
package com.veltevik.data.mart;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.data.Data;
import com.veltevik.data.PriceData;

import unnamed.ConvertedSalePriceData;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MartOption implements Data {
    @JsonProperty("dealNo")
    private int dealNo;

    @JsonProperty("mainDealNo")
    private int mainDealNo;

    @JsonProperty("dealTitle")
    private String title;

    private PriceData price;

    @JsonProperty("buyCnt")
    private int buyCount;

    @JsonProperty("buyLimit")
    private int buyLimit;

    @JsonProperty("isSoldOut")
    private boolean isSoldout;

    @JsonProperty("isMultiDepth")
    private boolean isMultiDepth;

    /**
     * Set by MartDealData.setOptions to the parent deal's value, overwriting whatever it held
     * before.
     */
    private boolean alwaysSale;

    public boolean isLastOption = false;

    private int quantity = 1;

    @JsonCreator
    public MartOption(@JsonProperty("price") PriceData price) {
        // A null price is stored as null; only the SALE type is wrapped, and other types are kept
        // as given.
        if (price != null && price.getType() == PriceData.Type.SALE)
            this.price = new ConvertedSalePriceData(price);
        else
            this.price = price;
    }

    @Override
    public int getMainDealNo() {
        return mainDealNo;
    }

    @Override
    public int getDealNo() {
        return dealNo;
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
        return isSoldout;
    }

    public boolean isMultiDepth() {
        return isMultiDepth;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isAlwaysSale() {
        return alwaysSale;
    }

    public void setAlwaysSale(boolean alwaysSale) {
        this.alwaysSale = alwaysSale;
    }
}

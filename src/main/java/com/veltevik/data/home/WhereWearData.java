/*
 * One where-to-wear item parsed from JSON: title, deal serial, image, link, current and original
 * price, discount rate and a new flag. A public position field has no JsonProperty mapping.
 * getMockUpData builds a sample item so it can be shown without a response.
 */
package com.veltevik.data.home;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WhereWearData {
    @JsonProperty("title")
    private String title;

    /**
     * JSON key dealSerial, exposed as getDealNo.
     */
    @JsonProperty("dealSerial")
    private int dealNo;

    @JsonProperty("image")
    private String imageUrl;

    @JsonProperty("url")
    private String url;

    @JsonProperty("price")
    private int price;

    @JsonProperty("originalPrice")
    private int orgPrice;

    /**
     * Taken from the server as given; it is not computed from price and orgPrice.
     */
    @JsonProperty("discountRate")
    private int dcRate;

    @JsonProperty("isNew")
    private boolean isNew;

    /**
     * Not set by this class; it stays 0 until a caller assigns it.
     */
    public int position;

    public String getTitle() {
        return title;
    }

    public int getDealNo() {
        return dealNo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getPrice() {
        return price;
    }

    public int getOrgPrice() {
        return orgPrice;
    }

    public int getDcRate() {
        return dcRate;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Debug string; position is not included.
     */
    @Override
    public String toString() {
        return "WhereWearData{" +
                "title='" + title + '\'' +
                ", dealNo=" + dealNo +
                ", imageUrl='" + imageUrl + '\'' +
                ", url='" + url + '\'' +
                ", price=" + price +
                ", orgPrice=" + orgPrice +
                ", dcRate=" + dcRate +
                ", isNew=" + isNew +
                '}';
    }

    /**
     * Sample with price 90000, original price 900000 and rate 90, so 90000 is 10% of 900000, which
     * matches the rate; dealNo stays 0, and image and url stay null.
     */
    public static WhereWearData getMockUpData() {
        WhereWearData whereWearData = new WhereWearData();
        whereWearData.title = "걸리쉬 빅포켓 프릴 코트 티켓";
        whereWearData.price = 90000;
        whereWearData.orgPrice = 900000;
        whereWearData.dcRate = 90;
        whereWearData.isNew = true;
        return whereWearData;
    }
}

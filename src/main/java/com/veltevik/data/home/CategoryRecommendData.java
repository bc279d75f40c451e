/*
 * One category recommendation: a category number from the key category and an icon url from the
 * key icon.
 */
package com.veltevik.data.home;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CategoryRecommendData {

    @JsonProperty("category")
    int srlNo;

    @JsonProperty("icon")
    String imgUrl;

    public int getCategorySrlNo() {return srlNo;}

    public String getImgUrl() {return imgUrl;}

}

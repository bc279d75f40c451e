/*
 * Jackson model of the shop deal response. The outer object holds a body code and a nested
 * SohoShopData. That nested object carries the top image, the category list and one ProductList
 * page. Both levels are read-only after parsing and skip unknown keys.
 */
package com.veltevik.category.soho.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A seller shop's deal page: its top image, its deal categories and a page of its deals.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SohoShop {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SohoShopData {
        @JsonProperty("topImage")
        private String topImage;

        @JsonProperty("categoryList")
        private List<ShopCategory> categoryList;

        @JsonProperty("productList")
        private ProductList productList;

        public String getTopImage() {
            return topImage;
        }

        public List<ShopCategory> getCategoryList() {
            return categoryList;
        }

        public ProductList getProductList() {
            return productList;
        }
    }

    /**
     * Read from the JSON body, apart from the transport status. It is 0 when the key is absent.
     */
    @JsonProperty("httpCode")
    private int httpCode;

    /**
     * Null when the body has no data object. Callers therefore reach the deals through two levels
     * that may each be null.
     */
    @JsonProperty("data")
    private SohoShopData data;

    public int getHttpCode() {
        return httpCode;
    }

    public SohoShopData getData() {
        return data;
    }
}

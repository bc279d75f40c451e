package com.veltevik.category.soho.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A seller shop of the shop list: its vendor number, name, description and list image, and
 * whether the user keeps it among the favorite shops (which the list shows first).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SohoShopItem {
    @JsonProperty("vendorNo")
    public long mVendorNo;

    @JsonProperty("name")
    public String mName;

    @JsonProperty("desc")
    public String mDesc;

    @JsonProperty("listImage")
    public String mListImg;

    @JsonIgnore
    private boolean favorite;

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}

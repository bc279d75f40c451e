/*
 * SOHO detail item from JSON with a name, v_no, description and list image, plus a favorite flag
 * and an index that are kept outside the JSON mapping.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * SoHo 상세 아이템 정보
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SohoItem {
    public String soho_name;

    public int v_no;

    public String soho_desc;

    public String mobile_list_img;

    /** 즐겨찾기 여부 */
    private boolean favorite = false;

    public int index = 0;

    /**
     * A v_no of 0 or below, including the default when the key is absent, marks the item as dummy.
     */
    public boolean isDummy() {
        return v_no <= 0;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }
}

/*
 * Jackson-mapped page of brands for the all-brands list: the items plus paging counts, with each
 * brand carrying Korean and English names and initials that the screen groups by.
 */
package com.veltevik.home.brandmall.data;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class BrandMallAllBrandsData {

    public List<IndexedBrandInfo> itemList;
    public int pageIndex;
    public int pageSize;
    public int totalCount;

    public static class IndexedBrandInfo {
        public String imageUrl;
        public String brandMallId;
        public String koreanName;
        public String koreanInitial;
        public String englishName;
        public String englishInitial;
        public boolean isNewBrand;
        /**
         * Skipped by Jackson; the fragment sets it to the brand's 1-based row position.
         */
        public @JsonIgnore int list_index;
        public String vendor;
        public String languageType;
    }
}

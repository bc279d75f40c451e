/*
 * Response model for one brand mall's detail screen: brand info with its latest deals and planning
 * banners, plus one page of deals with paging counts. Both parts are handed to the constructor
 * together.
 */
package com.veltevik.home.brandmall.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.veltevik.common.data.DealItem;

import java.util.Date;
import java.util.List;

public class BrandMallDetailData {

    public BrandDetailInfo info;
    public Deal deals;

    public BrandMallDetailData(BrandDetailInfo brandDetailInfo, Deal deal) {
        info = brandDetailInfo;
        deals = deal;
    }

    public static class BrandDetailInfo {
        public String vendor;
        public String imageUrl;
        public String imageAlt;
        public String brandName;
        public String brandMallId;
        public String brandDescription;
        public String listType;
        public String backgroundColor;
        public List<DealItem> latestDealList;
        public List<Banner> planningBannerList;
        public boolean useDealSort = false; //딜 정렬 제공 여부
    }

    public static class Deal {
        public List<DealItem> itemList;
        public int pageIndex;
        public int pageSize;
        public int totalCount;
    }

    public static class Banner {
        public String imageUrl;
        public String imageBackgroundColor;
        public long categoryNo;
        public Date startDate;
        public Date endDate;
        public String planningId;
        public String planningName;
        public int planningSeqNo;
        public int priority;
        /**
         * Ignored by Jackson, so it keeps its default of 0 until code assigns it.
         */
        public @JsonIgnore
        int list_index;
        /**
         * Back-reference to the owning brand info, also ignored by Jackson so it is never read
         * from or written to JSON.
         */
        public @JsonIgnore
        BrandDetailInfo parentBrandInfo;
    }
}

/*
 * Response model for the brand mall home tab: a recommended-brands list and a new-brands list,
 * each read from a JSON field named data. Each brand carries its deals and also serves as a
 * banner-mover entry, so banner code can read its id, title and landing type through
 * IBannerMoverInfo.
 */
package com.veltevik.home.brandmall.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.data.DealItem;
import com.veltevik.common.interfaces.IBannerMoverInfo;
import com.veltevik.type.BannerType;
import com.veltevik.type.DealLaunchType;

import java.util.List;

public class BrandMallHomeTabData {

    public BrandMallHomeTabData(Recommend rcml, New nwbr) {
        recommend = rcml;
        newBrands = nwbr;
    }

    public Recommend recommend;
    public New newBrands;

    public static class BrandInfo implements IBannerMoverInfo{
        public Long brandMallNo;
        public String brandMallId;
        public String brandName;
        public String imageUrl;
        public String logoUrl;
        public String imageAlt;
        public String landingType;
        public List<BrandDeal> dealList;
        /**
         * Not part of the JSON; holds the brand's position in the view once code sets it.
         */
        public @JsonIgnore int brandPositionInView;

        /**
         * The mover id and title come from brandMallId and brandName, and the landing type string
         * is mapped through BannerType.getType; the content id, launch type, target, params and
         * video param all return null.
         */
        @Override
        public String getMoverBannerId() {
            return brandMallId;
        }

        @Override
        public String getMoverBannerTitle() {
            return brandName;
        }

        @Override
        public BannerType getMoverBannerType() {
            return BannerType.getType(landingType);
        }

        @Override
        public String getMoverBannerContentId() {
            return null;
        }

        @Override
        public DealLaunchType getMoverBannerLaunchType() {
            return null;
        }

        @Override
        public String getMoverBannerTarget() {
            return null;
        }

        @Override
        public String getMoverBannerParams() {
            return null;
        }

        @Override
        public String getMoverBannerVideoParam() {
            return null;
        }
    }

    /**
     * Deal row that also records its brand; the two added fields are skipped by Jackson and filled
     * by the home tab dataset when rows are added.
     */
    public static class BrandDeal extends DealItem {
        public @JsonIgnore String brandMallId;
        public @JsonIgnore String brandName;
    }

    /**
     * Recommend and New have the same shape and differ only by type, which keeps the two lists
     * apart.
     */
    public static class Recommend extends BrandListContainer {
    }

    public static class New extends BrandListContainer {
    }

    public static class BrandListContainer {
        @JsonProperty("data")
        public List<BrandInfo> brands;
    }
}

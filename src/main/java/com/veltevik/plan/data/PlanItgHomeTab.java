/*
 * Jackson model for plan tabs: the JSON "data" array maps to a list of Plan entries, each carrying
 * its deals as PlanDealItem, which can convert itself into a BannerData. Plan accepts both long
 * and short field names through aliases.
 */
package com.veltevik.plan.data;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.data.DealItem;
import com.veltevik.home.recommend.LandingType;
import com.veltevik.type.todaypicks.BannerData;

import java.util.Date;
import java.util.List;

public class PlanItgHomeTab {
    @JsonProperty("data")
    public List<Plan> planningList;

    public static class LandingInfo {
         public Long dealNo;

         public String target;
    }

    public static class PlanDealItem extends DealItem {
        public String landingType;
        public LandingInfo landingInfo;

        public BannerData asBanner() {
            BannerData dealItem = new BannerData();
            // Title, image, image alt and type are always copied; target and focusDealNo are set
            // only when landingInfo is present and otherwise keep BannerData's defaults.
            dealItem.setName(dealTitle);
            dealItem.setImage(getMainDealImage());
            dealItem.setImageAlt(getImageAlt());

            dealItem.setType(landingType);
            if (landingInfo != null) {
                dealItem.setTarget(landingInfo.target);
                dealItem.focusDealNo = landingInfo.dealNo;
            }

            return dealItem;
        }
    }

    public static class Plan {
        @JsonAlias({"planningName", "name"})
        public String planningName;

        @JsonAlias({"planningId", "id"})
        public String planningId;

        public String imageUrl;
        /**
         * Stays PLAN when the JSON omits landingType, but an explicit null in the JSON overwrites
         * it.
         */
        public String landingType = LandingType.PLAN.getType();
        public String imageBackgroundColor;
        @JsonAlias({"planningSeqNo", "seqNo"})
        public String planningSeqNo;
        /**
         * Excluded from JSON binding, so it stays 0 until set in code.
         */
        @JsonIgnore
        public int position;
        public long categoryNo;
        public Date startDate;
        public Date endDate;
        public int priority;
        public List<PlanDealItem> dealList;
    }
}

package com.veltevik.plan.data;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.category.tpin.data.presenter.data.BannerItem;

import java.util.List;

/**
 * A promotion (plan): its titles, images, period and status, how its deals are listed (list type,
 * separators, category filter, search, sort) and the plans related to it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlanItgInfo {

    /** A section of a promotion's deals, chosen from the separator bar. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Separator {
        public Integer planningSeparatorSeqNo;
        public String separatorName;
        public Integer planningDealListTotalCount;
        public String separatorImageUrlForApp;
        public String separatorImageHeightForApp;
    }

    /** A plan shown as a banner between this promotion's deals. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RelatedPlanningList {
        public String mappedPlanningId;
        public String imageUrl;
        public int sortOrder;
        public long mainDealNo;

        public String getMappedPlanningId() {
            return mappedPlanningId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public long getMainDealNo() {
            return mainDealNo;
        }
    }

    /** A line of the landing intro: its text, icon and badge. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class IntroLandingItem {
        public String text;
        public String iconImageUrl;
        public String badgeImageUrl;
    }

    public String planningId;
    public String title;
    public String subTitle;
    public String detailType;
    public String planStatusType;
    public String listType;
    public String startDate;
    public String endDate;
    public String cmsUrl;
    public String mobileTitleImgUrl;
    public String mobileIntroImageUrl;
    public String mobileBannerImageUrl;
    public boolean useCategoryFilter;
    public boolean useSearch;
    public boolean useDealSort;
    public String separatorType;
    public String separatorViewType;
    public String separatorTemplateType;
    public List<Separator> separatorList;
    public List<FilterInfo> categories;
    public BannerItem banner;
    public List<PlanItgHomeTab.Plan> bannerList;
    public List<IntroLandingItem> introLandingItemList;
    public List<RelatedPlanningList> relatedPlanningList;

    /** The promotion's period as shown, "start ~ end"; empty without dates. */
    public String getPeriod() {
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            return "";
        }
        return (startDate == null ? "" : startDate) + " ~ " + (endDate == null ? "" : endDate);
    }
}

/*
 * Gives null-checked access to a plan deal page read from JSON: a banner pair (plantop on top,
 * plangroup below) and the deal groups. Each getter walks the chain from banners down and returns
 * null when a link is missing. Apart from the share info, it also returns null when the list it
 * would hand back is empty, so callers only test for null.
 */
package com.veltevik.type;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlanDeals {

    public PlanBanner banners;
    public List<DealGroup> lists;

    /**
     * 유효한 데이터가 있는지 판단하여 리스트 반환
     *
     * @return dealGroup list
     */
    public List<DealGroup> getLists() {
        if (lists == null || lists.size() <= 0) {
            return null;
        }
        // The whole list is returned, empty groups included, once any group holds a deal: groups
        // with 0 and 3 deals give both groups, and groups with 0 and 0 give null.
        boolean flag = false;
        for (DealGroup dealGroup : lists) {
            if(dealGroup.deals != null && dealGroup.deals.size() > 0) {
                flag = true;
                break;
            }
        }
        return (flag) ? lists : null;
    }

    public Banner getPlanTopShareInfo(){
        if (banners == null || banners.plantop == null || banners.plantop.share_info == null) {
            return null;
        }
        // Copies the first plantop item's title into share_info.name, so the stored share info
        // changes on each call; with no items, name keeps its JSON value.
        if (banners.plantop.items != null && !banners.plantop.items.isEmpty()) {
            Banner bannerItem = new Banner();
            bannerItem = banners.plantop.items.get(0);
            banners.plantop.share_info.name = bannerItem.title;
        }
        return banners.plantop.share_info;
    }
    /**
     * 특가 상세에 쓰이는 배너 리스트 반환.
     *
     * @return banner list
     */
    public List<Banner> getPlanTopList() {
        // Null when plantop has no items, so an empty list never reaches the caller.
        if (banners == null || banners.plantop == null || banners.plantop.items == null
                || banners.plantop.items.size() <= 0) {
            return null;
        }
        return banners.plantop.items;
    }

    /**
     * Returns the group itself, not its items, and only when it has at least one item.
     */
    public BannerGroup getPlanGroup() {
        if (banners == null || banners.plangroup == null || banners.plangroup.items == null
                || banners.plangroup.items.size() <= 0) {
            return null;
        }
        return banners.plangroup;
    }

    public Banner getEventBanner() {
        // An event banner counts only when both image and url are set; if either is missing the
        // result is null.
        if (banners == null || banners.plantop == null
                || banners.plantop.event_banner == null
                || banners.plantop.event_banner.image == null
                || banners.plantop.event_banner.url == null) {
            return null;
        }
        return banners.plantop.event_banner;
    }

    /**
     * 특가 타이틀 반환.
     *
     * @return plan title
     */
    public String getPlanTitle() {
        if (banners == null || banners.plantop == null || banners.plantop.items == null || banners.plantop.items.isEmpty()) {
            return null;
        }
        List<Banner> sale = banners.plantop.items;
        // The title comes from the first plantop item only; a null first item or an empty title
        // gives null.
        if (sale.get(0) == null || TextUtils.isEmpty(sale.get(0).title)) {
            return null;
        }
        return sale.get(0).title;
    }

    @Override
    public String toString() {
        return "PlanDeals{" +
            "banners=" + banners +
            ", lists=" + lists +
            '}';
    }
}

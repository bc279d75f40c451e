/*
 * Collects the mart home payload: two banner lists, a super-pick deal list, best deals as
 * MartDealItem and the categories. toString logs every section except the categories. Each section
 * prints as a brace-wrapped list or as an empty notice, and items are separated by a comma and a
 * newline.
 */
package com.veltevik.data.mart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.home.supermart.data.model.MartDealItem;
import com.veltevik.type.MartCategory;
import com.veltevik.util.ListUtils;

import java.util.List;

public class MartHomeData {

    @JsonProperty("martBanner")
    private List<MartBanner> martBanners;

    @JsonProperty("planBanner")
    private List<MartBanner> planBanners;

    @JsonProperty("superPick")
    private MartSuperPickList superpickDeals;

    /**
     * Typed as MartDealItem from the supermart home model, unlike the MartDealData lists elsewhere
     * here.
     */
    @JsonProperty("bestDeals")
    private List<MartDealItem> bestDeals;

    @JsonProperty("categories")
    private List<MartCategory> categories;

    public List<MartBanner> getMartBanners() {
        return martBanners;
    }

    public List<MartBanner> getPlanBanners() {
        return planBanners;
    }

    public MartSuperPickList getSuperpickDeals() {
        return superpickDeals;
    }

    public List<MartDealItem> getBestDeals() {
        return bestDeals;
    }

    public List<MartCategory> getCategories() {
        return categories;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        if (ListUtils.isEmpty(getMartBanners())) {
            builder.append("Mart banner is empty.")
                    .append(", ")
                    .append("\n");
        } else {
            builder.append("Mart Banner --> {");
            // Starts empty so only later items get the ", \n" separator that the loop builds over
            // two lines. For example, banners A and B print "{A, \nB}".
            String comma = "";
            for (MartBanner martBanner : getMartBanners()) {
                builder.append(comma)
                        .append(martBanner.toString());
                comma = ", ";
                comma += "\n";
            }
            builder.append("}, ")
                    .append("\n");
        }
        if (ListUtils.isEmpty(getPlanBanners())) {
            builder.append("Plan banner is empty.")
                    .append(", ")
                    .append("\n");
        } else {
            builder.append("Plan Banner --> {");
            String comma = "";
            for (MartBanner planBanner : getPlanBanners()) {
                builder.append(comma)
                        .append(planBanner.toString());
                comma = ", ";
                comma += "\n";
            }
            builder.append("}, ")
                    .append("\n");
        }
        // The wrapper is checked for null before its deal list, because ListUtils only sees the
        // inner list.
        if (getSuperpickDeals() == null || ListUtils.isEmpty(getSuperpickDeals().getDeals())) {
            builder.append("Superpick is empty.")
                    .append(", ")
                    .append("\n");
        } else {
            MartSuperPickList superPick = getSuperpickDeals();
            builder.append("Superpick deals --> {");
            String comma = "";
            // Each super-pick deal is printed with MartDealData.toString, which already ends in a
            // newline.
            for (MartDealData data : superPick.getDeals()) {
                builder.append(comma)
                        .append(data.toString());
                comma = ", ";
                comma += "\n";
            }
            builder.append("}, ")
                    .append("\n");
        }
        // The best-deal section adds no trailing separator or newline, so it closes the string.
        if (getBestDeals() == null || ListUtils.isEmpty(getBestDeals())) {
            builder.append("Best deal is empty");
        } else {
            builder.append("Best deals --> {");
            String comma = "";
            for (MartDealItem response : getBestDeals()) {
                builder.append(comma)
                        .append(response.toString());
                comma = ", ";
                comma += "\n";
            }
            builder.append("}");
        }

        return builder.toString();
    }
}

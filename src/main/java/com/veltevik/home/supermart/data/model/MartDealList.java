/*
 * Parses a page of mart content: a deal count, banners, deals and a list of deal numbers. Each
 * list starts empty, so an absent key leaves an empty list rather than null. toString renders the
 * three lists in turn and prints a fixed note for any list that is empty.
 */
package com.veltevik.home.supermart.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.tmoncommon.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MartDealList {

    /**
     * Read as its own value from "count"; it is not computed from the deals list.
     */
    @JsonProperty("count")
    private int dealCount;

    @JsonProperty("martBanner")
    private List<MartBanner> martBanners = new ArrayList<>();

    @JsonProperty("dealNos")
    private List<Long> nextDealNos = new ArrayList<>();

    @JsonProperty("deals")
    private List<MartDealItem> deals = new ArrayList<>();

    public int getDealCount() {
        return dealCount;
    }

    public List<MartBanner> getMartBanners() {
        return martBanners;
    }

    public List<Long> getNextDealNos() {
        return nextDealNos;
    }

    public List<MartDealItem> getDeals() {
        return deals;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        String prefix = "";

        if (ListUtils.isEmpty(getMartBanners())) {
            builder.append("Mart Banner list is empty.\n");
        } else {
            builder.append("Mart Banner --> {");
            // Each section resets prefix so that its first entry gets no separator and later ones
            // follow ",\n". Two banners A and B give "Mart Banner --> {A,\nB},\n".
            prefix = "";
            for (MartBanner banner : getMartBanners()) {
                builder.append(prefix).append(banner.toString());
                prefix = ",\n";
            }
            builder.append("},\n");
        }

        if (ListUtils.isEmpty(getDeals())) {
            builder.append("Mart deal is empty.\n");
        } else {
            builder.append("Mart deal --> {");
            prefix = "";
            for (MartDealItem deal : getDeals()) {
                builder.append(prefix).append(deal.toString());
                prefix = ",\n";
            }
            builder.append("},\n");
        }

        if (ListUtils.isEmpty(getNextDealNos())) {
            builder.append("Next deal number is empty.\n");
        } else {
            builder.append("Next deal --> {");
            prefix = "";
            for (Long dealNo : getNextDealNos()) {
                // Each number goes through Long.toString, so a null element in the list would
                // throw here.
                builder.append(prefix).append(dealNo.toString());
                prefix = ",\n";
            }
            builder.append("},\n");
        }

        return builder.toString();
    }
}

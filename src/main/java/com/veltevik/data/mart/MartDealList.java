/*
 * Holds one page of mart data from JSON: banners, deals and a list of deal numbers under dealNos.
 * toString prints each list as its own brace-wrapped section, or prints an empty notice when
 * ListUtils reports the list empty.
 */
package com.veltevik.data.mart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.util.ListUtils;

import java.util.List;

public class MartDealList {

    @JsonProperty("martBanner")
    private List<MartBanner> martBanners;

    @JsonProperty("deals")
    private List<MartDealData> deals;

    @JsonProperty("dealNos")
    private List<Integer> nextDealNos;

    public List<MartDealData> getDeals() {
        return deals;
    }

    public List<MartBanner> getMartBanners() {
        return martBanners;
    }

    public List<Integer> getNextDealNos() {
        return nextDealNos;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        if (ListUtils.isEmpty(getMartBanners())) {
            builder.append("Mart Banner list is empty.")
                    .append("\n");
        } else {
            builder.append("Mart Banner --> {");
            // Starts empty so the first item has no leading separator, and each later item is
            // preceded by ",\n". For example, banners A and B print "{A,\nB}".
            String comma = "";
            for (MartBanner martBanner : getMartBanners()) {
                builder.append(comma)
                        .append(martBanner.toString());
                comma = ",\n";
            }
            builder.append("},")
                    .append("\n");
        }

        if (ListUtils.isEmpty(getDeals())) {
            builder.append("Mart deal is empty.")
                    .append("\n");
        } else {
            builder.append("Mart deal --> {");
            String comma = "";
            for (MartDealData martDealData : getDeals()) {
                builder.append(comma)
                        .append(martDealData.toString());
                comma = ",\n";
            }
            builder.append("},")
                    .append("\n");
        }

        // The deal numbers follow the same separator pattern, each printed through
        // Integer.toString.
        if (ListUtils.isEmpty(getNextDealNos())) {
            builder.append("Next Deal number is empty.")
                    .append("\n");
        } else {
            builder.append("Next Deal --> {");
            String comma = "";
            for (Integer dealNo : getNextDealNos()) {
                builder.append(comma)
                        .append(dealNo.toString());
                comma = ",\n";
            }
            builder.append("},")
                    .append("\n");
        }

        return builder.toString();
    }
}

/*
 * Read-only holder for a titled list of best deals with its category number and alias; no setters
 * exist.
 */
package com.veltevik.data.mart;

import java.util.List;

public class MartBestListData {
    private List<MartDealData> deals;
    private int categorySerial;
    private String title;
    private String alias;


    public String getAlias() {
        return alias;
    }

    public List<MartDealData> getDeals() {
        return deals;
    }

    public String getTitle() {
        return title;
    }

    public int getCategorySerial() {
        return categorySerial;
    }
}

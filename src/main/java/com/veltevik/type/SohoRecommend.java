/*
 * Holds one recommendation entry read from JSON, with its attached deals, and serves the first
 * deal's main image as its slide image.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.interfaces.SlideImageHolder;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SohoRecommend implements SlideImageHolder {
    public int v_no;
    public String soho_name;
    public int deal_srl;
    public int position;
    public int inner_position;
    /**
     * Null or empty when the payload carries no deals, so getImage checks hasDeals before it
     * indexes into the list.
     */
    public List<Deal> deal;
    public int list_index;

    public SohoRecommend() {
    }

    /**
     * Leaves deal null and list_index at 0, so getImage returns null until deals are assigned.
     */
    public SohoRecommend(int v_no, String soho_name, int deal_srl, int position, int inner_position) {
        this.v_no = v_no;
        this.soho_name = soho_name;
        this.deal_srl = deal_srl;
        this.position = position;
        this.inner_position = inner_position;
    }

    public boolean hasDeals() {
        return deal != null && deal.size() > 0;
    }

    @Override
    public String getImage() {
        // Uses only the first deal: with deals [a, b] the image is a.main_img, and with none the
        // result is null.
        return hasDeals() ? deal.get(0).main_img : null;
    }

    @Override
    public String toString() {
        return "SohoRecommend{" +
                "v_no=" + v_no +
                ", soho_name='" + soho_name + '\'' +
                ", deal_srl=" + deal_srl +
                ", position=" + position +
                ", inner_position=" + inner_position +
                ", deal=" + deal +
                ", list_index=" + list_index +
                '}';
    }
}

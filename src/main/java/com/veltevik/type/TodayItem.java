/*
 * Holds one home item read from JSON: serials, image, parent, title, type strings and a deal and
 * category serial.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TodayItem {
    public int srl;
    public String image;
    public String parent;
    public String title;
    public String type;
    public int deal_srl;
    public String banner_type;
    public int cat_srl;
}

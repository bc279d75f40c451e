/*
 * JSON-bound group of Area items with display hints; deal_count arrives as a string.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaGroup {
    public int depth;  
    public String tag;  
    public int id;
    public String ui_type;
    public boolean bold;
    public boolean header;  
    public String deal_count;
    public List<Area> items;
}

/*
 * Holds one place record read from a JSON object: its number, branch number, name, map URL, width,
 * height and description, each available through a read-only getter.
 */
package com.prinedex.indoornow.proximity.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Class of place information.
 * 
 *
 */
public class Place {

    private int no;

    private int branchNo;

    private String name;
    
    private String mapUrl;
    
    private int width;

    private int height;
    
    private String description;
    
    /**
     * Reads every field from its snake_case key in one pass. If a key is missing or its value
     * cannot be converted, org.json throws JSONException and no Place is created.
     */
    public Place(JSONObject json) throws JSONException {
        no  = json.getInt("no");
        branchNo = json.getInt("branch_no");
        name = json.getString("name");
        mapUrl = json.getString("map_url");
        width = json.getInt("width");
        height = json.getInt("height");
        description = json.getString("description");
    }

    public int getNo() {
        return no;
    }

    public int getBranchNo() {
        return branchNo;
    }

    public String getName() {
        return name;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getDescription() {
        return description;
    }
}

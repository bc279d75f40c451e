/*
 * Holds a category of a promotion's filter read from JSON and offers it as an ICategoryItem, with
 * the category number as a string id. The checked flag is screen state only and is kept out of the
 * JSON.
 */
package com.veltevik.plan.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.interfaces.ICategoryItem;

/**
 * A category of a promotion's category filter: its number (the item id) and name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterInfo implements ICategoryItem {
    @JsonProperty("categoryNo")
    public long categoryNo;

    @JsonProperty("categoryName")
    public String categoryName;

    @JsonIgnore
    private boolean checked;

    /**
     * JsonIgnore keeps these derived getters from being written as extra JSON properties.
     */
    @JsonIgnore
    @Override
    public String getItemId() {
        // Example: categoryNo 12 gives the id "12".
        return String.valueOf(categoryNo);
    }

    @JsonIgnore
    @Override
    public String getItemName() {
        return categoryName;
    }

    @JsonIgnore
    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

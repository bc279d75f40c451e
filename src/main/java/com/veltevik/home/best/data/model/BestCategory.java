package com.veltevik.home.best.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.common.interfaces.ICategoryFilterable;
import com.veltevik.home.photoreview.data.StatefulImage;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of the best, outlet and store tabs' category filters. The filter APIs answer with a
 * root category whose subCategories are the first depth; an empty instance pads a grid row.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BestCategory implements ICategoryFilterable {
    @JsonProperty("no")
    private long no = -1L;
    @JsonProperty("id")
    private String id;
    /** A special price filter's entry: "PLAN" when its id is a plan's, else a store's. */
    @JsonProperty("linkType")
    private String linkType;
    @JsonProperty("name")
    private String name;
    @JsonProperty("depth")
    private int depth;
    @JsonProperty("badge")
    private String badge;
    @JsonProperty("imageUrls")
    private StatefulImage imageUrls;
    @JsonProperty("oneDepthCategoryCount")
    private int oneDepthCategoryCount;
    @JsonProperty("subCategories")
    private List<BestCategory> subCategories = new ArrayList<>();

    @JsonIgnore
    private boolean checked;
    @JsonIgnore
    private int index;
    @JsonIgnore
    private int width;

    @Override
    public long getNo() {
        return no;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getLinkType() {
        return linkType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getDepth() {
        return depth;
    }

    @Override
    public String getBadge() {
        return badge;
    }

    @Override
    public StatefulImage getImageUrls() {
        return imageUrls;
    }

    public int getOneDepthCategoryCount() {
        return oneDepthCategoryCount;
    }

    /** The sub categories, under the name the category data classes read them by. */
    @JsonIgnore
    public List<BestCategory> getCategories() {
        return subCategories;
    }

    @Override
    public List<BestCategory> getSubCategories() {
        return subCategories;
    }

    /**
     * The checked one of the sub categories, or null when none is checked.
     */
    @JsonIgnore
    public BestCategory getCheckedCategory() {
        if (subCategories == null) {
            return null;
        }
        for (BestCategory category : subCategories) {
            if (category.isChecked()) {
                return category;
            }
        }
        return null;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }
}

package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A category of the category tree: serial, alias, name, depth and its children.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Category {
    public int srl;
    public String alias;
    public String name;
    public String title;
    public String type;
    public String viewType;
    public String dealListType;
    public String listViewType;
    public boolean expandChildren;
    public int depth;
    public int parentSrl;
    /** 1-based place in the list that shows it; set by the list, not the server. */
    public int list_index;
    /** The alias of the category above; CategorySet.set() fills it where the server leaves it out. */
    public String parent_alias;
    public List<Category> children;

    public int getSrl() {
        return srl;
    }

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public String getViewType() {
        return viewType;
    }

    public String getDealListType() {
        return dealListType;
    }

    public String getListViewType() {
        return listViewType;
    }

    public boolean isExpandChildren() {
        return expandChildren;
    }

    public List<Category> getChildren() {
        return children;
    }

    public int getParentSrl() {
        return parentSrl;
    }
}

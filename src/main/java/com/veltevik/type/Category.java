package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * A category of the category tree: serial, alias, name, depth and its children.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Category implements Serializable {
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
    public String contentType;
    public String listType;
    public String icon;
    public String image;
    public String labelTitle;
    public int labelColor;
    public String favoriteName;
    public String favoriteAndroidImg;
    public boolean isNew;
    public boolean is_summary;
    /** Place among the items of the list that shows it; set by the list, not the server. */
    public int index;
    /** Set by the list that shows it, not the server. */
    public boolean isSelected;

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

    public int getDepth() {
        return depth;
    }

    public int getParentSrl() {
        return parentSrl;
    }

    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    public String getContentType() {
        return contentType;
    }

    public String getListType() {
        return listType;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabelTitle() {
        return labelTitle;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public String getFavoriteName() {
        return favoriteName;
    }

    public String getFavoriteAndroidImg() {
        return favoriteAndroidImg;
    }

    public boolean isNew() {
        return isNew;
    }

    /** A category below this one, found by alias at any depth. */
    public Category getChildCategoryByAlias(String alias) {
        if (children == null || alias == null) return null;
        for (Category child : children) {
            if (alias.equalsIgnoreCase(child.alias)) return child;
            Category found = child.getChildCategoryByAlias(alias);
            if (found != null) return found;
        }
        return null;
    }

    /** A category below this one, found by serial at any depth. */
    public Category getChildCategoryBySrial(int serial) {
        if (children == null) return null;
        for (Category child : children) {
            Category found = searchCategoryBySrial(serial, child);
            if (found != null) return found;
        }
        return null;
    }

    public boolean hasCategorySerial(int serial) {
        return getChildCategoryBySrial(serial) != null;
    }

    /** The category itself or one below it of this serial. */
    public static Category searchCategoryBySrial(int serial, Category category) {
        if (category == null) return null;
        return category.srl == serial ? category : category.getChildCategoryBySrial(serial);
    }

    /** The category itself or one below it of this name. */
    public static Category searchCategoryByName(String name, Category category) {
        if (category == null || name == null) return null;
        if (name.equals(category.name)) return category;
        if (category.children == null) return null;
        for (Category child : category.children) {
            Category found = searchCategoryByName(name, child);
            if (found != null) return found;
        }
        return null;
    }
}

package com.veltevik.type;

import java.util.ArrayList;
import java.util.List;

/**
 * A root category of the tree (a menu's category group) and the categories under it.
 */
public class CategoryGroup {
    private final Category root;
    public final List<Category> categories;

    public CategoryGroup(Category root) {
        this.root = root;
        this.categories = root.children == null ? new ArrayList<Category>() : root.children;
    }

    public String getAlias() {
        return root.alias;
    }

    /** A group that is one menu by itself: its root has no categories under it. */
    public boolean isSingleMenu() {
        return categories.isEmpty();
    }

    /** The alias of the group's first category; null when it has none. */
    public String getFirstChildCategoryAlias() {
        return categories.isEmpty() ? null : categories.get(0).alias;
    }
}

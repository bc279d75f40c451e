package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole category tree, loaded at start; set() makes it the one get() returns.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategorySet {
    private static CategorySet current;

    public List<Category> categories;
    public boolean useTicket3;
    public boolean wherewearBetaService;

    public static CategorySet get() {
        return current;
    }

    public static void set(CategorySet categorySet) {
        current = categorySet;
        if (categorySet != null) fillParentAlias(categorySet.categories, null);
    }

    private static void fillParentAlias(List<Category> list, String parentAlias) {
        if (list == null) return;
        for (Category category : list) {
            if (category.parent_alias == null) category.parent_alias = parentAlias;
            fillParentAlias(category.children, category.alias);
        }
    }

    public boolean isCategoriesEmpty() {
        return categories == null || categories.isEmpty();
    }

    /** The root categories as groups, in order. */
    public List<CategoryGroup> getCategoryGroups() {
        List<CategoryGroup> groups = new ArrayList<>();
        if (categories != null) {
            for (Category root : categories) groups.add(new CategoryGroup(root));
        }
        return groups;
    }

    /** The group of the root category of this alias; null when there is none. */
    public CategoryGroup getCategoryGroupByAlias(String alias) {
        for (CategoryGroup group : getCategoryGroups()) {
            if (group.getAlias() != null && group.getAlias().equals(alias)) return group;
        }
        return null;
    }

    public Category getCategoryBySerial(long serial) {
        List<Category> path = getCategoryFullCategoryBySerial(serial);
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Category getCategoryByAlias(String alias) {
        return findByAlias(categories, alias);
    }

    /** A category of this alias: a top category first, else one at any depth below. */
    public Category getCategory(String alias) {
        return getCategoryByAlias(alias);
    }

    /** A category under a top category, found by alias at any depth. */
    public Category getChildCategoryByAlias(String alias) {
        if (categories == null) return null;
        for (Category top : categories) {
            Category found = findByAlias(top.children, alias);
            if (found != null) return found;
        }
        return null;
    }

    /** A category under the category of groupAlias, found by alias at any depth. */
    public Category getChildCategoryByAlias(String groupAlias, String alias) {
        Category group = getCategoryByAlias(groupAlias);
        return group == null ? null : group.getChildCategoryByAlias(alias);
    }

    /** The place of the category of this serial among its siblings; -1 when there is none. */
    public int getIndexBySerial(int serial) {
        List<Category> path = getCategoryFullCategoryBySerial(serial);
        if (path.isEmpty()) return -1;
        List<Category> siblings = path.size() == 1 ? categories : path.get(path.size() - 2).children;
        return siblings.indexOf(path.get(path.size() - 1));
    }

    public boolean isUseTicket3() {
        return useTicket3;
    }

    public boolean isWherewearBetaService() {
        return wherewearBetaService;
    }

    /** The categories from the top down to the one of this serial; empty when there is none. */
    public List<Category> getCategoryFullCategoryBySerial(long serial) {
        List<Category> path = new ArrayList<>();
        findPath(categories, serial, path);
        return path;
    }

    /** Names from the top down, joined with '>'; empty when there is none. */
    public String getCategoryFullPathNameBySerial(long serial) {
        return getCategoryFullPathNameBySerial(serial, ">");
    }

    /** Names from the top down, joined with the separator; empty when there is none. */
    public String getCategoryFullPathNameBySerial(long serial, String separator) {
        StringBuilder sb = new StringBuilder();
        for (Category category : getCategoryFullCategoryBySerial(serial)) {
            if (sb.length() > 0) sb.append(separator);
            sb.append(category.name);
        }
        return sb.toString();
    }

    private static Category findByAlias(List<Category> list, String alias) {
        if (list == null || alias == null) return null;
        for (Category category : list) {
            if (alias.equalsIgnoreCase(category.alias)) return category;
            Category found = findByAlias(category.children, alias);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean findPath(List<Category> list, long serial, List<Category> path) {
        if (list == null) return false;
        for (Category category : list) {
            path.add(category);
            if (category.srl == serial || findPath(category.children, serial, path)) return true;
            path.remove(path.size() - 1);
        }
        return false;
    }
}

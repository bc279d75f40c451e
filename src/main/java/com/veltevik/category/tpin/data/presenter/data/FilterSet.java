package com.veltevik.category.tpin.data.presenter.data;

import com.veltevik.common.interfaces.ICategoryItem;
import com.veltevik.common.interfaces.ICategorySet;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter of a category deal list (such as brand or price) and its values.
 */
public class FilterSet implements ICategorySet {
    public final String categoryId;
    public final String name;
    public List<FilterItem> values = new ArrayList<>();

    public FilterSet(String categoryId, String name) {
        this.categoryId = categoryId;
        this.name = name;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public List<? extends ICategoryItem> getItemValues() {
        return values;
    }
}

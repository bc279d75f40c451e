/*
 * Carries one filter value for the filter bar. id is the value sent back, name is the shown text,
 * and checked is the chosen state, the only field that can change after construction.
 * TpinFilterLayout flips checked when the value is tapped.
 */
package com.veltevik.category.tpin.data.presenter.data;

import com.veltevik.common.interfaces.ICategoryItem;

/**
 * A value of a category deal list's filter set, checked while chosen.
 */
public class FilterItem implements ICategoryItem {
    public final String id;
    public final String name;
    private boolean checked;

    public FilterItem(String id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    @Override
    public String getItemId() {
        return id;
    }

    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

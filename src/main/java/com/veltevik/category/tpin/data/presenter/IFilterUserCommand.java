package com.veltevik.category.tpin.data.presenter;

import java.util.Observable;

/**
 * What a category deal list asks of its filter presenter. The presenter's observable tells its
 * observers (the deal list presenter) the chosen filters after each change.
 */
public interface IFilterUserCommand {
    Observable getObservable();

    /** Loads the category's filter sets again. */
    void requestFilterUpdate();

    /** Drops every chosen filter. */
    void resetSelectedItem();

    void changeSelectedItem(String categoryId, String itemId, boolean isSelected);
}

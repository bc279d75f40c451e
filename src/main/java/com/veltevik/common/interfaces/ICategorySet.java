package com.veltevik.common.interfaces;

import java.util.List;

/**
 * A category filter: its id and its choices.
 */
public interface ICategorySet {
    String getCategoryId();

    List<? extends ICategoryItem> getItemValues();
}

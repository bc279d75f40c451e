package com.veltevik.common.interfaces;

import com.veltevik.home.photoreview.data.StatefulImage;

import java.util.List;

/**
 * A category that the category filter strip, its sticky copy and its 2-depth tab row show and check.
 * Items are matched by id where they have one, else by no.
 */
public interface ICategoryFilterable {
    long getNo();

    String getId();

    String getName();

    int getDepth();

    String getBadge();

    StatefulImage getImageUrls();

    List<? extends ICategoryFilterable> getSubCategories();

    boolean isChecked();

    void setChecked(boolean checked);

    int getIndex();

    void setIndex(int index);

    int getWidth();

    void setWidth(int width);
}

package com.veltevik.view.categories;

import java.util.List;

/**
 * One entry of a category menu: the category it opens, where it stands in its menu and the
 * entries under it (ICategoryMenu too).
 */
public interface ICategoryMenu {
    int getSerial();
    String getName();
    boolean isNewIcon();
    String getAlias();
    String getIcon();
    boolean hasChild();
    String getViewType();
    List getChild();
    int getPosition();
}

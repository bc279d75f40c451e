package com.veltevik.interfaces;

/**
 * Category 구분을 위한 Data
 */
public interface CategoryDataInterface {

    /**
     * Exposes both the numeric serial and the string alias of a category.
     */
    public int getCategorySerial();
    public String getCategoryAlias();
}

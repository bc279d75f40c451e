package com.veltevik.type;

/**
 * The Enum FavoriteType.
 */
public enum FavoriteType {

    /** The category. */
    CATEGORY,

    /** The soho. */
    SOHO;
}

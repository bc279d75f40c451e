/*
 * Key constants for building scheme-style launch strings, plus accessors for a banner's target and
 * subtype.
 */
package com.veltevik.category.categorylist.data;

public interface ITourBannerLinkScheme {
    String KEY_SCHEME = "tmon";
    String KEY_TYPE   = "type";
    String KEY_TARGET = "target";
    String KEY_TITLE = "title";

    /**
     * tmon scheme 형식의 문자열을 반환한다.
     */
    String getTourLaunchTarget();

    String getSubType();
}

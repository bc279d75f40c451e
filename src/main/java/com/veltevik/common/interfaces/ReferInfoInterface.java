package com.veltevik.common.interfaces;

/**
 * A list screen or holder that names where its deals are shown, for the sales log's referrer:
 * the ref key and value, the deal area and the deal pan.
 */
public interface ReferInfoInterface {
    String getRefKey();

    String getRefValue();

    String getDealArea();

    String getDealPan();
}

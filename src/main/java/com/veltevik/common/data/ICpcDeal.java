package com.veltevik.common.data;

import java.util.List;

/**
 * A deal that may be a paid (CPC) listing: the admon feature names it carries, and whether one of
 * them marks it as a CPC deal.
 */
public interface ICpcDeal {
    boolean isCpcDeal();

    List<String> getFeatures();
}

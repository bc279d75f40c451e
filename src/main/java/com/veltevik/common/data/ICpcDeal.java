package com.veltevik.common.data;

import java.util.List;

/**
 * A deal that may be a paid (CPC) listing: the admon feature names it carries, and whether one of
 * them marks it as a CPC deal.
 */
public interface ICpcDeal {
    boolean isCpcDeal();

    List<String> getFeatures();

    /** The ad server's URL for this deal's impression and click reports. */
    String getCpcUrl();

    boolean isSendCpcImpression();

    void setSendCpcImpression(boolean sendCpcImpression);
}

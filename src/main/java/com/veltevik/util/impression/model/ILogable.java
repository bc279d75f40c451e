package com.veltevik.util.impression.model;

import java.util.List;

/**
 * Marks list data whose showing the impression log counts (deals): what was shown, where and how.
 */
public interface ILogable {
    List<Object> getSubTargets();
    long getDealNo();
    long getMainDealNo();
    String getLandingType();
    Integer getPosition();
    String getTarget();
    String getViewType();
    String getCardViewType();
    String getAdmonRequestId();
}

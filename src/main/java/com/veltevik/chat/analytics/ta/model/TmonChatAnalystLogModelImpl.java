/*
 * Contract letting log rows convert to maps and carry ab_name.
 */
package com.veltevik.chat.analytics.ta.model;

import java.util.Map;

public interface TmonChatAnalystLogModelImpl {
    Map<String, Object> toMap();

    String getAb_name();
    void setAb_name(String ab_name);
}

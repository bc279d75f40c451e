package com.veltevik.util;

import com.veltevik.preferences.Preferences;
import com.veltevik.type.FooterInfo;

/**
 * The footer's company and policy information, as the start-up news last stored it; null before
 * the first start-up has stored any.
 */
public final class FooterInfoManager {

    private FooterInfoManager() {
    }

    public static FooterInfo getFooterInfo() {
        return Preferences.getFooterInfo();
    }
}

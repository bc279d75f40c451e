package com.veltevik.movement;

import android.text.TextUtils;

import com.veltevik.type.DealLaunchType;

/**
 * The launch id and sub type of a deal: a mobile-web deal (DAILY_DEAL_MW with a url) opens its
 * url, any other deal its number.
 */
public final class DailyDealMoverUtil {

    private DailyDealMoverUtil() {
    }

    private static boolean isMobileWeb(DealLaunchType launchType) {
        return launchType != null && !TextUtils.isEmpty(launchType.getUrl())
                && LaunchSubType.DAILY_DEAL_MW.getType().equals(launchType.getType());
    }

    public static String getLaunchId(IDailyDealMover deal) {
        DealLaunchType launchType = deal.getLaunchType();
        return isMobileWeb(launchType) ? launchType.getUrl() : deal.getDealNoStr();
    }

    public static LaunchSubType getLaunchSubType(IDailyDealMover deal) {
        return isMobileWeb(deal.getLaunchType()) ? LaunchSubType.DAILY_DEAL_MW : LaunchSubType.DAILY_DEAL_N;
    }
}

package com.veltevik.movement;

import com.veltevik.type.DealLaunchType;

/**
 * A deal that Mover.Builder.setDailyDeal can open: its launch id, sub type and launch type.
 */
public interface IDailyDealMover {
    String getLaunchId();

    LaunchSubType getLaunchSubType();

    DealLaunchType getLaunchType();

    String getDealNoStr();
}

package com.veltevik.util;

import com.veltevik.common.data.TimeInfo;

import java.util.List;

/**
 * A deal as the image filters of a list see it: its image and the states that cover the image
 * (sold out, restocking, PC only, adult, time schedule).
 */
public interface IFilterDeal {
    String getImage();

    boolean isSoldOut();

    boolean isRestocking();

    boolean isAlwaysSale();

    boolean isPcOnly();

    boolean isAdult();

    int getAdultLevel();

    boolean isMart();

    boolean isTimeSchedule();

    List<TimeInfo> getTimeScheduleInfoList();
}

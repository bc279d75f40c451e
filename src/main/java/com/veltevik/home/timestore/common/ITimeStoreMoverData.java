package com.veltevik.home.timestore.common;

import com.veltevik.home.timestore.data.TimeStoreLandingInfo;

/**
 * Where a time store item lands when tapped; null leaves the choice to the deal item.
 */
public interface ITimeStoreMoverData {
    default String getMoverLandingType() {
        return null;
    }

    default TimeStoreLandingInfo getMoverLandingInfo() {
        return null;
    }
}

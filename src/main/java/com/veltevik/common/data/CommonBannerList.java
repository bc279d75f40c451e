package com.veltevik.common.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.type.CommonBanner;

import java.util.List;

/**
 * The banners of one app banner area, as the banner API answers them under data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonBannerList {
    public List<CommonBanner> data;

    public List<CommonBanner> getData() {
        return data;
    }
}

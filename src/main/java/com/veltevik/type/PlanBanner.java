package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 특가 배너 그룹.
 * 상위에 고정되는 상단 요소와 일반 그룹을 가지고 있다.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlanBanner {

    /**
     * plangroup is the regular group. plantop is the pinned top part, whose first item supplies
     * the plan title.
     */
    public BannerGroup plangroup;
    public BannerGroup plantop;

    @Override
    public String toString() {
        return "PlanBanner{" +
            "plangroup=" + plangroup +
            ", plantop=" + plantop +
            '}';
    }
}

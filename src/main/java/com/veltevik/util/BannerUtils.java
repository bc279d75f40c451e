package com.veltevik.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.veltevik.common.data.LandingConfigData;
import com.veltevik.common.data.VideoParamData;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.util.Log;

/**
 * A banner's landing config and video as the JSON that Mover.Builder takes in setParams and
 * setVideoParamToJson.
 */
public final class BannerUtils {

    private BannerUtils() {
    }

    /** The landing config's keys (title, isModal, isNeedLogin, isNeedNavigation, jsonBody); null without one. */
    public static String getOptionParams(LandingConfigData landingConfig) {
        return toJson(landingConfig);
    }

    /** The video's keys (plan_id, playlist_id, live_id); null without one. */
    public static String getVideoParam(VideoParamData videoParam) {
        return toJson(videoParam);
    }

    private static String toJson(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return Tmon.getJsonMapper().writeValueAsString(value);
        } catch (JsonProcessingException e) {
            Log.e(e.toString());
            return null;
        }
    }
}

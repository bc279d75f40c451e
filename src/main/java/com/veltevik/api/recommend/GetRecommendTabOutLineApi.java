/*
 * Gateway GET request for the recommend tab's outline, with a fixed scope path and version and no
 * parameters. The response body is decoded straight into RecommendTabOutLineInfo; on any failure
 * the body, URL and headers are sent to the crash reporter and the exception is rethrown.
 */
package com.veltevik.api.recommend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.api.config.ApiType;
import com.veltevik.api.recommend.data.RecommendTabOutLineInfo;
import com.veltevik.common.api.base.GetApi;

import java.io.IOException;

/**
 * 모바일 추천탭 아웃라인 API.<br>
 *
 */
public class GetRecommendTabOutLineApi extends GetApi<RecommendTabOutLineInfo> {


    // 현재 gateway 기본 path
    public final String path = "recommendapi/api/recommendTab/outline";
    // API 버전
    public final String version = "v2";


    /**
     * <p>추천 API Constructor.</p>
     *
     */
    public GetRecommendTabOutLineApi() {
        super(ApiType.GATEWAY);
    }


    @Override
    public RecommendTabOutLineInfo getResponse(String data, ObjectMapper mapper) throws IOException {
        try {
            return mapper.readValue(data, RecommendTabOutLineInfo.class);
        } catch (Exception e) {
            StringBuilder errorMsg = new StringBuilder();

            errorMsg.append("GetRecommendTabOutLineApi")
                    .append(" response data = ").append(data)
                    .append(" request url = ").append(getURL())
                    .append(" request header = ").append(getHeader());
            TmonCrashlytics.logException(new Throwable(errorMsg  + " " + e.getMessage()));
            // Rethrown so the request's error path runs after the report.
            throw e;
        }
    }

    @Override
    public String getApiScope() {
        return path;
    }

    @Override
    public String getApiVersion() {
        return version;
    }

}

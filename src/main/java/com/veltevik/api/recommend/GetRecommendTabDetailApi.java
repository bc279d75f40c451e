/*
 * Builds a gateway GET request for one recommend-tab section and turns its JSON body into a data
 * object. The constructor stores the section's mandatory data, records whether it has contents,
 * sets the request's position, and adds a categoryNo query parameter when one is present.
 * getApiScope appends the section type to the base path, so the URL follows
 * mandatoryData.getType() at call time. getResponse chooses the Jackson target class from the
 * mandatory data and attaches that data and a parent type to the result. A parse failure is logged
 * to the application log and the crash reporter with URL, headers and body, then rethrown.
 */
package com.veltevik.api.recommend;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Throwables;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.api.config.ApiType;
import com.veltevik.api.recommend.data.RecommendMandatoryData;
import com.veltevik.api.recommend.data.RecommendTabBaseParentArrayData;
import com.veltevik.api.recommend.data.RecommendTabBaseParentData;
import com.veltevik.api.recommend.data.RecommendTabBaseParentSuperData;
import com.veltevik.api.recommend.data.RecommendTabItemContainerData;
import com.veltevik.api.recommend.data.RecommendTabOutLineContents;
import com.veltevik.common.api.applicationlog.ApplicationLog;
import com.veltevik.common.api.applicationlog.LogType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;

import java.io.IOException;

/**
 * 모바일 추천탭 상세 API.<br>
 *
 */
public class GetRecommendTabDetailApi extends GetApi<RecommendTabBaseParentSuperData> {

    // 현재 gateway 기본 path
    public final String basePath = "recommendapi/api/recommendTab/v2";
    // 카테고리 추천탭 scope 포맷
    public String scopeFormat = "/%1$s";
    public String pathFormat = "/%1$s";
    // API 버전
    public final String apiVersion = "v2";
    // 요청 API 에서 사용할 scope 값
    public String apiScope;

    public RecommendMandatoryData mandatoryData;
    public String parentType;
    public boolean noContents;

    /**
     * <p>추천 API Constructor.</p>
     *
     */

    public GetRecommendTabDetailApi(RecommendMandatoryData mandatoryData, String parentType, int apiPosition) {
        super(ApiType.GATEWAY);
        this.mandatoryData = mandatoryData;
        this.parentType = parentType;
        // Computed once here from hasContents(), so it is the inverse of that flag at construction
        // time.
        this.noContents = !mandatoryData.hasContents();

        setApiPosition(apiPosition);
        // Writes the parent type into the caller's shared mandatory data object; the
        // outline-contents branch of getResponse reads it back through getParentType().
        this.mandatoryData.setParentType(parentType);

        // TextUtils.isEmpty treats null and "" alike, so neither adds the parameter.
        if(!TextUtils.isEmpty(mandatoryData.getCategoryNo())) {
            addParams("categoryNo", mandatoryData.getCategoryNo());
        }
    }


    @Override
    public RecommendTabBaseParentSuperData getResponse(String data, ObjectMapper mapper) throws IOException {
        try {
            RecommendTabBaseParentSuperData tabInfo;
            // 콜롬은 리스트 리턴
            if (mandatoryData instanceof RecommendTabOutLineContents) {
                // Outline contents decode as an array container, so one response can hold a list
                // of items.
                tabInfo = mapper.readValue(data, RecommendTabBaseParentArrayData.class);
                tabInfo.setRecommendMandatoryData(mandatoryData);
                tabInfo.setParentType(mandatoryData.getParentType());
            } else {
                // The match ignores case, so "todays_pick" selects the item container too; a null
                // type throws inside the try and is logged and rethrown like a parse failure.
                if(mandatoryData.getType().equalsIgnoreCase(RecommendApiManager.TYPE_TODAYS_PICK)) {
                    tabInfo = mapper.readValue(data, RecommendTabItemContainerData.class);
                } else {
                    tabInfo = mapper.readValue(data, RecommendTabBaseParentData.class);
                }

                // Jackson returns null for a JSON body of "null", which is passed back unchanged.
                if(tabInfo!=null) {
                    tabInfo.setRecommendMandatoryData(mandatoryData);
                    // In this branch the parent type comes from getType(), not from the value set
                    // in the constructor.
                    tabInfo.setParentType(mandatoryData.getType());
                }
            }

            return tabInfo;
        } catch (Exception e) {
            StringBuilder errorMsg = new StringBuilder();

            errorMsg.append("GetRecommendTabDetailApi")
                    .append("\nrequest url = \n").append(getURL())
                    .append("\nrequest header = \n").append(getHeader())
                    .append("\nresponse data = \n").append(data);

            ApplicationLog.Builder log = new ApplicationLog.Builder();
            log.addLogType(LogType.ERROR)
                    .addMessage("GetRecommendTabDetailApi")
                    .addDetailMessage(Throwables.getStackTraceAsString(e)+ "\n" +errorMsg)
                    .build()
                    .send();

            TmonCrashlytics.logException(new Throwable(errorMsg  + " " + e.getMessage()));

            // Rethrown after logging so the caller's own error handling still runs.
            throw e;
        }
    }

    @Override
    public String getApiScope() {
        // For type "TODAYS_PICK" this gives "recommendapi/api/recommendTab/v2/TODAYS_PICK"; the
        // result is also kept in apiScope.
        apiScope = basePath + String.format(scopeFormat, mandatoryData.getType());
        return apiScope;
    }

    @Override
    public String getApiVersion() {
        return apiVersion;
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }


    public RecommendMandatoryData getData() {
        return mandatoryData;
    }
}

package com.veltevik.category.tpin.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.category.tpin.data.model.data.TpinDealList;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;

import java.io.IOException;

/**
 * Tpin 랭크드 딜 리스트를 요청하는 API 클래스.
 */
public class GetTpinRankedDealListApi extends GetApi<TpinDealList> {
    /**
     * API 호출에 사용되는 스코프 이름.
     */
    public final String scopeName = "deals/rankedDeals";

    /**
     * API 버전.
     */
    public final String version = "v1";

    /**
     * 카테고리 번호를 나타내는 쿼리 파라미터 키.
     */
    public final String catNoParam = "catNo";

    /**
     * 페이지를 나타내는 쿼리 파라미터 키.
     */
    public final String pageParam = "page";

    /**
     * Constructor: JAVA 타입 API 호출.
     *
     * @param catNo 카테고리 번호
     */
    public GetTpinRankedDealListApi(long catNo) {
        super(ApiType.JAVA);

        // Unlike GetTpinDealListApi, no useHeader or sortBy is sent, and the protocol is left at
        // the base default.
        addParams(catNoParam, catNo);
    }

    /**
     * 페이지를 설정하는 메서드.
     *
     * @param page 요청하는 페이지 번호
     * @return 설정된 페이지 번호를 포함하는 API 객체
     */
    public GetTpinRankedDealListApi setPage(int page) {
        // Returns this so it can be chained after the constructor.
        addParams(pageParam, page);
        return this;
    }

    /**
     * API 응답을 TpinDealList 타입으로 변환하는 메서드.
     *
     * @param json          API 응답으로 받은 JSON 문자열
     * @param objectMapper  JSON 데이터를 파싱하기 위한 ObjectMapper
     * @return TpinDealList 객체로 변환된 API 응답
     * @throws IOException 입력/출력 예외 처리
     */
    @Override
    public TpinDealList getResponse(String json, ObjectMapper objectMapper) throws IOException {
        IParseData parseData = Parser.parseJsonObject(json);
        // Wrapped responses are unwrapped to their data payload; unwrapped ones are parsed as they
        // are.
        json = parseData.getData() != null ? parseData.getData() : json;

        TpinDealList tmpGetApi = objectMapper.readValue(json, TpinDealList.class);
        // Same flag as the plain deal list, so both lists are handled alike downstream.
        tmpGetApi.useGetApi = true;
        return tmpGetApi;
    }

    /**
     * API 스코프 이름을 반환하는 메서드.
     *
     * @return API 스코프 이름
     */
    @Override
    public String getApiScope() {
        return scopeName;
    }

    /**
     * API 버전을 반환하는 메서드.
     *
     * @return API 버전
     */
    @Override
    public String getApiVersion() {
        return version;
    }
}

/*
 * Generic envelope for a server reply: a status code, its description and a payload of type T.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Because of type erasure, Jackson fills data as T only when the caller supplies the full generic
 * type, such as a type reference for WWResponse<WWDeliveryCnt>; otherwise data binds as a plain
 * map or list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WWResponse<T> {
    /**
     * 응답의 처리결과에 대한 상태 코드
     */
    @JsonProperty("httpCode")
    public int httpCode;

    /**
     * 응답결과에 대한 설명
     */
    @JsonProperty("httpStatus")
    public String httpStatus;

    /**
     * 응답결과 데이터
     */
    @JsonProperty("data")
    public T data;

    @Override
    public String toString() {
        return "WWResponse{" + "httpCode=" + httpCode + ", httpStatus='" + httpStatus + '\'' + ", data=" + data + '}';
    }
}

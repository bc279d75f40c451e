/*
 * Single search keyword that Jackson fills from the keyword_view key; the getter returns it
 * unchanged.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 실시간 추천 검색 키워드
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchKeyword {
    @JsonProperty("keyword_view")
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}

package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Field names are the JSON keys. total_count is 0 when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Search {

    /** 검색 키워드 */
    public String keyword;

    /** 검색 결과의 총 개수 */
    public int total_count;

    /** 상품 리스트 */
    public List<DealGroup> lists;
}

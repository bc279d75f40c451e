/*
 * Popular search keyword block. Jackson fills the private fields through their @JsonProperty
 * names, and the getters return them unchecked, so the strings and the list are null when the JSON
 * omits them.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 인기 검색어 정보
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PopularSearchKeyword {
    @JsonProperty("type")
    private String type;

    /**
     * Read from the titleElement key.
     */
    @JsonProperty("titleElement")
    private PopularSearchKeywordTitle titleData;

    @JsonProperty("keywords")
    private List<PopularSearchKeywordItem> keywordList;

    /**
     * Left false when the key is absent, since the field is a primitive.
     */
    @JsonProperty("shouldFocus")
    private boolean shouldFocus;

    /**
     * Read from the updateDate key and kept as raw text, with no date parsing.
     */
    @JsonProperty("updateDate")
    private String updateData;

    public String getType() {
        return type;
    }

    public PopularSearchKeywordTitle getTitleData() {
        return titleData;
    }

    public List<PopularSearchKeywordItem> getKeywordList() {
        return keywordList;
    }

    public boolean isShouldFocus() {
        return shouldFocus;
    }

    public String getUpdateData() {
        return updateData;
    }

    @Override
    public String toString() {
        return "PopularSearchKeyword{" +
            "type='" + type + '\'' +
            ", titleData=" + titleData +
            ", keywordList=" + keywordList +
            ", shouldFocus=" + shouldFocus +
            ", updateData='" + updateData + '\'' +
            '}';
    }
}

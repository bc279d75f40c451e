/*
 * Deserialized page of alarm keywords with a page_flag; isEmpty is true when keyword_list is null
 * or has no entries.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmKeywordList {
    public List<AlarmKeyword> keyword_list;

    public String page_flag;

    public boolean isEmpty(){
        return !(keyword_list != null && keyword_list.size() > 0);
    }
}

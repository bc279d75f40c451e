/*
 * Holds suggested keywords read from JSON.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AutoCompleteKeyword {
    public List<String> keyword_list;

    /**
     * A null list counts as size zero and as empty, so neither helper throws.
     */
    public int getSize() {
        return keyword_list==null ? 0 : keyword_list.size();
    }

    public boolean isEmpty() {
        return keyword_list==null || keyword_list.isEmpty();
    }
}

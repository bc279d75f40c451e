package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The Class KeywordList.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KeywordList {
    
    /** The keyword_list. */
    public List<Keyword> keyword_list;
    
    /**
     * Checks if is empty.
     *
     * @return true, if is empty
     */
    public boolean isEmpty() {
    	// A missing list counts the same as an empty one.
    	return keyword_list == null || keyword_list.size() <= 0;
    }
    
}

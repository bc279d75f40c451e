package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * The Class Keyword.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Keyword {
    
    /** The rank. */
    public int rank;
    
    /** The keyword. */
    public String keyword;
    
    /** The keyword view. */
    public String keyword_view;
    
    /** 자동완성키워드 여부 */
    public boolean isAutoKeyword;
    /** 검색 일자 */
    public Date date;
    
    /**
     * Instantiates a new keyword.
     */
    public Keyword() {
    	// Rank -1 marks a keyword that has no rank.
    	this.rank = -1;
    	this.keyword = null;
    	this.keyword_view = null;
    }

    /**
     * Instantiates a new keyword.
     *
     * @param rank the rank
     * @param keyword the keyword
     */
    public Keyword(int rank, String keyword) {
    	this.rank = rank;
    	this.keyword = keyword;
    	this.keyword_view = keyword;
    	this.isAutoKeyword = false;
    }
    
    /**
     * Instantiates a new keyword.
     *
     * @param keyword the keyword
     */
    public Keyword(String keyword) {
    	// Same -1 no-rank marker; keyword_view mirrors keyword.
    	this.rank = -1;
    	this.keyword = keyword;
    	this.keyword_view = keyword;
    	this.isAutoKeyword = false;
    }

    /**
     * 자동완성 키워드
     * @param text
     * @param date
     */
    public Keyword(String text, Date date, boolean autoKeyword) {
    	// Here rank stays 0 and keyword_view stays null, unlike the other constructors.
    	this.keyword = text;
    	this.date = date;
    	this.isAutoKeyword = autoKeyword;
    }

}

package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The title of the popular keywords, in three parts: the highlighted prefix, then infix and postfix.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PopularSearchKeywordTitle {
    @JsonProperty("prefix") private String prefix;
    @JsonProperty("infix") private String infix;
    @JsonProperty("postfix") private String postfix;

    public String getPrefix() {
        return prefix;
    }

    public String getInfix() {
        return infix;
    }

    public String getPostfix() {
        return postfix;
    }
}

package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A titled link of the footer information (terms, policies).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Url {
    public String title;
    public String url;
}

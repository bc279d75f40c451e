package com.veltevik.tmoncommon.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON keys are skipped, so extra server fields never fail parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Version {
    public String product_id;
    public String category_id;
    public String version;
    public String market_url;
    public String market;
    public int expired;
    public boolean alarm;
    public String message;
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

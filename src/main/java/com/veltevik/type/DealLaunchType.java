package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * How a deal opens (the "launch" object of a deal): its launch type, the url of a web deal, the
 * class and the option deal to open with it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DealLaunchType {

    @JsonProperty("type")
    private String type;
    @JsonProperty("url")
    private String url;
    @JsonProperty("clz")
    private String clz;
    @JsonProperty("optionDealNo")
    private long optionDealNo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getClz() {
        return clz;
    }

    public void setClz(String clz) {
        this.clz = clz;
    }

    public long getOptionDealNo() {
        return optionDealNo;
    }
}

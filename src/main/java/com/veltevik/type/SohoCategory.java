/*
 * SOHO category tile with sequence, image URL, text and second, third and fourth category serials,
 * mapped from JSON keys; the ints stay 0 when their keys are absent.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 인테리어 SOHO 카테고리
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SohoCategory {
    @JsonProperty("seq")
    public int seq;

    @JsonProperty("image")
    public String imageUrl;

    @JsonProperty("text")
    public String text;

    @JsonProperty("cat_srl_second")
    public int cateSrlSecond;

    @JsonProperty("cat_srl_third")
    public int cateSrlThird;

    @JsonProperty("cat_srl_fourth")
    public int cateSrtFourth;

}

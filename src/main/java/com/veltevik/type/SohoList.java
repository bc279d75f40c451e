/*
 * SOHO detail list with a list type, alias, footer flag and items; footer is a Boolean, so it
 * stays null rather than false when absent.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 인테리어 SOHO 상세 정보
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SohoList {

    public String list_type;

    public String alias;

    public Boolean footer;

    public List<SohoItem> item;
}

package com.veltevik.category.soho.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A deal's seller shop introduction ("sohoInfo"), as the newer deal model names it: the shop
 * introduction the deal screens already read (type.SohoInfo).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SohoInfo extends com.veltevik.type.SohoInfo {
}

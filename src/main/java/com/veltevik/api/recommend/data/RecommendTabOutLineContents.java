package com.veltevik.api.recommend.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One area of the recommend tab's outline, in the order the tab shows it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendTabOutLineContents extends RecommendMandatoryData {
}

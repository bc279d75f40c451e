package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The answer of the meta-hotel deal call: the deal built from the searched property, or no result
 * when the search found nothing. The result's complete flag says whether every supplier has
 * answered; the hotel meta screen polls until it is set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CViewMetaDealData {
    public boolean success;
    public CViewDeal result;
}

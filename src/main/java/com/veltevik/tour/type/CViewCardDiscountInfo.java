package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.type.CardDiscountInfo;

/**
 * The card discount notice of a C-View deal: its page and texts, as on the common deal.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CViewCardDiscountInfo extends CardDiscountInfo {
}

package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.type.CardMonthlyFreeInfo;

/**
 * The interest-free card instalment notice of a C-View deal, as on the common deal.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CViewCardMonthlyFreeInfo extends CardMonthlyFreeInfo {
}

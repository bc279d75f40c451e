package com.veltevik.mytmon.myreview.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The option deal a review was written for; no screen reads its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class OptionDealInfo

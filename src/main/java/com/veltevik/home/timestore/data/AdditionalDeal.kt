package com.veltevik.home.timestore.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The "additionalDeal" object of a time store item. No screen reads its fields, so it carries
 * none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AdditionalDeal

package com.veltevik.home.tvon.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.veltevik.common.data.DealItem

/**
 * A deal shown with a TV-on media (its deal strip); drawn and opened like any deal of the deal list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MediaDealSummary : DealItem()

/*
 * Jackson-mapped holder for a customer contact string, null when the key is absent.
 */
package com.veltevik.tour.type

import com.fasterxml.jackson.annotation.JsonProperty

data class TourCViewCustomerContact(
    @JsonProperty("contact") val contact: String? = null,
)

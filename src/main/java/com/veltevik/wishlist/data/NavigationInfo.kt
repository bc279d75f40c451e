/*
 * Describes one navigation view by its type, its title and the child entries listed under it.
 */
package com.veltevik.wishlist.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * navigationInfoChild is filled from the JSON key childList, and every field stays null when its
 * key is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NavigationInfo(@JsonProperty("type") val type: String? = null
                          ,@JsonProperty("viewTitle") val viewTitle: String? = null
                          ,@JsonProperty("childList") val navigationInfoChild: ArrayList<NavigationInfoChild>? = null)

/*
 * Holds one feed entry as Gson reads it from JSON, with each property bound to the key named in
 * its @SerializedName. Because every constructor parameter has a default, a key missing from the
 * JSON leaves that default in place: null for most fields, false for availability and an empty
 * list for contentInformationList.
 */
package com.veltevik.wishlist.data

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Dates such as viewClosedAt and lastModifiedDate stay raw strings, so parsing or comparing them
 * is left to callers.
 */
data class ForYouSNSItem(
    @SerializedName("contentId")
    var contentId : Int? = null,
    @SerializedName("contentDescription")
    var contentDescription : String? = null,
    @SerializedName("snsAccount")
    var snsAccount : String? = null,
    @SerializedName("contentType")
    var contentType : String? = null,
    @SerializedName("landingType")
    var landingType : String? = null,
    @SerializedName("landingInformation")
    var landingInformation : String? = null,
    @SerializedName("viewClosedAt")
    var viewClosedAt : String? = null,
    @SerializedName("areaId")
    var areaId : Int? = null,
    @SerializedName("firstRegistrationDate")
    var firstRegistrationDate : String? = null,
    @SerializedName("lastModifiedDate")
    var lastModifiedDate : String? = null,
    @SerializedName("updater")
    var updater : String? = null,
    @SerializedName("availability")
    var availability : Boolean = false,
    @SerializedName("contentInformationList")
    var contentInformationList : ArrayList<ForYouSNScontentInformationList>? = ArrayList(),
    @SerializedName("snsAccountInfo")
    var snsAccountInfo : ForYouSNSAccountInfo? = null,
    @SerializedName("groupType")
    var groupType : String? = null
)

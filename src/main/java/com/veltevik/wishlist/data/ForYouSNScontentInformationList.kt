/*
 * One media entry of ForYouSNSItem.contentInformationList; Gson fills its four nullable
 * properties, which stay null when a key is absent.
 */
package com.veltevik.wishlist.data

import com.google.gson.annotations.SerializedName

data class ForYouSNScontentInformationList(
    @SerializedName("contentInformationId")
    var contentInformationId : Int? = null,
    @SerializedName("contentId")
    var contentId : Int? = null,
    @SerializedName("url")
    var url : String? = null,
    @SerializedName("thumbUrl")
    var thumbUrl : String? = null
)

/*
 * Carries one planning entry read by Gson from the JSON keys named in each @SerializedName; the
 * dates, color and image URL stay unparsed strings.
 */
package com.veltevik.wishlist.data

import com.google.gson.annotations.SerializedName

/**
 * Text fields are String? and may hold null after parsing, while numeric fields are plain Int or
 * Long.
 */
data class ForYouPlanContents(
    @SerializedName("planningSeqNo")
    var planningSeqNo:Int,
    @SerializedName("planningId")
    var planningId:String?,
    @SerializedName("planningName")
    var planningName:String?,
    @SerializedName("priority")
    var priority:Int,
    @SerializedName("categoryNo")
    var categoryNo:Long,
    @SerializedName("imageUrl")
    var imageUrl:String?,
    @SerializedName("startDate")
    var startDate:String?,
    @SerializedName("endDate")
    var endDate:String?,
    @SerializedName("imageBackgroundColor")
    var imageBackgroundColor:String?,
    @SerializedName("numberId")
    var numberId:Int,
    @SerializedName("planningDetailType")
    var planningDetailType:String?
)

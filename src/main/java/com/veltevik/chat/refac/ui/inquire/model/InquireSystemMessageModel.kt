/*
 * Holds the inquiry flow's message texts, parsed by Gson from JSON keys named in the
 * SerializedName annotations. Every field is nullable, so a key missing from the JSON leaves its
 * field null.
 */
package com.veltevik.chat.refac.ui.inquire.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys by the annotation strings, so a Kotlin property can be renamed freely, but
 * editing an annotation changes which JSON key is read.
 */
data class InquireSystemMessageModel(
    @SerializedName("Planning") val planning : String?,
    @SerializedName("Intro") val intro: String?,
    @SerializedName("SelectProduct") val selectProduct : String?,
    @SerializedName("SelectInquiryCategoryHasDeal") val selectInquiryCategoryHasDeal : String?,
    @SerializedName("SelectInquiryCategoryNoDeal") val selectInquiryCategoryNoDeal : String?,
    @SerializedName("ResultGood") val resultGood : String?,
    @SerializedName("ResultBad") val resultBad : String?,
    @SerializedName("ExtendedInquiry") val extendedInquiry : String?,
    @SerializedName("Survey") val survey : String?,
    @SerializedName("Extended_Intro") val extended_Intro : String?,
    @SerializedName("Extended_SelectProduct") val extended_SelectProduct : String?,
    @SerializedName("Extended_SelectInquiryCategory") val extended_SelectInquiryCategory : String?,
)

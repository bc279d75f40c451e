package com.veltevik.chat.refac.ui.inquire.model

/**
 * Every text is nullable, so each step's message may be absent and callers must handle null.
 */
data class InquireSystemMessageModel(
    val Planning : String?,
    val Intro: String?,
    val SelectProduct : String?,
    val SelectInquiryCategoryHasDeal : String?,
    val SelectInquiryCategoryNoDeal : String?,
    val ResultGood : String?,
    val ResultBad : String?,
    val ExtendedInquiry : String?,
    val Survey : String?,
    val Extended_Intro : String?,
    val Extended_SelectProduct : String?,
    val Extended_SelectInquiryCategory : String?,
)

/*
 * A node in a category tree that may hold its own child categories, with every field nullable.
 */
package com.veltevik.chat.refac.ui.inquire.model

data class InquireCategoryModel(
    val categorySeqno: Long?,
    val depth: Int?,
    val content: String?,
    val viewOrder: Int?,
    val childCategoryList: List<InquireCategoryModel>?,
)

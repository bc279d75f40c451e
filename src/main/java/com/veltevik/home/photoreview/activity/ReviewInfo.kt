package com.veltevik.home.photoreview.activity

/**
 * The review a recommend or report call is about, and the member who wrote it.
 */
data class ReviewInfo(var memberNo: String = "", var reviewNo: String = "")

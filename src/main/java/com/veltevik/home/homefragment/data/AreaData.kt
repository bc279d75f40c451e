package com.veltevik.home.homefragment.data

/**
 * The analytics area of a store page (its tab title) and the tab alias it was opened with.
 */
data class AreaData(val area: String?, val alias: String? = null)

/*
 * Recent-search entry: nullable keyword and Long time, defaulting to null and 0.
 */
package com.veltevik.offlinepay.data

data class BrandSearchRecentKeyword(
    val keyword: String? = null,
    val timeInMills: Long = 0,
)

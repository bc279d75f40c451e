/*
 * Pairs an Article with a mutable expanded flag and a view type, which defaults to 0.
 */
package com.veltevik.offlinepay.holderset

import com.veltevik.offlinepay.data.Article

data class StateArticle(
    val article: Article,
    var expanded: Boolean = false,
    val viewType: Int = 0
)

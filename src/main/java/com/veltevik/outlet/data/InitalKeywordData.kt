/*
 * Pairs a keyword string with a brand filter holder Parameter in one immutable value.
 */
package com.veltevik.outlet.data

import com.veltevik.outlet.holder.OutletBrandFilterItemHolder

data class InitalKeywordData(
    val keyword : String,
    val param : OutletBrandFilterItemHolder.Parameter,
)

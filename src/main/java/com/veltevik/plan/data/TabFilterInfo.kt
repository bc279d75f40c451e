/*
 * Pairs a filter name and seqNo with a mutable checked flag that starts as false.
 */
package com.veltevik.plan.data

data class TabFilterInfo(
    val name: String,
    val seqNo: Int,
    var checked: Boolean = false
)

/*
 * Menu row holding a title, a description and the NavigateType it opens.
 */
package com.veltevik.util.developer

data class MenuData(
    override val title: String,
    val description: String,
    val navigateType: NavigateType
) : RowData

package com.veltevik.util.developer

/**
 * Header row with only a title and no NavigateType.
 */
data class SectionData(override val title: String) : RowData

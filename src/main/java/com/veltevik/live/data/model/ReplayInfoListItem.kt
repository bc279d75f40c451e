/*
 * Holds one row of a replay info list: the type's ordinal serves as the view type, and data simply
 * returns vodContent.
 */
package com.veltevik.live.data.model

import com.veltevik.live.data.model.api.ReplayVodContent

data class ReplayInfoListItem(
    val type: Type,
) {
    var vodContent: ReplayVodContent? = null
    var padding: Int = 0

    val data: ReplayVodContent?
        get() = vodContent

    val viewType: Int
        get() = type.ordinal

    enum class Type {
        TOP_PADDING,
        PROFILE,
        CONTENT_LIST,
    }
}

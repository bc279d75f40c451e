/*
 * Maps the followed-channels answer with Jackson, ignoring unknown fields at both levels. A
 * missing list becomes empty, and followYn goes through BooleanConverter.
 */
package com.veltevik.channel.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.veltevik.channel.util.BooleanConverter

/** The brand channels the member follows, for the MyTmon list. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MyTmonAllChannelFollowData(
    val chnlMyTmonFollowList: List<ChnlMyTmonFollow> = emptyList()
) {
    /**
     * One followed channel. followYn is a var, so it can change in place, and it stays null when
     * the field is absent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ChnlMyTmonFollow(
        val chnlNo: Long = 0,
        val chnlEn: String? = null,
        val chnlTitle: String? = null,
        val chnlIconImg: String? = null,
        @JsonDeserialize(converter = BooleanConverter::class)
        var followYn: Boolean? = null
    )
}

package com.veltevik.channel.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.veltevik.channel.util.BooleanConverter

/** A brand channel's frame: its tabs, theme, key colour, title images, share link and certification. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelTabData(
    val tabMenus: List<ChannelTabMenu> = emptyList(),
    val chnlThme: ChannelTheme = ChannelTheme.W,
    val chnlKeyColor: String = "",
    val chnlEn: String = "",
    val chnlTitle: String = "",
    val chnlTitleBlckImg: String? = null,
    val chnlTitleWhteImg: String? = null,
    val goTmonUrl: String = "",
    @field:JsonDeserialize(converter = BooleanConverter::class) val certYn: Boolean = false
)

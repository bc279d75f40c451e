package com.veltevik.channel.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A brand channel's frame: its tabs, theme, key colour and title images. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelTabData(
    val tabMenus: List<ChannelTabMenu> = emptyList(),
    val chnlThme: ChannelTheme = ChannelTheme.W,
    val chnlKeyColor: String? = null,
    val chnlEn: String? = null,
    val chnlTitle: String? = null,
    val chnlTitleBlckImg: String? = null,
    val chnlTitleWhteImg: String? = null
)

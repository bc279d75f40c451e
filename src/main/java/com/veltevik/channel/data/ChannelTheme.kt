package com.veltevik.channel.data

/** The brand channel's colour scheme: "B" dark, "W" light. */
enum class ChannelTheme(val code: String) {
    B("B"), W("W");

    val isBlackTheme: Boolean
        get() = this == B
}

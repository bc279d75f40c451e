package com.veltevik.live.data.model

data class LiveReactionCount(val type: String, val count: Int)

/*
 * One reaction type with its count.
 */
package com.veltevik.live.data.model

data class LiveReactionCount(@JvmField val type: String, @JvmField val count: Int)

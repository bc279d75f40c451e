/*
 * Names the kind of follow target; LIVE is its only value.
 */
package com.veltevik.live.entities

enum class FollowType(val value: String) {
    LIVE("LIVE")
}

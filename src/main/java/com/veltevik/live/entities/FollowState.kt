/*
 * Maps the server's Y/N follow flag to an enum; any value other than "Y", null included, reads as
 * N, and otherState turns null into Y.
 */
package com.veltevik.live.entities

enum class FollowState(val value: String) {
    Y("Y"), N("N");

    companion object {
        @JvmStatic
        fun getState(value: String?): FollowState = if (Y.value == value) Y else N

        @JvmStatic
        fun otherState(state: FollowState?): FollowState = if (state == Y) N else Y

        @JvmStatic
        fun isFollow(state: FollowState?): Boolean = state == Y
    }
}

/*
 * Pairs a social network kind with its link URL.
 */
package com.veltevik.live.entities

data class SocialMedia(val kind: Kind, val url: String) {
    enum class Kind { FACEBOOK, TWITTER, YOUTUBE, INSTAGRAM }
}

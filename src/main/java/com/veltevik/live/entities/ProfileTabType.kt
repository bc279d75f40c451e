package com.veltevik.live.entities

/** The creator profile's content filter: lives to come, or lives that ended. */
enum class ProfileTabType(val value: String) { OPEN("OPEN"), END("END") }

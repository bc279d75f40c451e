package com.veltevik.live.data.model.api

/** How the floating player shows: not at all, one video, or the lives the user has alarms for. */
enum class LiveFloatingType { NONE, SINGLE, MULTIPLE }

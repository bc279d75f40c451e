/*
 * Holds a mission's ongoing flag and a nullable landing URL; @Keep stops code shrinking from
 * removing it.
 */
package com.veltevik.mytmon.data

import androidx.annotation.Keep

@Keep
data class MyTmonStampMission(
        val ongoing: Boolean,
        val landingUrl: String?
)

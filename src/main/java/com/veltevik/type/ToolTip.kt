/*
 * Holds one tooltip string from JSON, ignoring every other key.
 */
package com.veltevik.type

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class ToolTip {
    var mypage_tmoncash: String? = null
}

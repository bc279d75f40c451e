/*
 * Creator data read from JSON with unknown fields ignored. ownerId, ownerNickname and followYn are
 * plain Java fields, while profileImgUrl goes through a getter and a setter.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** The creator who broadcasts a live. */
@JsonIgnoreProperties(ignoreUnknown = true)
class OwnerInfo : Serializable {
    @JvmField
    var ownerId: String? = null
    @JvmField
    var ownerNickname: String? = null
    var profileImgUrl: String? = null
    @JvmField
    var followYn: String? = null
}

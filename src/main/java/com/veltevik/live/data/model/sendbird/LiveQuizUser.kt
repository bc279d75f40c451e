/*
 * Holds a quiz participant's member id and optional nickname, read by Jackson, and picks the name
 * shown for them. Equality and hashing use both fields, and a null nickname hashes as 0.
 */
package com.veltevik.live.data.model.sendbird

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.live.utils.NicknameUtil
import com.veltevik.preferences.UserPreference

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveQuizUser(
    @JsonProperty("memberId")
    val memberId: String = "",
    @JsonProperty("nickname")
    val nickname: String? = null
) {
    /**
     * A non-blank nickname wins. Otherwise, when the logged-in user's own id matches memberId, the
     * id is shown unmasked, and in every other case it goes through NicknameUtil.mask.
     */
    val displayName: String
        get() = when {
            !nickname.isNullOrBlank() -> nickname
            UserPreference.isLogined() && UserPreference.getUserId() == memberId -> memberId
            else -> NicknameUtil.mask(memberId)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveQuizUser) return false

        if (memberId != other.memberId) return false
        if (nickname != other.nickname) return false

        return true
    }

    override fun hashCode(): Int {
        var result = memberId.hashCode()
        result = 31 * result + (nickname?.hashCode() ?: 0)
        return result
    }
}

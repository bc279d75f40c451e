/*
 * Holds one traffic group letter, read from the JSON "group" property, and turns it into an
 * integer group code. getTrafficGroup combines the letter with a user flag, so each of "A", "B"
 * and "C" yields a different code for each flag value, and any other value yields -1. Equality and
 * hashing depend only on group.
 */
package com.veltevik.login.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 트래픽 A/B 그룹에 대한 정보를 가진다.
 */

data class TrafficInfo(
    @JsonProperty("group")
    var group: String? = null) {


    /**
     * The codes run from 0 to 5. Each letter has two codes: its "1" variant is used when
     * isSuperSaveUser is true, and its "2" variant when it is false.
     */
    companion object {
        const val TRAFFIC_GROUP_A1 = 0
        const val TRAFFIC_GROUP_A2 = 1
        const val TRAFFIC_GROUP_B1 = 2
        const val TRAFFIC_GROUP_B2 = 3
        const val TRAFFIC_GROUP_C1 = 4
        const val TRAFFIC_GROUP_C2 = 5
        const val TRAFFIC_GROUP_NONE = -1
    }

    /**
     * 그룹에 따른 속성 값을 반환
     */
    fun getTrafficGroup(isSuperSaveUser: Boolean): Int {
        // For example, group "B" gives 2 when the flag is true and 3 when it is false. A null
        // group, or a lowercase "b", falls to the else branch and gives -1.
        return if (isSuperSaveUser) {
            when (group) {
                "A" -> {
                    TRAFFIC_GROUP_A1
                }
                "B" -> {
                    TRAFFIC_GROUP_B1
                }
                "C" -> {
                    TRAFFIC_GROUP_C1
                }
                else -> {
                    TRAFFIC_GROUP_NONE
                }
            }
        } else {
            when (group) {
                "A" -> {
                    TRAFFIC_GROUP_A2
                }
                "B" -> {
                    TRAFFIC_GROUP_B2
                }
                "C" -> {
                    TRAFFIC_GROUP_C2
                }
                else -> {
                    TRAFFIC_GROUP_NONE
                }
            }
        }
    }


    override fun toString(): String {
        var info = ""
        info += "group : $group" + "\n"
        return "\n$info"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrafficInfo) return false

        if (group != other.group) return false

        return true
    }

    override fun hashCode(): Int {
        // A null group hashes to 0, which matches equals, where two instances with null groups
        // compare equal.
        return group?.hashCode() ?: 0
    }

}

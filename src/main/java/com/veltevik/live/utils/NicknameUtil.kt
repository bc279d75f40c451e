package com.veltevik.live.utils

object NicknameUtil {

    /** Keeps the first three characters and masks the rest: "tmonuser" -> "tmo*****". */
    @JvmStatic
    fun mask(id: String?): String {
        if (id == null) return ""
        return if (id.length <= 3) id else id.substring(0, 3) + "*".repeat(id.length - 3)
    }

    @JvmStatic
    fun isNullOrBlank(nickname: String?): Boolean = nickname.isNullOrBlank()
}

package com.veltevik.chat.preferences

import android.content.Context
import com.veltevik.chat.refac.Pref

/**
 * 상담톡이 기억하는 값. 상담톡 설정(Pref)과 같은 곳에 둔다.
 */
object ChatPreference {
    /** 상담톡의 회원 번호(launch bundle의 userId). 없으면 -1. */
    @JvmStatic
    fun getUserId(context: Context): Int = Pref(context).load("member_id", -1)

    /** 상담이 끝났다는 안내를 한 번 보였는지. */
    @JvmStatic
    fun isCompleteOnce(context: Context): Boolean = Pref(context).load("complete_once", false)

    @JvmStatic
    fun setCompleteOnce(context: Context, completeOnce: Boolean) {
        Pref(context).save("complete_once", completeOnce)
    }
}

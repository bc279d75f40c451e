package com.veltevik.chat.utils

import android.content.Context
import com.veltevik.chat.refac.analytics.GAChat

/** 상담톡 화면의 클릭 이벤트를 앱의 분석 기록에 남긴다. */
object GAChatManager {
    @JvmStatic
    fun event(context: Context, label: String) {
        (GAChat.CATEGORY_CHAT_AUTO + GAChat.EVENT_CLICK + GAChat.LABEL(label)).logEvent()
    }
}

package com.veltevik.chat.refac.network

/**
 * 상담톡 서버 주소. 어느 서버를 쓸지는 launch bundle의 host_type(Pref "host_type")이 정한다.
 */
object UrlConst {
    enum class UrlMode {
        REAL, STAGE, DEV, QA
    }

    fun chatUrl(mode: UrlMode): String = when (mode) {
        UrlMode.REAL -> "http://chat-server.example"
        UrlMode.STAGE -> "http://chat-server-stage.example"
        UrlMode.DEV -> "http://chat-server-dev.example"
        UrlMode.QA -> "http://chat-server-qa.example"
    }
}

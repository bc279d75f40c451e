package com.veltevik.chat.refac.network

/**
 * 상담톡 서버 주소. 어느 서버를 쓸지는 launch bundle의 host_type(Pref "host_type")이 정한다.
 * hosts는 설정이다: 테스트와 StartApp은 여기서 서버 하나를 이 기기의 대역 서버(stubs/standin)로 돌린다.
 */
object UrlConst {
    enum class UrlMode {
        REAL, STAGE, DEV, QA
    }

    @JvmField
    val hosts = mutableMapOf(
        UrlMode.REAL to "http://chat-server.example",
        UrlMode.STAGE to "http://chat-server-stage.example",
        UrlMode.DEV to "http://chat-server-dev.example",
        UrlMode.QA to "http://chat-server-qa.example",
    )

    fun chatUrl(mode: UrlMode): String = hosts.getValue(mode)
}

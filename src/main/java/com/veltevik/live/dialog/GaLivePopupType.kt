package com.veltevik.live.dialog

/** Which live popup asked for the login, as the analytics name it. */
enum class GaLivePopupType(val value: String) {
    SCHEDULE_ALARM_LOGIN("schedule_alarm_login"),
    READY_LOGIN("ready_login")
}

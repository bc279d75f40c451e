/*
 * Known dynamic link hosts; create matches a host exactly and case-sensitively.
 */
package com.veltevik.dynamiclink

/**
 * 다이나믹 링크의 호스트 구분
 */
enum class HostType(val host: String) {
    HOME("home.shop.example"),
    M("m.shop.example"),
    PLAN("plan.shop.example"),
    ORDER("order.shop.example"),
    TOUR("tour.shop.example"),
    MOBILE("mobile.shop.example"),
    SERVICE("service.shop.example"),
    UNKNOWN("");

    companion object {
        /**
         * UNKNOWN is excluded from matching, so an empty or null host gets UNKNOWN only as the
         * fallback.
         */
        fun create(host: String?): HostType = entries.firstOrNull { it != UNKNOWN && it.host == host } ?: UNKNOWN
    }
}

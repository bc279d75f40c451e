/*
 * Holds immutable event values that are combined with +, for example CATEGORY_CHAT_AUTO +
 * EVENT_CLICK + LABEL("send"), and then sent with logEvent.
 */
package com.veltevik.chat.refac.analytics

import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject

/**
 * 상담톡의 이벤트 기록. 분류, 행동, 라벨, 차원을 plus로 모아 logEvent로 앱의 분석 기록에 넘긴다.
 */
class GAChat private constructor(private val values: Map<String, String>) {
    /**
     * When both sides share a key, the right operand wins, so LABEL("a") + LABEL("b") logs label
     * b.
     */
    operator fun plus(other: GAChat) = GAChat(values + other.values)

    /**
     * A missing action, category or label is sent as an empty string, and only keys that begin
     * with "dimension" go into the dimensions.
     */
    fun logEvent() {
        TmonAnalystHelper.tracking(TmonAnalystEventObject()
            .setEvent(values["action"].orEmpty())
            .setEventType(values["category"].orEmpty())
            .setArea(values["label"].orEmpty())
            .addEventDimensions(values.filterKeys { it.startsWith("dimension") }))
    }

    companion object {
        @JvmField val CATEGORY_CHAT_AUTO = GAChat(mapOf("category" to "chat_auto"))
        @JvmField val EVENT_CLICK = GAChat(mapOf("action" to "click"))

        @JvmStatic fun LABEL(label: String) = GAChat(mapOf("label" to label))

        /**
         * For example, DIMEN("5", v) stores the key dimension5.
         */
        @JvmStatic fun DIMEN(index: String, value: String) = GAChat(mapOf("dimension$index" to value))
    }
}

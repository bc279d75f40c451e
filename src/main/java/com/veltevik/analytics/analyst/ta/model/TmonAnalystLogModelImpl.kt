package com.veltevik.analytics.analyst.ta.model

/**
 * A stored log record: its upload form and its ab_name text.
 */
interface TmonAnalystLogModelImpl {
    fun toMap(): Map<String, Any?>

    fun getAb_name(): String?

    fun setAb_name(ab_name: String?)
}

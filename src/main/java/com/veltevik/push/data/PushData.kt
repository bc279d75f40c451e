/*
 * Pairs a received push payload string with its receipt time.
 */
package com.veltevik.push.data

data class PushData(val pushMessage: String?, val pushReceivedTime: Long)

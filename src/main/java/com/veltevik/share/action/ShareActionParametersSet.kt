/*
 * Holds the per-target parameters one share sheet was built with; ShareActionFactory reads a
 * target's entry and gives no action where it is null. The private constructor makes Builder the
 * only way to make one, and its fields can't be reassigned after build.
 */
package com.veltevik.share.action

import android.content.Context

/**
 * The parameters of each share target of one share sheet.
 */
class ShareActionParametersSet private constructor(
    val context: Context,
    val kTalkParameters: KakaoTalkShareAction.Parameters?,
    val kStoryParameters: KakaoStoryShareAction.Parameters?,
    val fbParameters: FacebookShareAction.Parameters?,
    val lineParameters: LineShareAction.Parameters?,
    val smsParameters: SmsShareAction.Parameters?,
    val clipboardParameters: ClipboardShareAction.Parameters?
) {

    /**
     * Each setter records one target and returns the builder for chaining; a target whose setter
     * is never called stays null.
     */
    class Builder(private val context: Context) {
        private var kTalkParameters: KakaoTalkShareAction.Parameters? = null
        private var kStoryParameters: KakaoStoryShareAction.Parameters? = null
        private var fbParameters: FacebookShareAction.Parameters? = null
        private var lineParameters: LineShareAction.Parameters? = null
        private var smsParameters: SmsShareAction.Parameters? = null
        private var clipboardParameters: ClipboardShareAction.Parameters? = null

        /**
         * Calling a setter twice keeps only the last value.
         */
        fun kTalkParameters(parameters: KakaoTalkShareAction.Parameters) = apply { kTalkParameters = parameters }
        fun kStoryParameters(parameters: KakaoStoryShareAction.Parameters) = apply { kStoryParameters = parameters }
        fun fbParameters(parameters: FacebookShareAction.Parameters) = apply { fbParameters = parameters }
        fun lineParameters(parameters: LineShareAction.Parameters) = apply { lineParameters = parameters }
        fun smsParameters(parameters: SmsShareAction.Parameters) = apply { smsParameters = parameters }
        fun clipboardParameters(parameters: ClipboardShareAction.Parameters) = apply { clipboardParameters = parameters }

        /**
         * build() takes the values as they are now, so setter calls made afterwards don't change a
         * set already built.
         */
        fun build() = ShareActionParametersSet(context, kTalkParameters, kStoryParameters, fbParameters,
            lineParameters, smsParameters, clipboardParameters)
    }
}

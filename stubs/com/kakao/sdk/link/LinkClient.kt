// Stand-in for the Kakao SDK v2 link module; see KakaoSdk.kt.
package com.kakao.sdk.link

import android.content.Context
import android.content.Intent
import com.kakao.sdk.common.model.notServed
import com.kakao.sdk.template.model.FeedTemplate

/** The intent that opens KakaoTalk's share screen. */
class LinkResult(val intent: Intent)

/** KakaoTalk links: the KakaoTalk app is not installed here. */
class LinkClient {
    fun isKakaoLinkAvailable(context: Context): Boolean = false

    fun defaultTemplate(
        context: Context, defaultTemplate: FeedTemplate, serverCallbackArgs: Map<String, String>?,
        callback: (linkResult: LinkResult?, error: Throwable?) -> Unit
    ) = callback(null, notServed())

    /** Uploads a picture for a template; the callback gets its URL. */
    fun uploadImage(context: Context, image: java.io.File, callback: (imageUrl: String?, error: Throwable?) -> Unit) =
        callback(null, notServed())

    companion object {
        @JvmStatic
        val instance: LinkClient by lazy { LinkClient() }
    }
}

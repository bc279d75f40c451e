// Stand-in for the Kakao SDK v2 story module; see KakaoSdk.kt.
package com.kakao.sdk.story

import com.kakao.sdk.common.model.notServed
import com.kakao.sdk.story.model.LinkInfo
import com.kakao.sdk.story.model.Story
import com.kakao.sdk.story.model.StoryPostResult
import java.io.File

/** KakaoStory posts: Kakao's story server can't be reached here. */
class StoryApiClient {
    /**
     * Each call here answers at once, on the caller's thread, with null and a NotSupported
     * ClientError, where the Kakao SDK sends the request to Kakao's server and answers later.
     */
    fun upload(images: List<File>, callback: (imagePaths: List<String>?, error: Throwable?) -> Unit) = callback(null, notServed())

    fun linkInfo(url: String, callback: (linkInfo: LinkInfo?, error: Throwable?) -> Unit) = callback(null, notServed())

    fun postLink(
        linkInfo: LinkInfo, content: String, permission: Story.Permission, enableShare: Boolean,
        androidExecParams: Map<String, String>?, iosExecParams: Map<String, String>?,
        androidMarketParams: Map<String, String>?, iosMarketParams: Map<String, String>?,
        callback: (result: StoryPostResult?, error: Throwable?) -> Unit
    ) = callback(null, notServed())

    fun postPhoto(
        images: List<String>, content: String, permission: Story.Permission, enableShare: Boolean,
        androidExecParams: Map<String, String>?, iosExecParams: Map<String, String>?,
        androidMarketParams: Map<String, String>?, iosMarketParams: Map<String, String>?,
        callback: (result: StoryPostResult?, error: Throwable?) -> Unit
    ) = callback(null, notServed())

    companion object {
        @JvmStatic
        val instance: StoryApiClient by lazy { StoryApiClient() }
    }
}

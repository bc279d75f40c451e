/*
 * Posts to KakaoStory in two steps: the first call, a link lookup or an image upload, gives what
 * the second call posts, and the caller's callback gets either the post's result or the first
 * step's error.
 */
package com.veltevik.share.type

import com.kakao.sdk.story.StoryApiClient
import com.kakao.sdk.story.model.Story
import com.kakao.sdk.story.model.StoryPostResult
import java.io.File

/**
 * Posts a link or a photo to KakaoStory for the signed-in Kakao user. The post is public; the
 * market parameters fill both market slots, as in KakaoStoryShareAction.
 */
object KakaoStoryShare {

    fun requestPostLink(
        url: String,
        contents: String,
        androidExParams: Map<String, String>?,
        iosExParams: Map<String, String>?,
        marketParams: Map<String, String>?,
        callback: (StoryPostResult?, Throwable?) -> Unit
    ) {
        // If the lookup returns neither a result nor an error, nothing is posted and the callback
        // never runs.
        StoryApiClient.instance.linkInfo(url) { linkInfo, error ->
            if (error != null) {
                callback(null, error)
            } else if (linkInfo != null) {
                StoryApiClient.instance.postLink(linkInfo, contents, Story.Permission.PUBLIC, true,
                    androidExParams, iosExParams, marketParams, marketParams, callback)
            }
        }
    }

    fun requestPostPhoto(
        image: File,
        contents: String,
        androidExParams: Map<String, String>?,
        iosExParams: Map<String, String>?,
        marketParams: Map<String, String>?,
        callback: (StoryPostResult?, Throwable?) -> Unit
    ) {
        // Likewise, no images and no error leave the callback uncalled.
        StoryApiClient.instance.upload(listOf(image)) { images, error ->
            if (error != null) {
                callback(null, error)
            } else if (images != null) {
                // What postPhoto posts is the upload's result, not the local file.
                StoryApiClient.instance.postPhoto(images, contents, Story.Permission.PUBLIC, true,
                    androidExParams, iosExParams, marketParams, marketParams, callback)
            }
        }
    }
}

// Stand-in for the Kakao SDK v2 story models; see KakaoSdk.kt.
package com.kakao.sdk.story.model

class Story {
    enum class Permission { PUBLIC, FRIEND, ONLY_ME }
}

class LinkInfo(val url: String?)

class StoryPostResult(val id: String)
